/*
 * Static helpers that the pages call to set up and react to their action bar. A page reads the
 * style with getActionBarStyle and passes it to applyTheme or updateActionBarTheme, which hide the
 * bar only for STYLE_HIDDEN. setupHomeButton readies the home button, and handleMenuItem turns a
 * press on it into a return to LauncherActivity. The About item opens the dialog that
 * DialogFactory builds as dialog 0.
 */
package com.mivorio.dev331365.app337165;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * The pages' action bar: its style setting, its home button and the items of the default menu.
 */
final class ActionBarHelper {
	/**
	 * The style that hides the action bar; any other style shows it.
	 */
	static final int STYLE_HIDDEN = 0;

	/**
	 * Reads the app's action bar style setting (R.integer.action_bar_style).
	 */
	static int getActionBarStyle(final Context context) {
		return context.getResources().getInteger(R.integer.action_bar_style);
	}

	/**
	 * Puts the icon on the home button and enables it, with home-as-up as showHome says.
	 */
	static void setupHomeButton(final ActionBar actionBar, final boolean showHome, final int iconResId) {
		actionBar.setIcon(iconResId);
		actionBar.setHomeButtonEnabled(true);
		// The home button is enabled even when showHome is false, so handleMenuItem still receives
		// android.R.id.home; showHome only adds the up affordance.
		actionBar.setDisplayHomeAsUpEnabled(showHome);
	}

	/**
	 * Shows the action bar of the activity depending on the style.
	 */
	static void applyTheme(final Activity activity, final ActionBar actionBar, final int style) {
		updateActionBarTheme(actionBar, style);
	}

	/**
	 * Applies the style to the action bar again; a null bar is left alone.
	 */
	static void updateActionBarTheme(final ActionBar actionBar, final int style) {
		if (actionBar != null) {
			if (style == STYLE_HIDDEN) {
				actionBar.hide();
			} else {
				actionBar.show();
			}
		}
	}

	/**
	 * Home opens the launcher screen, bringing it forward instead of stacking a copy; About shows
	 * dialog 0. Returns false for any other item, so the page's superclass gets it.
	 */
	static boolean handleMenuItem(final Activity activity, final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			final Intent intent = new Intent(activity, LauncherActivity.class);
			// CLEAR_TOP finishes every activity above an existing launcher in the task, so
			// pressing home from a page unwinds the back stack rather than growing it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ActivityLauncher.startActivityWithIntent(activity, intent);
			return true;
		case R.id.about:
			activity.showDialog(0);
			return true;
		default:
			return false;
		}
	}
}
