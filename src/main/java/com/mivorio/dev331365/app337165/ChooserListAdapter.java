package com.mivorio.dev331365.app337165;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Popup list adapter: model activities capped at maxCount, optionally without the default, plus an
 * optional "see all" row.
 */
final class ChooserListAdapter extends BaseAdapter {
	final ActivityChooserView chooserView;

	private boolean showAll;
	private ChooserDataModel model;
	private int maxCount;
	private boolean includeDefault;
	private boolean highlightFirst;

	/**
	 * By default up to four activities are shown and the default one is included.
	 */
	private ChooserListAdapter(final ActivityChooserView chooserView) {
		this.maxCount = 4;
		this.includeDefault = true;
		this.chooserView = chooserView;
	}

	ChooserListAdapter(final ActivityChooserView chooserView, final byte unused) {
		this(chooserView);
	}

	public final int measureMaxItemWidth() {
		int n = this.maxCount;
		View view = null;
		// maxCount is lifted so every row is measured, then restored; one row view is reused as
		// the convert view.
		this.maxCount = Integer.MAX_VALUE;
		int width = 0;
		int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int measureSpec2 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < this.getCount(); ++i) {
			view = this.getView(i, view, null);
			view.measure(measureSpec, measureSpec2);
			width = Math.max(width, view.getMeasuredWidth());
		}
		this.maxCount = n;
		return width;
	}

	public final void setMaxCount(final int n) {
		if (this.maxCount != n) {
			this.maxCount = n;
			this.notifyDataSetChanged();
		}
	}

	public final void setDataModel(final ChooserDataModel chooserDataModel) {
		final ChooserDataModel current = this.chooserView.adapter.model;
		if (current != null && this.chooserView.isShown()) {
			try {
				// An IllegalStateException from unregistering is ignored so the new model is still
				// installed.
				current.unregisterObserver(this.chooserView.modelDataSetObserver);
			} catch (IllegalStateException ex) {
			}
		}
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

	/**
	 * Example: 5 activities with the default excluded gives 4, capped at maxCount 4, plus 1 for
	 * "see all" = 5 rows.
	 */
	public final int getCount() {
		int a = this.model.getActivityCount();
		if (!this.includeDefault && this.model.getDefaultActivity() != null) {
			--a;
		}
		final int min = Math.min(a, this.maxCount);
		int n;
		if (this.showAll) {
			n = min + 1;
		} else {
			n = min;
		}
		return n;
	}

	public final Object getItem(int index) {
		ResolveInfo resolveInfo = null;
		switch (this.getItemViewType(index)) {
		case 0:
			int n = index;
			// With the default excluded, row n maps to model position n + 1.
			if (!this.includeDefault) {
				n = index;
				if (this.model.getDefaultActivity() != null) {
					n = index + 1;
				}
			}
			return this.model.getActivity(n);
		case 1:
			break;
		default:
			throw new IllegalArgumentException();
		}
		return resolveInfo;
	}

	public final long getItemId(final int n) {
		return n;
	}

	// The last row is the "see all" entry when it is shown.
	public final int getItemViewType(final int n) {
		int n2;
		if (this.showAll && n == this.getCount() - 1) {
			n2 = 1;
		} else {
			n2 = 0;
		}
		return n2;
	}

	public final View getView(final int index, View inflate, final ViewGroup viewGroup) {
		Label_0227: {
			switch (this.getItemViewType(index)) {
			case 0:
				// A recycled view is reused only if it is a list item; the "see all" view carries
				// id 1 instead.
				if (inflate == null || inflate.getId() != R.id.abs__list_item) {
					inflate = LayoutInflater
							.from(this.chooserView.getContext())
							.inflate(R.layout.abs__activity_chooser_view_list_item, viewGroup,
									false);
				}
				final PackageManager packageManager = this.chooserView.context.getPackageManager();
				((ImageView) inflate.findViewById(R.id.abs__icon)).setImageDrawable(((ResolveInfo) this
						.getItem(index)).loadIcon(packageManager));
				((TextView) inflate.findViewById(R.id.abs__title)).setText(((ResolveInfo) this
						.getItem(index)).loadLabel(packageManager));
				// Only the first row is activated, and only when the default is listed and
				// highlighting is on.
				if (ActivityChooserView.supportsActivatedState) {
					if (this.includeDefault && index == 0 && this.highlightFirst) {
						inflate.setActivated(true);
						break;
					}
					inflate.setActivated(false);
					break;
				}
				break;
			case 1:
				// Id 1 marks a recycled "see all" view, which is returned as is.
				if (inflate != null && inflate.getId() == 1) {
					break Label_0227;
				}
				inflate = LayoutInflater
						.from(this.chooserView.getContext())
						.inflate(R.layout.abs__activity_chooser_view_list_item, viewGroup,
								false);
				inflate.setId(1);
				((TextView) inflate.findViewById(R.id.abs__title)).setText(this.chooserView.context
						.getString(R.string.activity_chooser_view_see_all));
				break Label_0227;
			default:
				throw new IllegalArgumentException();
			}
		}
		return inflate;
	}

	public final int getViewTypeCount() {
		return 3;
	}
}
