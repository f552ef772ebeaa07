/*
 * Forwards data-model change notifications to the chooser view, which then refreshes itself
 * through updateAppearance.
 */
package com.mivorio.dev331365.app337165;

import android.database.DataSetObserver;

final class ChooserDataObserver extends DataSetObserver {
	final ActivityChooserView chooserView;

	ChooserDataObserver(final ActivityChooserView chooserView) {
		this.chooserView = chooserView;
	}

	public final void onChanged() {
		super.onChanged();
		chooserView.updateAppearance();
	}
}
