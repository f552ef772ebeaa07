/*
 * Supplies the rows of the chooser popup from a ChooserDataModel: up to maxCount activity rows,
 * optionally leaving out the default activity, plus a trailing see-all row when showAll is set.
 * getCount, getItemViewType and getItem share that layout, so type 0 rows map to model activities
 * and the last row is type 1 when showAll holds. Setters notify observers only when a value
 * actually changes. A model must be set before getCount, getItem or the default and history
 * accessors run, since they dereference it.
 */
package com.mivorio.dev331365.app337165;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class ChooserListAdapter extends BaseAdapter {
	final ActivityChooserView chooserView;

	private boolean showAll;
	private ChooserDataModel model;
	/**
	 * Cap on activity rows, 4 by default; the see-all row is not counted against it.
	 */
	private int maxCount;
	/**
	 * When false and the model has a default, the default activity's row is left out.
	 */
	private boolean includeDefault;
	/**
	 * Marks row 0 activated, but only while the default row is included.
	 */
	private boolean highlightFirst;

	private ChooserListAdapter(final ActivityChooserView chooserView) {
		this.maxCount = 4;
		this.includeDefault = true;
		this.chooserView = chooserView;
	}

	ChooserListAdapter(final ActivityChooserView chooserView, final byte unused) {
		this(chooserView);
	}

	/**
	 * Lifts the row cap so every row is measured unconstrained, reusing one view across rows, then
	 * restores the cap without notifying; returns the widest measured width, or 0 when there are
	 * no rows.
	 */
	public final int measureMaxItemWidth() {
		final int oldMaxCount = this.maxCount;
		View view = null;
		this.maxCount = Integer.MAX_VALUE;
		int width = 0;
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < this.getCount(); ++i) {
			view = this.getView(i, view, null);
			view.measure(widthMeasureSpec, heightMeasureSpec);
			width = Math.max(width, view.getMeasuredWidth());
		}
		this.maxCount = oldMaxCount;
		return width;
	}

	public final void setMaxCount(final int n) {
		if (this.maxCount != n) {
			this.maxCount = n;
			this.notifyDataSetChanged();
		}
	}

	public final void setDataModel(final ChooserDataModel chooserDataModel) {
		// Stops the chooser's observer listening to the previous model, read through
		// chooserView.adapter, only while the view is shown; an IllegalStateException from
		// unregistering is ignored so the swap continues.
		final ChooserDataModel current = this.chooserView.adapter.model;
		if (current != null && this.chooserView.isShown()) {
			try {
				current.unregisterObserver(this.chooserView.modelDataSetObserver);
			} catch (IllegalStateException ex) {
			}
		}
		// The new model is stored even when null, but the observer is registered only if it is
		// non-null and the view is shown.
		if ((this.model = chooserDataModel) != null && this.chooserView.isShown()) {
			chooserDataModel.registerObserver(this.chooserView.modelDataSetObserver);
		}
		this.notifyDataSetChanged();
	}

	public final void setShowAll(final boolean showAll) {
		if (this.showAll != showAll) {
			this.showAll = showAll;
			this.notifyDataSetChanged();
		}
	}

	public final void setDefaultOptions(final boolean includeDefault, final boolean highlightFirst) {
		if (this.includeDefault != includeDefault || this.highlightFirst != highlightFirst) {
			this.includeDefault = includeDefault;
			this.highlightFirst = highlightFirst;
			this.notifyDataSetChanged();
		}
	}

	public final ResolveInfo getDefaultActivity() {
		return this.model.getDefaultActivity();
	}

	public final int getHistorySize() {
		return this.model.getActivityCount();
	}

	public final int getMaxCount() {
		return this.maxCount;
	}

	public final ChooserDataModel getDataModel() {
		return this.model;
	}

	public final boolean isIncludeDefault() {
		return this.includeDefault;
	}

	public final int getCount() {
		// Example: 6 activities with the default hidden gives 5, capping at maxCount 4 gives 4
		// rows, and showAll adds a fifth.
		int activityCount = this.model.getActivityCount();
		if (!this.includeDefault && this.model.getDefaultActivity() != null) {
			--activityCount;
		}
		final int shown = Math.min(activityCount, this.maxCount);
		int rowCount;
		if (this.showAll) {
			rowCount = shown + 1;
		} else {
			rowCount = shown;
		}
		return rowCount;
	}

	public final Object getItem(int index) {
		switch (this.getItemViewType(index)) {
		case 0:
			// A hidden default shifts each row one index down in the model, so row 0 returns model
			// activity 1.
			int position = index;
			if (!this.includeDefault) {
				if (this.model.getDefaultActivity() != null) {
					position = index + 1;
				}
			}
			return this.model.getActivity(position);
		// The see-all row has no backing item and returns null.
		case 1:
			break;
		default:
			throw new IllegalArgumentException();
		}
		return null;
	}

	public final long getItemId(final int index) {
		return index;
	}

	// The last row is the "see all" entry when it is shown.
	public final int getItemViewType(final int index) {
		int viewType;
		if (this.showAll && index == this.getCount() - 1) {
			viewType = 1;
		} else {
			viewType = 0;
		}
		return viewType;
	}

	public final View getView(final int index, View convertView, final ViewGroup parent) {
		rowReady: {
			switch (this.getItemViewType(index)) {
			case 0:
				// Reuses convertView only when it is an activity row, recognised by
				// R.id.abs__list_item; a see-all row tagged with id 1 is replaced.
				if (convertView == null || convertView.getId() != R.id.abs__list_item) {
					convertView = LayoutInflater
							.from(this.chooserView.getContext())
							.inflate(R.layout.abs__activity_chooser_view_list_item, parent,
									false);
				}
				final PackageManager packageManager = this.chooserView.context.getPackageManager();
				((ImageView) convertView.findViewById(R.id.abs__icon)).setImageDrawable(((ResolveInfo) this
						.getItem(index)).loadIcon(packageManager));
				((TextView) convertView.findViewById(R.id.abs__title)).setText(((ResolveInfo) this
						.getItem(index)).loadLabel(packageManager));
				// Recycled rows are reset each time so that only a highlighted row 0 stays
				// activated.
				if (ActivityChooserView.supportsActivatedState) {
					if (this.includeDefault && index == 0 && this.highlightFirst) {
						convertView.setActivated(true);
						break;
					}
					convertView.setActivated(false);
					break;
				}
				break;
			case 1:
				// The see-all row is tagged with id 1 so a recycled one is reused as is, without
				// setting its title again.
				if (convertView != null && convertView.getId() == 1) {
					break rowReady;
				}
				convertView = LayoutInflater
						.from(this.chooserView.getContext())
						.inflate(R.layout.abs__activity_chooser_view_list_item, parent,
								false);
				convertView.setId(1);
				((TextView) convertView.findViewById(R.id.abs__title)).setText(this.chooserView.context
						.getString(R.string.activity_chooser_view_see_all));
				break rowReady;
			default:
				throw new IllegalArgumentException();
			}
		}
		return convertView;
	}

	public final int getViewTypeCount() {
		return 3;
	}
}
