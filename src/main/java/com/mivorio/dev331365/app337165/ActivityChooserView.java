/*
 * A compound view that lets the user start one of the activities a ChooserDataModel resolves.
 * setDataModel hands the model to the shared ChooserListAdapter and refreshes both buttons through
 * updateAppearance. Clicks on the two buttons and on popup rows all go to one
 * ChooserClickListener, which calls showPopup and dismissPopup; getListPopupWindow creates the
 * popup lazily. While the view is attached, modelDataSetObserver listens to the model and
 * layoutListener to layout passes. Both are registered in onAttachedToWindow and removed in
 * onDetachedFromWindow, so neither keeps calling into a detached view.
 */
package com.mivorio.dev331365.app337165;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import com.actionbarsherlock.view.ActionProvider;

/**
 * Activity chooser: a button that starts the default activity of its ChooserDataModel and an
 * overflow button that opens a popup list of the other activities. A long press on the default
 * button opens the list to pick a new default.
 */
public final class ActivityChooserView extends FrameLayout {
	/**
	 * Rows are marked activated only where views have that state (API 11 on).
	 */
	static final boolean supportsActivatedState = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

	final Context context;
	final ChooserListAdapter adapter = new ChooserListAdapter(this, (byte) 0);
	final DataSetObserver modelDataSetObserver = new ChooserDataObserver(this);
	final View defaultActivityButton;
	final View expandActivityOverflowButton;

	/**
	 * Rows the popup shows at first; more activities add a "see all" row.
	 */
	final int initialActivityCount = 4;

	/**
	 * True while the popup is open to pick a new default rather than to start an activity.
	 */
	boolean selectingDefaultActivity;
	ActionProvider actionProvider;
	PopupWindow.OnDismissListener onDismissListener;

	private final ChooserClickListener clickListener = new ChooserClickListener(this, (byte) 0);
	private final ChooserLayoutListener layoutListener = new ChooserLayoutListener(this);
	private final ImageView defaultActivityImage;
	private ListPopupWindow listPopupWindow;

	/**
	 * Inflates ActionBarSherlock's chooser layout; nothing is shown until a data model is set.
	 */
	public ActivityChooserView(final Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.abs__activity_chooser_view, this, true);

		this.defaultActivityButton = this.findViewById(R.id.abs__default_activity_button);
		this.defaultActivityButton.setOnClickListener(this.clickListener);
		this.defaultActivityButton.setOnLongClickListener(this.clickListener);
		this.defaultActivityImage = (ImageView) this.defaultActivityButton
				.findViewById(R.id.abs__image);

		this.expandActivityOverflowButton = this.findViewById(R.id.abs__expand_activities_button);
		this.expandActivityOverflowButton.setOnClickListener(this.clickListener);
		((ImageView) this.expandActivityOverflowButton.findViewById(R.id.abs__image))
				.setImageResource(R.drawable.abs__ic_menu_moreoverflow_holo_dark);
	}

	/**
	 * Shows the activities of chooserDataModel.
	 */
	public final void setDataModel(final ChooserDataModel chooserDataModel) {
		this.adapter.setDataModel(chooserDataModel);
		this.updateAppearance();
	}

	/**
	 * Opens the popup with at most maxCount rows. When the model has more activities than fit
	 * (the default counts as shown when its button is visible), the last of the rows is "see all".
	 * The default activity is listed only while picking a new default or when its button is gone.
	 */
	final void showPopup(final int maxCount) {
		// While its button shows, the default activity is not among the popup rows, so it counts
		// as already on screen when deciding whether all activities fit.
		final boolean defaultShown = this.defaultActivityButton.getVisibility() == View.VISIBLE;
		final int offset = defaultShown ? 1 : 0;
		// Example with maxCount 4, the default button visible and 6 activities: 6 > 4 + 1, so "see
		// all" is on, and 3 activity rows plus the "see all" row make 4 rows. With 3 activities, 3
		// > 5 fails and up to 4 rows are allowed. The MAX_VALUE check comes first because
		// MAX_VALUE + 1 overflows to a negative number, which would make the comparison true and
		// keep "see all" after it is pressed.
		if (maxCount != Integer.MAX_VALUE
				&& this.adapter.getHistorySize() > maxCount + offset) {
			this.adapter.setShowAll(true);
			this.adapter.setMaxCount(maxCount - 1);
		} else {
			this.adapter.setShowAll(false);
			this.adapter.setMaxCount(maxCount);
		}
		final ListPopupWindow popup = this.getListPopupWindow();
		// An open popup only takes the new row count ("see all" reopens it this way).
		if (!popup.isShowing()) {
			// Either the user is picking a new default, or the default has no button of its own;
			// in both cases it has to appear among the rows.
			if (this.selectingDefaultActivity || !defaultShown) {
				this.adapter.setDefaultOptions(true, defaultShown);
			} else {
				this.adapter.setDefaultOptions(false, false);
			}
			// The width is measured after the options are set, so it covers exactly the rows that
			// will show.
			popup.setContentWidth(this.adapter.measureMaxItemWidth());
			popup.show();
			// The provider is told that its sub-UI is now visible; the field stays null unless a
			// provider has been set.
			if (this.actionProvider != null) {
				this.actionProvider.subUiVisibilityChanged(true);
			}
		}
	}

	final void dismissPopup() {
		if (this.isShowingPopup()) {
			this.getListPopupWindow().dismiss();
		}
	}

	/**
	 * Calling this creates the popup if it does not exist yet, and so does dismissPopup, which
	 * calls it.
	 */
	final boolean isShowingPopup() {
		return this.getListPopupWindow().isShowing();
	}

	/**
	 * The popup is created on first use, anchored to this view, with the click listener for its
	 * rows and its dismissal.
	 */
	final ListPopupWindow getListPopupWindow() {
		if (this.listPopupWindow == null) {
			this.listPopupWindow = new ListPopupWindow(this.getContext());
			this.listPopupWindow.setAdapter(this.adapter);
			this.listPopupWindow.setAnchorView(this);
			// A modal popup receives all touch and key input while it is shown.
			this.listPopupWindow.setModal(true);
			this.listPopupWindow.setOnItemClickListener(this.clickListener);
			this.listPopupWindow.setOnDismissListener(this.clickListener);
		}
		return this.listPopupWindow;
	}

	/**
	 * Refreshes the rows from the model; the overflow button is enabled when there are rows, and
	 * the default button shows the default activity's icon, or is gone when the model is empty.
	 */
	final void updateAppearance() {
		// Notifying first lets getCount and getHistorySize below reflect the model that was just
		// set or just changed.
		this.adapter.notifyDataSetChanged();
		this.expandActivityOverflowButton.setEnabled(this.adapter.getCount() > 0);
		if (this.adapter.getHistorySize() > 0) {
			final ResolveInfo defaultActivity = this.adapter.getDefaultActivity();
			this.defaultActivityButton.setVisibility(View.VISIBLE);
			this.defaultActivityImage.setImageDrawable(defaultActivity.loadIcon(this.context
					.getPackageManager()));
		} else {
			this.defaultActivityButton.setVisibility(View.GONE);
		}
	}

	/* (non-Javadoc)
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		final ChooserDataModel model = this.adapter.getDataModel();
		if (model != null) {
			// Only a model that is already set gets observed here; a model set after attaching is
			// not registered by this method.
			model.registerObserver(this.modelDataSetObserver);
		}
		this.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDetachedFromWindow()
	 */
	@Override
	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		final ChooserDataModel model = this.adapter.getDataModel();
		if (model != null) {
			model.unregisterObserver(this.modelDataSetObserver);
		}
		// removeGlobalOnLayoutListener is the older name of removeOnGlobalLayoutListener, which
		// exists only from API 16.
		this.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
	}
}
