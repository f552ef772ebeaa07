/*
 * Displays one WebView page in an activity that adds a themed action bar, a refresh item and calls
 * into ActivityHooks at each lifecycle step. onCreate prepares the WebView with its clients,
 * JavaScript, storage, zoom and download handling, then chooses a source: an asset path from the
 * NAVIGATION_PAGE extra, saved WebView state, or a URL from a string resource. Pause and resume
 * also pause and resume the WebView and the CookieSyncManager singleton, which onCreate creates.
 * showProgress and hideProgress act on the refresh item stored by onCreateOptionsMenu.
 */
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
import java.lang.reflect.Method;

public class Custompage158682 extends SherlockActivity implements Custompage158620 {

	WebView webView;
	private MenuItem refreshItem;

	private static IconProvider iconLookup = new IconProvider();

	/**
	 * Looks up a public WebView method with no arguments by name and invokes it on webView. Lookup
	 * or invocation failures are ignored, and nothing happens before webView is set.
	 */
	private void invokeWebViewMethod(String name) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(name);
				method.invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException
					| InvocationTargetException e) {
				// do nothing. The method could not be invoked.
			}
		}
	}

	/**
	 * Starts at -1, meaning unset. onCreate fills it from ActionBarHelper.getActionBarStyle only
	 * in that case, and onStart reapplies it.
	 */
	int actionBarMode = -1;
	private int savedActionBarMode = -1;
	boolean pendingFlag = false;
	boolean progressOnMenuCreate = false;
	/**
	 * onCreate is the only place that reads this, so it must be true by then for geolocation to be
	 * enabled.
	 */
	boolean geolocationEnabled = false;
	/**
	 * A single flag for built-in zoom controls, zoom support, overview mode and wide viewport, all
	 * set in onCreate.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Has no effect until onCreateOptionsMenu assigns refreshItem. Before then,
	 * progressOnMenuCreate makes the menu show the spinner once it is created.
	 */
	public final void showProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
	}

	public final void hideProgress() {
		if (refreshItem != null)
			refreshItem.setActionView(null);
	}

	public final boolean isProgressShown() {
		return progressOnMenuCreate;
	}

	public final boolean isGeolocationEnabled() {
		return geolocationEnabled;
	}

	@Override
	public void onBackPressed() {
		// Runs the hook before the superclass, whose default handling may finish the activity.
		ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage158682);

		// Setup our action bar.
		if (actionBarMode == -1)
			actionBarMode = ActionBarHelper.getActionBarStyle(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupHomeButton(actionBar, false,
					iconLookup.getIcon(this, "button_grid"));
			ActionBarHelper.applyTheme(this, actionBar, actionBarMode);
		}

		// Must come before onResume and onPause, which both use CookieSyncManager.getInstance.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new CustomWebChromeClient(this));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new CustomWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Places page databases under the app's data directory, derived from getPackageName.
		webView.getSettings().setDatabasePath(
				"/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new CustomDownloadListener(this));

		// Without an intent this stays "". getStringExtra returns null for a missing extra, and
		// the condition below treats that the same as "".
		String navigationPath = "";

		Intent data = getIntent();

		if (data != null)
			navigationPath = data
					.getStringExtra("com.mivorio.dev331365.app337165.NAVIGATION_PAGE");

		// With no usable path, saved state is restored when present, or else the resource URL
		// loads. A given path inside the asset folder always overrides saved state.
		if (navigationPath == null || navigationPath.equals("")
				|| !CustomWebViewClient.staysInAssetFolder("file:///android_asset/Custompage158682" + navigationPath))
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Custompage158682_webview_content));
		else
			webView.loadUrl("file:///android_asset/Custompage158682"
					+ navigationPath);

		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityHooks.onCreate(this, contentLayout, ContentMode.NONE);
		AnalyticsTracker.track(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// DialogFactory supplies dialog 0. Every other id goes to the superclass.
		switch (id) {
			case 0:
				dialog = DialogFactory.createDialog(this);
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;
		}

		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The two menu resources share one menu, with the WebView items inflated first.
		// refreshItem is null if no refresh item was inflated.
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		if (progressOnMenuCreate)
			showProgress();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		ActivityHooks.onDestroy(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the WebView has history, back goes one page back and the key is consumed.
		// onBackPressed, with its hook, runs only once no history is left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
			case R.id.refresh:
				if (webView != null)
					webView.reload();
				break;
			default:
				// ActionBarHelper gets first claim on other items. The superclass is asked only
				// when it returns false.
				handled = ActionBarHelper.handleMenuItem(this, item);
				if (!handled)
					handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		// Steps run as hook, superclass, WebView onPause, then stopping cookie sync. onResume
		// reverses this order.
		ActivityHooks.onPause(this);
		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		ActivityHooks.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Restored in onCreate only when no navigation path inside the asset folder is given.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityHooks.onStart(this);

		// Reapplies the stored action bar style whenever the activity starts.
		ActionBar actionBar = getSupportActionBar();
		ActionBarHelper.updateActionBarTheme(actionBar, actionBarMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHooks.onStop(this);
	}
}
