/*
 * On each global layout pass, keeps an open chooser popup in step with the view: it is dismissed
 * once the view is no longer shown, otherwise re-shown with the action provider told its sub-UI is
 * visible.
 */
package com.mivorio.dev331365.app337165;

import android.view.ViewTreeObserver;

final class ChooserLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ActivityChooserView chooserView;

	ChooserLayoutListener(final ActivityChooserView chooserView) {
		this.chooserView = chooserView;
	}

	public final void onGlobalLayout() {
		if (chooserView.isShowingPopup()) {
			if (!chooserView.isShown()) {
				chooserView.getListPopupWindow().dismiss();
			} else {
				chooserView.getListPopupWindow().show();
				if (chooserView.actionProvider != null) {
					chooserView.actionProvider.subUiVisibilityChanged(true);
				}
			}
		}
	}
}
