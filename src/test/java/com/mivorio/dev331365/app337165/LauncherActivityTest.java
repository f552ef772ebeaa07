/*
 * Robolectric tests of LauncherActivity, its icon loading and its page launching. launcher()
 * creates the activity and then waits for the icons of the first layout pass through deliverIcons.
 * deliverIcons joins the loader's current worker thread and runs what that thread posted to the
 * main looper. The tests then read the grid, the loader's cache and arrays, or the Intent that
 * ActivityLauncher started.
 */
package com.mivorio.dev331365.app337165;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
	/** Not an activity: the launcher runs its runIntent method with the activity. */
	public static class RunIntentProbe {
		/**
		 * Static, so the test can read it without a reference to the instance that received the
		 * call.
		 */
		static Activity ranWith;

		public void runIntent(final Activity activity) {
			ranWith = activity;
		}
	}

	/** Waits for the loader's last worker thread, then runs the deliveries it posted. */
	private static void deliverIcons(final LauncherActivity launcher) throws InterruptedException {
		launcher.iconLoader.workerThread.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static LauncherActivity launcher() throws InterruptedException {
		final LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
		deliverIcons(launcher);
		return launcher;
	}

	/** Also the README's start command: prints the launcher's title and the entries it lists. */
	@Test
	public void listsEveryPageWithItsIconThroughTheLoader() throws InterruptedException {
		final LauncherActivity launcher = launcher();
		final GridView grid = (GridView) launcher.findViewById(R.id.launcherGrid);
		final ListAdapter adapter = grid.getAdapter();
		// 28 entries, the length of activity_000_classes.
		assertEquals(28, adapter.getCount());
		// The last icon is served from the cache, as a marker no load would give
		launcher.iconLoader.cache.putDrawable(27, new ColorDrawable(Color.RED));

		final ImageView[] icons = new ImageView[28];
		final String[] texts = new String[28];
		// Holding the worker's lock makes its threads wait until every request is queued
		synchronized (launcher.iconLoader.workerRunnable) {
			for (int i = 0; i < 28; i++) {
				final View item = adapter.getView(i, null, grid);
				icons[i] = (ImageView) item.findViewById(R.id.launcherItemIcon);
				texts[i] = ((TextView) item.findViewById(R.id.launcherItemTitle)).getText().toString();
			}
		}
		deliverIcons(launcher);

		System.out.println(launcher.getTitle());
		for (int i = 0; i < 28; i++) {
			System.out.println("  " + (i + 1) + ". " + texts[i]);
			// Each target took its icon and cleared its view's load id
			assertNull(icons[i].getTag());
			final int width = ((BitmapDrawable) icons[i].getDrawable()).getBitmap().getWidth();
			// Only entry 27, the one put in the cache, ends with a bitmap 1 pixel wide; every
			// other icon has a different width.
			assertEquals(i == 27, width == 1);
		}
		assertEquals("Pages", launcher.getTitle());
		assertEquals("Page 158630", texts[0]);
	}

	@Test
	public void recycledIconArrayIsObtainedAgain() throws InterruptedException {
		final IconLoader loader = launcher().iconLoader;
		// Recycling twice in a row must not throw, and reloadIcons must then obtain a fresh array
		// of all 28 icons.
		loader.recycleTypedArray();
		loader.recycleTypedArray();
		loader.reloadIcons(RuntimeEnvironment.getApplication().getResources());
		assertEquals(28, ((TypedArray) loader.typedArrayRef.get()).length());
	}

	@Test
	public void tappingAnEntryStartsThatPage() throws InterruptedException {
		final LauncherActivity launcher = launcher();
		final GridView grid = (GridView) launcher.findViewById(R.id.launcherGrid);
		// Position 3 of activity_000_classes names Custompage158635.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals(Custompage158635.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unknownClassNameStartsNothing() throws InterruptedException {
		final LauncherActivity launcher = launcher();
		// A name with no matching class neither throws nor starts an activity.
		ActivityLauncher.startActivityByName(launcher, "Custompage000000", "Missing");
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void nonActivityClassRunsItsRunIntentWithTheActivity() throws InterruptedException {
		final LauncherActivity launcher = launcher();
		// The name is resolved relative to the app package, so the nested test class is given with
		// its $ suffix.
		ActivityLauncher.startActivityByName(launcher, "LauncherActivityTest$RunIntentProbe", "Probe");
		assertSame(launcher, RunIntentProbe.ranWith);
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}
}
