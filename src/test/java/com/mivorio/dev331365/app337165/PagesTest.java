package com.mivorio.dev331365.app337165;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
	private static String lastLoadedUrl(final Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void everyPageLoadsItsStartUrl() throws Exception {
		final String[] pages = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.activity_000_classes);
		assertEquals(28, pages.length);
		for (final String name : pages) {
			final Class<?> pageClass = Class.forName(PagesTest.class.getPackage().getName() + "." + name);
			final Activity page = Robolectric.setupActivity(pageClass.asSubclass(Activity.class));
			assertEquals("file:///android_asset/" + name + "/index.html", lastLoadedUrl(page));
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
}
