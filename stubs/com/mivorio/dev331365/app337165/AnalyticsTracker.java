// Stand-in for the analytics service that the pages report each screen to; that service can't be had here.
package com.mivorio.dev331365.app337165;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Records each tracked screen by its class name, in order.
 */
final class AnalyticsTracker {
	static final List<String> trackedScreens = new ArrayList<String>();

	static void track(final Activity activity) {
		trackedScreens.add(activity.getClass().getName());
	}
}
