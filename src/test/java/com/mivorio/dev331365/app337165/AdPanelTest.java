/*
 * Robolectric tests of AdPanel's banner display and of the ad chain's entry points. TestPanel is
 * an AdPanel whose readiness is fixed at construction and which inflates a layout that exists in
 * the app. This lets showBanner be checked for attaching, timing and hiding without any network.
 */
package com.mivorio.dev331365.app337165;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdPanelTest {
	/** A panel that inflates an existing layout when ready. */
	private static final class TestPanel extends AdPanel {
		private final boolean ready;

		TestPanel(final boolean ready) {
			this.ready = ready;
		}

		@Override
		protected boolean isReady() {
			return ready;
		}

		@Override
		protected boolean setupView(final Activity activity, final View view) {
			return true;
		}

		@Override
		protected int getLayoutId() {
			return R.layout.actionbar_indeterminate_progress;
		}
	}

	private static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	@Config(qualifiers = "w320dp-h400dp-mdpi")
	public void readyBannerOnSmallScreenSlidesAwayAfter20sAndStaysHidden() {
		final Activity activity = activity();
		final FrameLayout container = new FrameLayout(activity);
		activity.setContentView(container);

		assertTrue(new TestPanel(true).showBanner(activity, container, ContentMode.DOWN));
		assertEquals(1, container.getChildCount());
		final View banner = container.getChildAt(0);

		// 19999 ms is just short of 20 s, so the banner must still be visible.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19999));
		assertEquals(View.VISIBLE, banner.getVisibility());
		// At 20 s the slide starts; Robolectric runs a started view animation to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(501));
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void panelThatIsNotReadyAttachesNothing() {
		final Activity activity = activity();
		final FrameLayout container = new FrameLayout(activity);

		// When isReady is false, showBanner returns false and adds no child.
		assertFalse(new TestPanel(false).showBanner(activity, container, ContentMode.NONE));
		assertEquals(0, container.getChildCount());
	}

	@Test
	public void chooserWithNoNetworkLeavesContainerInPlace() {
		final Activity activity = activity();
		final FrameLayout parent = new FrameLayout(activity);
		final View container = new View(activity);
		parent.addView(container);

		// With no network to offer, attachChooser keeps the container as the parent's only child,
		// in the same place.
		new AdFallbackManager().attachChooser(activity, container);
		assertEquals(1, parent.getChildCount());
		assertSame(container, parent.getChildAt(0));
	}

	@Test
	public void openingPageLeavesContentLayoutHoldingJustItsWebView() {
		final Activity page = Robolectric.buildActivity(Custompage158637.class).setup().get();
		final ViewGroup content = page.findViewById(R.id.contentLayout);
		// The page runs ActivityHooks.onCreate, yet its content layout ends up with the web view
		// as its only child and no banner.
		assertEquals(1, content.getChildCount());
		assertEquals(R.id.webView1, content.getChildAt(0).getId());
	}
}
