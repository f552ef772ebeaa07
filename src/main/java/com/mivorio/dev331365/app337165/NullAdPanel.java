/*
 * Ad panel that always reports itself not ready and sets up nothing. It returns layout id 0, and
 * its showBanner returns false without touching the container.
 */
package com.mivorio.dev331365.app337165;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Empty advertisement panel that never shows anything.
 *
 */
public class NullAdPanel extends AdPanel {
	@Override
	protected final boolean isReady() {
		return false;
	}

	@Override
	protected final boolean setupView(final Activity activity, final View view) {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	public final boolean showBanner(final Activity activity, final ViewGroup adContainer,
			final ContentMode contentMode) {
		return false;
	}
}
