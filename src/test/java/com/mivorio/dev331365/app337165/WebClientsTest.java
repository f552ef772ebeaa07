/*
 * Robolectric tests for the WebViewClient, WebChromeClient and DownloadListener set on a page's
 * webView1. The tests pull each client from the ShadowWebView and call it directly, as the WebView
 * would. They then read either the next intent the page started or the last URL loaded.
 * Custompage158656 is the shared page, and Custompage158630 covers a page with its own clients.
 * The granted flag and callback record the answer to a geolocation prompt.
 */
package com.mivorio.dev331365.app337165;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebClientsTest {
	/**
	 * These fields are rebuilt for each test method, so the shadow's last URL and the
	 * started-intent queue start empty.
	 */
	private final Custompage158656 page = Robolectric.setupActivity(Custompage158656.class);
	private final WebView webView = (WebView) page.findViewById(R.id.webView1);
	private final ShadowWebView shadow = shadowOf(webView);
	/**
	 * A one-element array, so the anonymous callback can write to it while the captured reference
	 * stays final.
	 */
	private final boolean[] granted = new boolean[1];
	private final GeolocationPermissions.Callback callback = new GeolocationPermissions.Callback() {
		@Override
		public void invoke(final String origin, final boolean allow, final boolean retain) {
			granted[0] = allow;
		}
	};

	/**
	 * getNextStartedActivity removes the intent it returns, so repeated calls check the intents in
	 * the order they were started.
	 */
	private void assertViewStarted(final String url) {
		final Intent started = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(url, started.getDataString());
	}

	@Test
	public void titleFollowsTheDocument() {
		shadow.getWebChromeClient().onReceivedTitle(webView, "Loaded document");
		assertEquals("Loaded document", page.getTitle().toString());
	}

	@Test
	public void telAndGeoLinksOpenElsewhere() {
		// true means the WebView must not load tel: itself, because the page sent it out as an
		// ACTION_VIEW intent.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:5550100"));
		assertViewStarted("tel:5550100");
		shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "geo:0,0?q=x");
		assertViewStarted("geo:0,0?q=x");
	}

	@Test
	public void fileLinksStayInTheAssetFolder() {
		shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "file:///Custompage158656/next.html");
		assertEquals("file:///android_asset/Custompage158656/next.html", shadow.getLastLoadedUrl());
		shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/Custompage158656/more.html");
		assertEquals("file:///android_asset/Custompage158656/more.html", shadow.getLastLoadedUrl());
		// The ../ segments would leave the page's asset folder, so nothing is loaded and the last
		// URL stays at more.html.
		shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "file:///Custompage158656/../../data/x");
		assertEquals("file:///android_asset/Custompage158656/more.html", shadow.getLastLoadedUrl());
		// http URLs are loaded in the WebView itself and are not passed to another app.
		shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/a");
		assertEquals("http://localhost/a", shadow.getLastLoadedUrl());
	}

	@Test
	public void downloadOpensItsUrl() {
		// The listener ignores the user agent, disposition, MIME type and length here. Only the
		// URL reaches the started intent.
		shadow.getDownloadListener().onDownloadStart("http://localhost/f.zip", "agent", "", "application/zip", 10);
		assertViewStarted("http://localhost/f.zip");
	}

	/** Opens a tel: link and a download while no installed app can view them. */
	private static void openWithNoAppToView(final ShadowWebView shadow, final WebView webView) {
		// With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
		// when nothing resolves the intent. The setting stays for the rest of the test.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:5550100"));
		shadow.getDownloadListener().onDownloadStart("http://localhost/f.zip", "agent", "", "application/zip", 10);
	}

	@Test
	public void linksAndDownloadsNoAppCanViewAreDropped() {
		// There is no assertion after this call, so the test passes only if neither the link nor
		// the download lets that exception escape from the page.
		openWithNoAppToView(shadow, webView);
	}

	@Test
	public void geolocationIsGrantedOnlyWhenThePageEnablesIt() {
		shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost", callback);
		assertFalse(granted[0]);
		// The flag is read at prompt time, so setting it on the live page changes the next answer
		// without recreating the page.
		page.geolocationEnabled = true;
		shadow.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost", callback);
		assertTrue(granted[0]);
	}

	/** The first pages keep their own clients, with the same rules. */
	@Test
	public void ownClientsOfTheFirstPagesFollowTheSameRules() {
		final Custompage158630 first = Robolectric.setupActivity(Custompage158630.class);
		final WebView view = (WebView) first.findViewById(R.id.webView1);
		final ShadowWebView own = shadowOf(view);
		own.getWebChromeClient().onGeolocationPermissionsShowPrompt("http://localhost", callback);
		assertFalse(granted[0]);
		own.getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/Custompage158630/more.html");
		assertEquals("file:///android_asset/Custompage158630/more.html", own.getLastLoadedUrl());
		openWithNoAppToView(own, view);
	}
}
