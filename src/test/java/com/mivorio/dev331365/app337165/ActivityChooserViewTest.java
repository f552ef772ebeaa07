/*
 * Robolectric tests of ActivityChooserView with a real ChooserDataModel over a shadow package
 * manager. show builds an activity whose share Intent resolves to packages p0 onward, attaches a
 * chooser for it and idles the main looper. Each test then clicks the buttons or popup rows, and
 * checks the package of the started Intent or the model's new order.
 */
package com.mivorio.dev331365.app337165;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityChooserViewTest {
	private final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
	private Activity activity;
	private ChooserDataModel model;
	private ActivityChooserView view;

	/** Shows a chooser for intent, handled by activities of packages p0 .. p(count - 1). */
	private void show(final int count) {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (int i = 0; i < count; i++) {
			final ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			info.activityInfo.applicationInfo = new ApplicationInfo();
			// chooseActivity reads activityInfo.packageName and name to aim the Intent, so both
			// must be set.
			info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = "p" + i;
			info.activityInfo.name = "p" + i + ".Share";
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, info);
		}
		model = new ChooserDataModel(activity, intent);
		view = new ActivityChooserView(activity);
		view.setDataModel(model);
		activity.setContentView(view);
		// Runs the tasks queued on the main looper, so the view is attached and laid out before
		// any click.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String started() {
		final Intent next = shadowOf(activity).getNextStartedActivity();
		// The action check shows that the started Intent is a copy of the model's SEND Intent.
		assertEquals(Intent.ACTION_SEND, next.getAction());
		return next.getComponent().getPackageName();
	}

	private static String pkg(final ListAdapter rows, final int row) {
		return ((ResolveInfo) rows.getItem(row)).activityInfo.packageName;
	}

	@Test
	public void defaultButtonStartsDefaultActivity() {
		show(3);
		view.defaultActivityButton.performClick();
		assertEquals("p0", started());
	}

	@Test
	public void overflowListsOthersAndStartsPickedRow() {
		show(3);
		view.expandActivityOverflowButton.performClick();
		final ListPopupWindow popup = view.getListPopupWindow();
		assertTrue(popup.isShowing());
		final ListAdapter rows = popup.getListView().getAdapter();
		// 3 activities with the default button shown: 3 > 4 + 1 fails, so there is no "see all"
		// row, and the default p0 is left out, leaving p1 and p2.
		assertEquals(2, rows.getCount());
		assertEquals("p1", pkg(rows, 0));
		popup.performItemClick(1);
		assertEquals("p2", started());
		assertFalse(popup.isShowing());
	}

	@Test
	public void longPressPicksNewDefault() {
		show(3);
		assertTrue(view.defaultActivityButton.performLongClick());
		final ListPopupWindow popup = view.getListPopupWindow();
		final ListAdapter rows = popup.getListView().getAdapter();
		// While a default is being picked the default is listed too, so all three rows show, with
		// p0 first.
		assertEquals(3, rows.getCount());
		assertEquals("p0", pkg(rows, 0));
		popup.performItemClick(2);
		assertFalse(popup.isShowing());
		// Picking row 2 moves p2 to the front, so [p0, p1, p2] becomes [p2, p0, p1], and no
		// activity starts.
		assertEquals("p2", model.getDefaultActivity().activityInfo.packageName);
		assertEquals("p0", model.getActivity(1).activityInfo.packageName);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void seeAllRowShowsEveryActivity() {
		show(6);
		view.expandActivityOverflowButton.performClick();
		final ListPopupWindow popup = view.getListPopupWindow();
		final ListAdapter rows = popup.getListView().getAdapter();
		// With 6 activities, 6 > 4 + 1, so 3 activity rows and the "see all" row make
		// initialActivityCount rows.
		assertEquals(view.initialActivityCount, rows.getCount());
		final TextView last = (TextView) rows.getView(3, null, popup.getListView())
				.findViewById(R.id.abs__title);
		assertEquals(activity.getString(R.string.activity_chooser_view_see_all), last.getText()
				.toString());
		popup.performItemClick(3);
		// After "see all" the popup stays open, and only its row count grows, to the 5 non-default
		// activities p1 to p5.
		assertTrue(popup.isShowing());
		assertEquals(5, rows.getCount());
		assertEquals("p5", pkg(rows, 4));
	}
}
