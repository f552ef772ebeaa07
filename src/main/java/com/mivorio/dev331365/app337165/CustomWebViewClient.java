/*
 * WebViewClient that ties a Custompage158620 page to its WebView. onPageStarted and onPageFinished
 * drive the page's progress indicator. shouldOverrideUrlLoading decides for every link whether it
 * leaves the app, loads in place or is dropped, and uses staysInAssetFolder to check file paths.
 */
package com.mivorio.dev331365.app337165;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client for the custom page. It shows the page's refresh progress while a document
 * loads, opens tel: and geo: links in other apps and keeps file links inside the asset folder.
 */
final class CustomWebViewClient extends WebViewClient {
	final Custompage158620 page;

	CustomWebViewClient(final Custompage158620 page) {
		super();
		this.page = page;
	}

	CustomWebViewClient(final Custompage158620 page, final byte unused) {
		this(page);
	}

	/**
	 * Returns false if the URL path steps out of its folder through a ".." segment.
	 */
	static boolean staysInAssetFolder(final String url) {
		for (final String segment : Uri.parse(url).getPathSegments()) {
			// The regex matches a single backslash, so a segment such as a\..\b splits into a, ..
			// and b and is caught as well.
			for (final String part : segment.split("\\\\")) {
				if (part.equals("..")) {
					return false;
				}
			}
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageStarted(android.webkit.WebView, java.lang.String, android.graphics.Bitmap)
	 */
	@Override
	public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (page.isProgressShown()) {
			page.showProgress();
		} else {
			page.hideProgress();
		}
		// Progress restarts at 0 for every new document, whether or not the indicator is shown.
		page.setProgress(0);
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public final void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		if (page.isProgressShown()) {
			page.hideProgress();
		}
	}

	/**
	 * tel: and geo: links open with ACTION_VIEW, and are dropped when no app views them; file:///
	 * links are mapped into file:///android_asset/ and dropped when they step out of it; any other
	 * URL loads here.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, String url) {
		if (url.startsWith("tel:") || url.startsWith("geo:")) {
			try {
				page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (final ActivityNotFoundException e) {
				// no installed app views it
			}
		} else {
			if (url.startsWith("file://")) {
				if (!url.startsWith("file:///android_asset/")) {
					url = url.replace("file:///", "file:///android_asset/");
				}
				if (!staysInAssetFolder(url)) {
					return true;
				}
			}
			view.loadUrl(url);
		}
		// Always true, so the WebView never follows a link by itself; every load it performs comes
		// from the loadUrl call above.
		return true;
	}
}
