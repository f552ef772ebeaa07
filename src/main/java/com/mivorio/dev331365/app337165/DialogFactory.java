/*
 * Single factory method that the pages use for their dialog 0; it reads the installed version name
 * from the package manager.
 */
package com.mivorio.dev331365.app337165;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/**
 * Builds the pages' dialog 0.
 */
final class DialogFactory {
	/**
	 * The About dialog: the app's name and its version, with a button that closes it.
	 */
	static Dialog createDialog(final Activity activity) {
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// the app's own package is always installed
		}
		// With a null listener the OK button only dismisses the dialog, which AlertDialog does by
		// default.
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(activity.getString(R.string.about_version, version))
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
