/*
 * Static hooks that the pages call from their lifecycle methods, plus the two steps that
 * ActivityLauncher runs around a launch. Each lifecycle hook forwards to a static method of
 * AdFallbackManager. onCreate builds the banner chain with AdModuleAlpha as its first network. The
 * later hooks keep the ad modules in step with the page: they are retained on start and released
 * on pause.
 */
package com.mivorio.dev331365.app337165;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Lifecycle hooks that every page calls, and the two steps of ActivityLauncher. Each lifecycle
 * step is handed on to the ad chain's forwarders in AdFallbackManager.
 */
final class ActivityHooks {
	/**
	 * Hands the page's content layout and banner mode on to the ad chain: the first network's
	 * panel shows its banner in the layout, with AdFallbackManager as the host that picks the next
	 * network for it. A panel that is not ready leaves the layout as it was.
	 */
	static void onCreate(final Activity activity, final LinearLayout contentLayout, final ContentMode mode) {
		AdFallbackManager.onActivityCreated(activity);
		final AdPanel banner = new AdModuleAlpha();
		// The listener is set before showBanner runs, so the panel already has its host if it has
		// to hand over to the next network.
		banner.listener = new AdFallbackManager();
		banner.showBanner(activity, contentLayout, mode);
	}

	static void onStart(final Activity activity) {
		AdFallbackManager.retainAllModules();
	}

	static void onResume(final Activity activity) {
		AdFallbackManager.onActivityResumed(activity);
	}

	static void onPause(final Activity activity) {
		AdFallbackManager.releaseAllModules();
	}

	static void onStop(final Activity activity) {
		AdFallbackManager.onActivityStopped();
	}

	static void onDestroy(final Activity activity) {
		AdFallbackManager.onActivityDestroyed(activity);
	}

	/**
	 * The ad chain has no step for the back key.
	 */
	static void onBackPressed(final Activity activity) {
	}

	/**
	 * Called before every launch; nothing needs preparing.
	 */
	static void prepareLaunch() {
	}

	/**
	 * Runs the launch on the activity's UI thread, so the intent really starts.
	 */
	static void launch(final Activity activity, final Runnable runnable) {
		// runOnUiThread runs the runnable at once when called on the UI thread, and otherwise
		// posts it to that thread's queue.
		activity.runOnUiThread(runnable);
	}
}
