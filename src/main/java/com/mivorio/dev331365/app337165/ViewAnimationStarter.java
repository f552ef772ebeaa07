/*
 * Delayed runnable that starts a prepared animation on a weakly held view. It does nothing if the
 * view was collected, the animation is null, or the view is GONE when it runs.
 */
package com.mivorio.dev331365.app337165;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Runnable to start animations for the View objects
 */
final class ViewAnimationStarter implements Runnable {
	private final WeakReference viewRef;
	private final Animation animation;

	public ViewAnimationStarter(final View view, final Animation animation) {
		viewRef = new WeakReference(view);
		this.animation = animation;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		final View view = (View) viewRef.get();
		if (view != null && animation != null) {
			if (view.getVisibility() != View.GONE) {
				view.startAnimation(animation);
			}
		}
	}
}
