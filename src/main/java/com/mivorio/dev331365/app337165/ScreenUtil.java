/*
 * Decides whether the screen is short, at most 500 pixels high, reading metrics from an activity's
 * default display or otherwise from the context's resources; a null context always gives false.
 */
package com.mivorio.dev331365.app337165;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtil {
	public static boolean isSmallScreen(final Context context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		if (context != null) {
			if (context instanceof Activity) {
				((Activity) context).getWindowManager().getDefaultDisplay()
						.getMetrics(displayMetrics);
			} else {
				final Resources resources = context.getResources();
				displayMetrics = new DisplayMetrics();
				if (resources != null) {
					displayMetrics = resources.getDisplayMetrics();
				}
			}
		}
		// Without a context or metrics the screen is not treated as small.
		return context != null && displayMetrics != null && displayMetrics.heightPixels <= 500;
	}
}
