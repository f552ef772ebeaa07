/*
 * Holds the activities that resolve an Intent, fixed at construction, and turns a chosen one into
 * a launchable Intent. Its only change is setDefaultActivity, which reorders the list and notifies
 * the DataSetObservers, such as the one an attached ActivityChooserView registers, so that views
 * showing the list refresh.
 */
package com.mivorio.dev331365.app337165;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * Data model of an ActivityChooserView: the activities that handle an Intent, in list order; the
 * first one is the default. Every change notifies the registered observers.
 */
public final class ChooserDataModel extends DataSetObservable {
	private final Intent intent;
	private final List<ResolveInfo> activities;

	/**
	 * Lists the activities the package manager resolves for intent, in the order it returns them.
	 */
	public ChooserDataModel(final Context context, final Intent intent) {
		this.intent = intent;
		// The result is copied into an ArrayList, so setDefaultActivity can reorder it without
		// touching the list the package manager returned.
		this.activities = new ArrayList<ResolveInfo>(context.getPackageManager()
				.queryIntentActivities(intent, 0));
	}

	public final ResolveInfo getActivity(final int index) {
		return this.activities.get(index);
	}

	public final int getActivityCount() {
		return this.activities.size();
	}

	/**
	 * Position of activity in the list, or -1 when it is not listed.
	 */
	public final int getActivityIndex(final ResolveInfo activity) {
		return this.activities.indexOf(activity);
	}

	/**
	 * The first activity, or null when no activity handles the Intent.
	 */
	public final ResolveInfo getDefaultActivity() {
		if (this.activities.isEmpty()) {
			return null;
		}
		return this.activities.get(0);
	}

	/**
	 * A copy of the Intent aimed at the component of the activity at index, or null when there is
	 * no activity at index.
	 */
	public final Intent chooseActivity(final int index) {
		if (index < 0 || index >= this.activities.size()) {
			return null;
		}
		final ActivityInfo activityInfo = this.activities.get(index).activityInfo;
		// Working on a copy leaves the model's own Intent without a component, so every later
		// choice starts from the same Intent.
		final Intent chosen = new Intent(this.intent);
		chosen.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
		return chosen;
	}

	/**
	 * Moves the activity at index to the front, making it the default; the others keep their order.
	 */
	public final void setDefaultActivity(final int index) {
		// Example with [p0, p1, p2] and index 2: remove gives p2 and leaves [p0, p1], then adding
		// at 0 gives [p2, p0, p1]. An index outside the list makes remove throw
		// IndexOutOfBoundsException.
		this.activities.add(0, this.activities.remove(index));
		this.notifyChanged();
	}
}
