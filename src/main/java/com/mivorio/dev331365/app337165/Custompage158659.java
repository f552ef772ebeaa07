package com.mivorio.dev331365.app337165;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

/**
 * Activity that shows one page in a WebView, taken from the app's assets or a string resource,
 * with the shared action bar, menus and lifecycle hooks.
 */
public class Custompage158659 extends SherlockActivity implements Custompage158620 {

	private static IconProvider iconHelper = new IconProvider();

	private MenuItem menuItem;

	// Action bar mode, resolved in onCreate and applied again in onStart.
	int actionBarMode = -1;

	private int savedActionBarMode = -1;

	boolean hasPendingResult = false;

	// Whether the progress indicator is shown once the menu is created.
	boolean progressVisible = false;

	// Custom logic to enable or disable geolocation
	boolean geolocationEnabled = false;

	// Zoom and wide viewport settings of the web view.
	private boolean zoomEnabled = true;

	WebView webView;

	/**
	 * Calls a public no-argument WebView method by name, so the call builds and runs even on
	 * platform levels that lack the method. A missing method, or any exception the method throws,
	 * is swallowed and the call does nothing. Nothing happens while webView is null.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	/**
	 * Both progress methods do nothing until onCreateOptionsMenu has found the refresh item, or if
	 * the menus hold none.
	 */
	public final void showProgress() {
		if (menuItem != null)
			menuItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	public final void hideProgress() {
		if (menuItem != null)
			menuItem.setActionView(null);
	}

	public final boolean isProgressShown() {
		return progressVisible;
	}

	public final boolean isGeolocationEnabled() {
		return geolocationEnabled;
	}

	public void onBackPressed() {
		// Shared lifecycle hook
		ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set the view - any dynamic customizations should be added AFTER this
		// step
		setContentView(R.layout.custompage158659);

		// Custom logic to show the ActionBar depending on the current settings
		if (actionBarMode == -1)
			actionBarMode = ActionBarHelper.getActionBarStyle(this);

		// Add the navigation button to the action bar
		ActionBar ab = getSupportActionBar();
		// actionBarMode is looked up only while still -1, so a value set earlier is kept. onStart
		// applies it again on every start.
		if (ab != null) {
			ActionBarHelper.setupHomeButton(ab, false,
					iconHelper.getIcon(this, "button_grid"));
			ActionBarHelper.applyTheme(this, ab, actionBarMode);
		}

		// Custom logic to create the CookieSyncManager
		CookieSyncManager.createInstance(this);

		// WebView loading
		webView = (WebView) findViewById(R.id.webView1);
		webView.setWebChromeClient(new CustomWebChromeClient(this, (byte) 0));
		if (this.geolocationEnabled)
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new CustomWebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Web databases live under the app's own data directory, built from its package name.
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState exists only from API level 8, so older devices skip it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		// One flag drives zoom controls, zoom support, overview mode and wide viewport together.
		webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		webView.getSettings().setSupportZoom(this.zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		webView.getSettings().setUseWideViewPort(this.zoomEnabled);

		webView.setDownloadListener(new CustomDownloadListener(this));

		String loadUrl = "";

		// Get the current intent data
		Intent intent = getIntent();
		if (intent != null) {
			loadUrl = intent.getStringExtra("com.mivorio.dev331365.app337165.NAVIGATION_PAGE");
		}

		if (loadUrl != null && !loadUrl.equals("")
				&& CustomWebViewClient.staysInAssetFolder("file:///android_asset/Custompage158659" + loadUrl)) {
			loadUrl = "file:///android_asset/Custompage158659" + loadUrl;
			webView.loadUrl(loadUrl);
		} else if (savedInstanceState != null) {
			// Brings back the history and current page written by onSaveInstanceState.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage158659_webview_content));
		}

		// Shared lifecycle hook
		ActivityHooks.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout),
				ContentMode.NONE);
		AnalyticsTracker.track(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Dialog id 0 comes from DialogFactory. Other ids use the default behaviour.
		case 0:
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();

		// Add the webview related menu button and the default menu buttons
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		// Keep the refresh item, it shows the progress indicator.
		this.menuItem = menu.findItem(R.id.refresh);
		// A progress request made before the menu existed shows up once the refresh item is found.
		if (this.progressVisible)
			this.showProgress();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {

		// Shared lifecycle hook
		ActivityHooks.onDestroy(this);

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = false;

		// Back first walks the web view's history. Only when there is no page to return to does
		// the activity get the key and close as usual.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = false;

		switch (item.getItemId()) {
		// Refresh counts as handled even when there is no web view to reload.
		case R.id.refresh:
			if (this.webView != null)
				this.webView.reload();
			result = true;
			break;
		default:
			if (!ActionBarHelper.handleMenuItem(this, item)) {
				result = super.onOptionsItemSelected(item);
			} else {
				result = true;
			}
		}

		return result;
	}

	/**
	 * The shared hook runs before super.onPause. The web view is paused and cookie sync stopped
	 * after it.
	 */
	@Override
	protected void onPause() {
		// Shared lifecycle hook
		ActivityHooks.onPause(this);

		// Call Pause
		super.onPause();

		// Pause the WebView
		invokeWebViewMethod("onPause");

		// Custom logic to stop synchronizing cookies to persistent store.
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	/**
	 * Resumes in reverse order to onPause: super first, then the web view and cookie sync, then
	 * the shared hook. CookieSyncManager.getInstance relies on the createInstance call in
	 * onCreate, or it throws IllegalStateException.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// Resume the WebView
		invokeWebViewMethod("onResume");

		// Custom logic to start synchronizing cookies to persistent store.
		CookieSyncManager.getInstance().startSync();

		// Shared lifecycle hook
		ActivityHooks.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Shared lifecycle hook
		ActivityHooks.onStart(this);

		// Update the ActionBar mode
		ActionBarHelper.updateActionBarTheme(getSupportActionBar(), actionBarMode);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Shared lifecycle hook
		ActivityHooks.onStop(this);
	}
}
