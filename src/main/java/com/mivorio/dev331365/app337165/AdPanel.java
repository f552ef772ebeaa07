package com.mivorio.dev331365.app337165;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Advertisement panel. Any advertisement network provides its own layout and view setup,
 * and may override showBanner if necessary.
 *
 */
public abstract class AdPanel {
	/**
	 * Lifecycle hooks default to no-ops; subclasses override only the ones they need.
	 */
	protected void onCreate(final Activity activity) {
	}

	/**
	 * Checks whether AdPanel is ready for showBanner.
	 * @return ready status.
	 */
	protected abstract boolean isReady();

	/**
	 * Sets up a view for AdPanel.
	 * @param activity  activity to work in
	 * @param view      View to set up; never null.
	 * @return          setup result
	 */
	protected abstract boolean setupView(Activity activity, View view);

	/**
	 * Chooser host -- a thing that wraps the instances of AdPanel and handles the failover
	 * for them.
	 */
	ChooserHost listener;
	/**
	 * Set by the chooser host when it picks this panel.
	 */
	boolean isShown = false;
	private boolean hasAnimated = false;

	/**
	 * Shows an advertisement in the given Activity
	 * @param activity Activity to work in
	 * @param adContainer ViewGroup to use as a container for ad View instances
	 * @param contentMode ContentMode to use (for example, DOWN or UP)
	 * @return True, if the ad view has been attached
	 */
	public boolean showBanner(final Activity activity, final ViewGroup adContainer, final ContentMode contentMode) {
		if (activity == null || adContainer == null) {
			return false;
		}
		
		final LayoutInflater li = activity.getLayoutInflater();
		final int layoutId = getLayoutId();
		View adView = null;
		// A panel that is not ready attaches nothing and returns false.
		if (isReady() && li != null) {
			// Inflated without a parent, so the root's layout params come from addView's defaults.
			adView = li.inflate(layoutId, null);
			
			if (adView != null) {
				// The result of setupView is not checked; the view is attached either way.
				setupView(activity, adView);
			}
		}
		
		if (adView != null) {
			adContainer.addView(adView);
			
			switch (contentMode) {
			case DOWN: {
				// On small screens the banner slides away by its own height after 20000 ms (20 s),
				// taking 500 ms: down for DOWN, up for UP. Other screens keep it in place.
				final boolean isSmallScreen = ScreenUtil.isSmallScreen(activity);
				if (isSmallScreen) {
					final Handler handler = new Handler();
					final TranslateAnimation animation = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
					animation.setDuration(500);
					animation.setInterpolator(new AccelerateInterpolator(1.0f));
					animation.setAnimationListener(new AnimationEndListener(adView));
					final Runnable r = new ViewAnimationStarter(adView, animation);
					// Posted to a Handler on the calling thread. The starter holds the view weakly
					// and skips it if it is gone.
					handler.postDelayed(r, 20000);
					// DOWN on a small screen returns here; every other attached case returns true
					// after the switch.
					return true;
				} // is small screen
				break;
				} // case DOWN
			
			case UP: {
				final boolean isSmallScreen = ScreenUtil.isSmallScreen(activity);
				if (isSmallScreen) {
					final Handler handler = new Handler();
					final TranslateAnimation animation = new TranslateAnimation(
							Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
							Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
					animation.setDuration(500);
					animation.setInterpolator(new AccelerateInterpolator(1.0f));
					animation.setAnimationListener(new AnimationEndListener(adView));
					final Runnable r = new ViewAnimationStarter(adView, animation);
					handler.postDelayed(r, 20000);
				} // is small screen
				} // case UP
				
				break;
			
			default:
				break;
			} // end of switch
			
			return true;
		} // if advertising view has been created
		
		return false;
	}

	/**
	 * Returns layout id for the given AdPanel.
	 */
	protected abstract int getLayoutId();

	protected void onResume(final Activity activity) {
	}
	protected void onPause(final Activity activity) {
	}
}
