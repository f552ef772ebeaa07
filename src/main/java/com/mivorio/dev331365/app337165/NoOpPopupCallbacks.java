/*
 * Implements AdPanel with no behaviour: it never reports ready, declines view setup and banner
 * display by returning false, and gives layout id 0.
 */
package com.mivorio.dev331365.app337165;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpPopupCallbacks extends AdPanel {
	@Override
	protected final boolean isReady() {
		return false;
	}

	@Override
	protected final boolean setupView(final Activity activity, final View view) {
		return false;
	}

	@Override
	public final boolean showBanner(final Activity activity, final ViewGroup adContainer,
			final ContentMode contentMode) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}
}
