/*
 * Animation listener that acts only when an ad banner's slide-away ends, hiding the banner through
 * a weak reference to it.
 */
package com.mivorio.dev331365.app337165;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Listener for the slide-away animation of an advertisement banner: when the slide ends, the
 * banner is hidden so that it stays out of sight.
 */
final class AnimationEndListener implements Animation.AnimationListener {
	/**
	 * Weak, like the view in ViewAnimationStarter, so the pending animation does not keep a
	 * detached view alive.
	 */
	private final WeakReference viewRef;

	AnimationEndListener(final View view) {
		viewRef = new WeakReference(view);
	}

	/**
	 * Sets the view GONE; ViewAnimationStarter skips GONE views, so it is not animated again.
	 */
	@Override
	public final void onAnimationEnd(final Animation animation) {
		// Null once the view has been garbage collected; then there is nothing left to hide.
		final View view = (View) viewRef.get();
		if (view != null) {
			// GONE rather than INVISIBLE also frees the banner's space in its layout.
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
