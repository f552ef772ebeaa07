/*
 * Resolves drawable names to resource ids at run time through Resources.getIdentifier, for names
 * that are known only as strings.
 */
package com.mivorio.dev331365.app337165;

import android.content.Context;

/**
 * Looks up the app's drawables by name.
 */
final class IconProvider {
	/**
	 * Returns the id of the drawable resource of that name in the app's package, or 0 when there
	 * is none.
	 */
	int getIcon(final Context context, final String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
