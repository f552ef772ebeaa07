/*
 * Robolectric tests that walk every page listed in the activity_000_classes array. Each page is
 * resolved by name to an Activity class in this package, then started, and its webView1 is checked
 * for the URL it loaded. The checks cover the start URL, a navigation-page extra, paths that try
 * to leave the page's asset folder, and saved view state.
 */
package com.mivorio.dev331365.app337165;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	/**
	 * Every page is expected to use R.id.webView1. The shadow reports the most recent loadUrl.
	 */
	private static String lastLoadedUrl(final Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	private static String[] pageNames() {
		return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * The array holds simple class names, so the package of this test is prefixed. asSubclass
	 * throws if a listed class is not an Activity.
	 */
	private static Class<? extends Activity> pageClass(final String name) throws ClassNotFoundException {
		return Class.forName(PagesTest.class.getPackage().getName() + "." + name).asSubclass(Activity.class);
	}

	@Test
	public void everyPageLoadsItsStartUrl() throws Exception {
		final String[] pages = pageNames();
		// The page count is fixed, so adding or removing a page means changing this number along
		// with the array.
		assertEquals(28, pages.length);
		for (final String name : pages) {
			final Activity page = Robolectric.setupActivity(pageClass(name));
			assertEquals("file:///android_asset/" + name + "/index.html", lastLoadedUrl(page));
			// Opening the asset proves index.html exists in the APK assets, since a missing file
			// throws IOException and fails the test. Closing the stream releases it.
			page.getAssets().open(name + "/index.html").close();
		}
	}

	@Test
	public void navigationPageExtraLoadsThatAsset() {
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage158664.class)
				.putExtra("com.mivorio.dev331365.app337165.NAVIGATION_PAGE", "/other.html");
		final Activity page = Robolectric.buildActivity(Custompage158664.class, intent).setup().get();
		assertEquals("file:///android_asset/Custompage158664/other.html", lastLoadedUrl(page));
	}

	@Test
	public void navigationPageOutsideTheAssetFolderLoadsTheStartUrl() throws Exception {
		for (final String name : pageNames()) {
			final Intent intent = new Intent(RuntimeEnvironment.getApplication(), pageClass(name))
					.putExtra("com.mivorio.dev331365.app337165.NAVIGATION_PAGE", "/../../../data/secret.html");
			final Activity page = Robolectric.buildActivity(pageClass(name), intent).setup().get();
			// The page name is the assertion message, so a failure names the page.
			assertEquals(name, "file:///android_asset/" + name + "/index.html", lastLoadedUrl(page));
		}
	}

	@Test
	public void everyPageSavesItsViewsWithTheWebView() throws Exception {
		for (final String name : pageNames()) {
			final Bundle state = new Bundle();
			// Activity.onSaveInstanceState writes the android:viewHierarchyState key, so the key
			// is present only if each page's override calls through to super.
			Robolectric.buildActivity(pageClass(name)).setup().saveInstanceState(state);
			assertTrue(name, state.containsKey("android:viewHierarchyState"));
		}
	}
}
