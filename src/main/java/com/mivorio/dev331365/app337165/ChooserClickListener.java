/*
 * Routes taps, long presses, list picks and popup dismissal for an ActivityChooserView, reading
 * and writing its fields directly. A tap on the default button launches the default activity
 * through the data model. A long press sets selectingDefaultActivity and opens the popup, so the
 * next activity pick in onItemClick sets the default instead of launching. A tap on the overflow
 * button clears that flag before opening the popup, and any other view passed to onClick or
 * onLongClick throws IllegalArgumentException.
 */
package com.mivorio.dev331365.app337165;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

final class ChooserClickListener implements View.OnClickListener, View.OnLongClickListener,
		AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
	final ActivityChooserView chooserView;

	private ChooserClickListener(final ActivityChooserView chooserView) {
		this.chooserView = chooserView;
	}

	/**
	 * The byte argument is never read; it only selects this constructor over the private one.
	 */
	ChooserClickListener(final ActivityChooserView chooserView, final byte unused) {
		this(chooserView);
	}

	public final void onClick(final View view) {
		if (view == this.chooserView.defaultActivityButton) {
			this.chooserView.dismissPopup();
			final ResolveInfo defaultActivity = this.chooserView.adapter.getDefaultActivity();
			// The default ResolveInfo is mapped back to its model index, and chooseActivity at
			// that index yields the intent; a null intent starts nothing.
			final int index = this.chooserView.adapter.getDataModel().getActivityIndex(defaultActivity);
			final Intent intent = this.chooserView.adapter.getDataModel().chooseActivity(index);
			if (intent != null) {
				this.chooserView.context.startActivity(intent);
			}
		} else {
			if (view != this.chooserView.expandActivityOverflowButton) {
				throw new IllegalArgumentException();
			}
			// Clearing the flag makes picks in the popup launch activities rather than change the
			// default.
			this.chooserView.selectingDefaultActivity = false;
			this.chooserView.showPopup(this.chooserView.initialActivityCount);
		}
	}

	/**
	 * Forwards dismissal to the view's dismiss listener and tells the action provider its sub-UI
	 * is hidden; each is skipped when null.
	 */
	public final void onDismiss() {
		if (this.chooserView.onDismissListener != null) {
			this.chooserView.onDismissListener.onDismiss();
		}
		if (this.chooserView.actionProvider != null) {
			this.chooserView.actionProvider.subUiVisibilityChanged(false);
		}
	}

	public final void onItemClick(final AdapterView adapterView, final View view, int index,
			final long id) {
		switch (((ChooserListAdapter) adapterView.getAdapter()).getItemViewType(index)) {
		case 0:
			this.chooserView.dismissPopup();
			if (this.chooserView.selectingDefaultActivity) {
				// Picking row 0 while choosing a default changes nothing.
				if (index > 0) {
					this.chooserView.adapter.getDataModel().setDefaultActivity(index);
				}
			} else {
				// With the default row hidden, list rows sit one below model indices, so row 2
				// chooses model activity 3.
				if (!this.chooserView.adapter.isIncludeDefault()) {
					++index;
				}
				final Intent intent = this.chooserView.adapter.getDataModel().chooseActivity(index);
				if (intent != null) {
					this.chooserView.context.startActivity(intent);
				}
			}
			break;
		case 1:
			// The see-all row reopens the popup with no row limit.
			this.chooserView.showPopup(Integer.MAX_VALUE);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

	public final boolean onLongClick(final View view) {
		if (view != this.chooserView.defaultActivityButton) {
			throw new IllegalArgumentException();
		}
		// With no rows the long press is still consumed but opens nothing.
		if (this.chooserView.adapter.getCount() > 0) {
			this.chooserView.selectingDefaultActivity = true;
			this.chooserView.showPopup(this.chooserView.initialActivityCount);
		}
		return true;
	}
}
