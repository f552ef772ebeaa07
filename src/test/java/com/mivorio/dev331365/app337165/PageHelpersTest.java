/*
 * Robolectric tests for the page activities' shared menu and action bar behaviour, driven through
 * Custompage158685 and Custompage158643. Each test selects an options item, or sets a style before
 * creation, and then checks what the activity started, showed or hid. The page field is rebuilt
 * for every test, so no started intent or dialog carries over between tests.
 */
package com.mivorio.dev331365.app337165;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PageHelpersTest {
	/**
	 * JUnit makes a new test instance per method, and setupActivity runs the page through create,
	 * start and resume, so every test starts from a fresh page.
	 */
	private final Custompage158685 page = Robolectric.setupActivity(Custompage158685.class);

	@Test
	public void homeItemBringsTheLauncherForward() {
		// This goes through onMenuItemSelected with the options panel feature, and true means the
		// page claimed the item.
		assertTrue(page.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home)));
		final Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
		// A bitwise test on the flags, because other flags may be set alongside CLEAR_TOP.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void aboutItemShowsTheAppNameAndVersion() {
		// Unlike a RoboMenuItem, this route needs R.id.about to be present in the page's inflated
		// options menu.
		assertTrue(page.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.about, 0));
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Pages", shadowOf(dialog).getTitle().toString());
		assertEquals("Version 1.0", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void anotherItemIsNotHandled() {
		// android.R.id.copy is not a page item, so it must be declined with false and start
		// nothing.
		assertFalse(page.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.copy)));
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void styleSetBeforeCreateIsKeptAndApplied() {
		// buildActivity creates the instance without running onCreate, so setting themeIndex here
		// reaches onCreate before the action bar is set up.
		final ActivityController<Custompage158643> controller = Robolectric.buildActivity(Custompage158643.class);
		controller.get().themeIndex = ActionBarHelper.STYLE_HIDDEN;
		final Custompage158643 hidden = controller.setup().get();
		assertEquals(ActionBarHelper.STYLE_HIDDEN, hidden.themeIndex);
		assertFalse(hidden.getSupportActionBar().isShowing());
		// The default page still shows its bar, so the style applies to one instance and not to
		// every page.
		assertTrue(page.getSupportActionBar().isShowing());
	}
}
