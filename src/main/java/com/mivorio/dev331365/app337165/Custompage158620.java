/*
 * Implemented by the page activities, so that the shared web clients can drive progress and title,
 * read the geolocation setting and launch other apps without knowing the concrete page.
 */
package com.mivorio.dev331365.app337165;

import android.content.Intent;

/**
 * The page type that the shared web clients work on: what CustomWebChromeClient,
 * CustomWebViewClient and CustomDownloadListener need of the page activity that hands itself in.
 */
interface Custompage158620 {
	/**
	 * Whether the page shows its refresh progress while a document loads.
	 */
	boolean isProgressShown();

	boolean isGeolocationEnabled();

	void showProgress();

	void hideProgress();

	void setProgress(int progress);

	void setTitle(CharSequence title);

	void startActivity(Intent intent);
}
