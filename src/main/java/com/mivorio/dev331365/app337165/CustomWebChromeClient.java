package com.mivorio.dev331365.app337165;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Chrome client for the custom page. It grants geolocation when the page allows it, raises the
 * storage quota and shows the document's title as the page's title.
 */
final class CustomWebChromeClient extends WebChromeClient {
	final Custompage158620 page;

	CustomWebChromeClient(final Custompage158620 page) {
		super();
		this.page = page;
	}

	CustomWebChromeClient(final Custompage158620 page, final byte unused) {
		this(page);
	}

	/* (non-Javadoc)
	 * @see android.webkit.WebChromeClient#onReceivedTitle(android.webkit.WebView, java.lang.String)
	 */
	@Override
	public final void onReceivedTitle(final WebView view, final String title) {
		super.onReceivedTitle(view, title);
		page.setTitle(title);
	}
	
	/* (non-Javadoc)
	 * @see android.webkit.WebChromeClient#onGeolocationPermissionsShowPrompt(java.lang.String, android.webkit.GeolocationPermissions.Callback)
	 */
	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		// Grants without retaining (third argument false), so the origin is asked again on later
		// requests. With geolocation disabled, the callback is never invoked.
		if (page.isGeolocationEnabled()) {
			callback.invoke(origin, true, false);
		}
	}
	
	/* (non-Javadoc)
	 * @see android.webkit.WebChromeClient#onExceededDatabaseQuota(java.lang.String, java.lang.String, long, long, long, android.webkit.WebStorage.QuotaUpdater)
	 */
	@Override
	public final void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long quota,
			final long estimatedDatabaseSize, final long totalQuota, final WebStorage.QuotaUpdater quotaUpdater) {
		// The new quota is twice the estimated size, for example 5 MB needed gives 10 MB.
		quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
	}
}
