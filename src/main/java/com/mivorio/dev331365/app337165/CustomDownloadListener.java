/*
 * Handles a WebView download by handing its URL to whatever app views it; the user agent, content
 * disposition, MIME type and length are not used.
 */
package com.mivorio.dev331365.app337165;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Download listener for the custom page: a download opens its URL with ACTION_VIEW, unless no app
 * views it.
 */
final class CustomDownloadListener implements DownloadListener {
	final Custompage158620 page;

	CustomDownloadListener(final Custompage158620 page) {
		this.page = page;
	}

	/* (non-Javadoc)
	 * @see android.webkit.DownloadListener#onDownloadStart(java.lang.String, java.lang.String, java.lang.String, java.lang.String, long)
	 */
	@Override
	public final void onDownloadStart(final String url, final String userAgent,
			final String contentDisposition, final String mimetype, final long contentLength) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// No type is set, so apps are matched on the URL alone.
		intent.setData(Uri.parse(url));
		try {
			page.startActivity(intent);
		} catch (final ActivityNotFoundException e) {
			// no installed app views it
		}
	}
}
