/*
 * Hosts one WebView page inside an activity with a themed action bar, a refresh menu item and
 * lifecycle hooks forwarded to ActivityHooks. onCreate sets up the WebView's clients, JavaScript,
 * storage, zoom and downloads, then picks what to show: an asset path from the intent's
 * NAVIGATION_PAGE extra, saved WebView state, or the URL held in a string resource. The pause and
 * resume callbacks pause and resume the WebView and the CookieSyncManager singleton, which
 * onCreate must have created first. The refresh item is kept in a field so showProgress and
 * hideProgress can swap its action view once the menu exists.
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

public class Custompage158664 extends SherlockActivity implements Custompage158620 {

	WebView webView;
	private MenuItem refreshItem;

	private static IconProvider iconLookup = new IconProvider();

	/**
	 * Finds the public no-argument WebView method with this name through reflection and calls it.
	 * A missing method, or one that throws, is ignored. Nothing happens before onCreate has set
	 * webView.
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
	 * -1 means no style has been chosen yet. onCreate fills it from
	 * ActionBarHelper.getActionBarStyle only while it still holds -1, and onStart reapplies
	 * whatever value it holds.
	 */
	int actionBarMode = -1;
	private int savedActionBarMode = -1;
	boolean pendingFlag = false;
	boolean progressOnMenuCreate = false;
	/**
	 * Read only in onCreate, so it must be true before that call for WebView geolocation to be
	 * turned on.
	 */
	boolean geolocationEnabled = false;
	/**
	 * A single switch for four settings in onCreate: zoom controls, zoom support, overview mode
	 * and wide viewport.
	 */
	private boolean zoomEnabled = true;

	/**
	 * Does nothing until onCreateOptionsMenu has stored refreshItem. Until then,
	 * progressOnMenuCreate is what gets the spinner shown when the menu is built.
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
		// The hook runs before the default back handling, which may finish the activity.
		ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage158664);

		// Setup our action bar.
		if (actionBarMode == -1)
			actionBarMode = ActionBarHelper.getActionBarStyle(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.setupHomeButton(actionBar, false,
					iconLookup.getIcon(this, "button_grid"));
			ActionBarHelper.applyTheme(this, actionBar, actionBarMode);
		}

		// Creates the singleton that onPause and onResume later fetch with getInstance, so it must
		// exist before either runs.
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
		// Page databases go under the app's own data directory, built from the package name as
		// /data/data/<package>/databases/.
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

		// Stays "" when there is no intent. getStringExtra gives null when the extra is absent,
		// and the check below treats that as no path.
		String navigationPath = "";

		Intent data = getIntent();

		if (data != null)
			navigationPath = data
					.getStringExtra("com.mivorio.dev331365.app337165.NAVIGATION_PAGE");

		// A null or empty path, or one that leaves the asset folder, restores saved WebView state if
		// there is any, and otherwise loads the resource URL. Saved state is ignored whenever a path
		// inside the folder is given.
		if (navigationPath == null || navigationPath.equals("")
				|| !CustomWebViewClient.staysInAssetFolder("file:///android_asset/Custompage158664" + navigationPath))
			if (savedInstanceState != null)
				webView.restoreState(savedInstanceState);
			else
				webView.loadUrl(getString(R.string.Custompage158664_webview_content));
		else
			webView.loadUrl("file:///android_asset/Custompage158664"
					+ navigationPath);

		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		ActivityHooks.onCreate(this, contentLayout, ContentMode.NONE);
		AnalyticsTracker.track(this);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Id 0 is built by DialogFactory. Any other id returns whatever the superclass gives.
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
		// Both menu resources are inflated into one menu, the WebView one first. The refresh item
		// is looked up afterwards and stays null if neither resource has it.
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
		// Back steps through the WebView history first. Returning true consumes the key, so
		// onBackPressed and its hook run only when there is no page to go back to.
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
				// Items other than refresh go to ActionBarHelper first and reach the superclass
				// only if it declines them.
				handled = ActionBarHelper.handleMenuItem(this, item);
				if (!handled)
					handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		// Order: hook, superclass, WebView onPause, then cookie sync stops. onResume runs the same
		// steps in reverse order.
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
		// onCreate reads this state back only when the intent carries no navigation path inside the
		// asset folder.
		webView.saveState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityHooks.onStart(this);

		// Reapplies the style chosen in onCreate each time the activity becomes visible.
		ActionBar actionBar = getSupportActionBar();
		ActionBarHelper.updateActionBarTheme(actionBar, actionBarMode);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityHooks.onStop(this);
	}
}
