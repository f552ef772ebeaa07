/*
 * Shows one web page in a WebView inside an ActionBarSherlock activity that has a themed action
 * bar and a refresh item. onCreate configures the WebView and then picks what to load. It loads a
 * page named in the launching Intent under the Custompage158647 asset folder, or else restores
 * history from the saved bundle, or else loads the URL held in a string resource. Lifecycle
 * callbacks forward to ActivityHooks and pause or resume the WebView and cookie syncing together.
 * showProgress and hideProgress act on the refresh item captured when the menu is built, so they
 * do nothing before that.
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

public class Custompage158647 extends SherlockActivity implements Custompage158620
{
	/**
	 * -1 marks the style as not yet resolved; onCreate fills it from ActionBarHelper and onStart
	 * reapplies that same value on every start.
	 */
	int themeId = -1;
	private int savedThemeId = -1;
	
	boolean stateFlag = false;
	
	WebView webView;
	
	boolean showProgressOnMenu = false;
	boolean geolocationEnabled = false;
	private boolean zoomEnabled = true;
	
	
	private static IconProvider resourceLookup = new IconProvider();
	
	/**
	 * Stays null until onCreateOptionsMenu runs, which is why the progress methods check it.
	 */
	private MenuItem refreshItem;

	// Invokes a no-argument WebView method by name; failures are ignored.
	private void invokeWebViewMethod(String methodName) {
		if(webView!=null) {
			try {
				Method m = WebView.class.getMethod(methodName, new Class[]{});
				m.invoke(webView, new Object[]{});
			} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompage158647);

		if(themeId==-1) {
			themeId = ActionBarHelper.getActionBarStyle(this);
		}
		
		ActionBar ab = getSupportActionBar();
		if(ab!=null) {
			ActionBarHelper.setupHomeButton(ab, false, resourceLookup.getIcon(this, "button_grid"));
			ActionBarHelper.applyTheme(this, ab, themeId);
		}
	
		CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(R.id.webView1);
		webView.setWebChromeClient(new CustomWebChromeClient(this, (byte) 0));
		if(geolocationEnabled) 
			webView.getSettings().setGeolocationEnabled(true);
		webView.setWebViewClient(new CustomWebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		// Enable HTML5 DB and DOM Storage API
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// setPluginState exists only from API level 8, so it runs only above ECLAIR_MR1, which is
		// API 7.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		
		webView.setDownloadListener(new CustomDownloadListener(this));	
	
		// getStringExtra returns null when the extra is absent, so page can end up null as well as
		// empty.
		String page = "";
		Intent navigationIntent = this.getIntent();
		if(navigationIntent!=null) {
			page = navigationIntent.getStringExtra("com.mivorio.dev331365.app337165.NAVIGATION_PAGE");
		}
		
		if(page!=null && !page.equals("")
				&& CustomWebViewClient.staysInAssetFolder("file:///android_asset/Custompage158647" + page)) {
			String path = "file:///android_asset/Custompage158647" + page;
			webView.loadUrl(path);
		} else if(savedInstanceState!=null) {
			webView.restoreState(savedInstanceState);
		} else {
			String path = getString(R.string.Custompage158647_webview_content);
			webView.loadUrl(path);
		}
		
		ActivityHooks.onCreate(this, (LinearLayout)findViewById(R.id.contentLayout), ContentMode.NONE);
		
		AnalyticsTracker.track(this);
	}

	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog;
		
		switch(id)
		{
		case 0:
			// Only id 0 is built here; any other id gets the default Activity behavior.
			dialog = DialogFactory.createDialog(this);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		// Captured so the progress methods can swap its action view; a showProgress call made
		// before the menu existed did nothing, so the flag is replayed here.
		refreshItem = menu.findItem(R.id.refresh);
		if(showProgressOnMenu) {
			showProgress();
		}
		
		return super.onCreateOptionsMenu(menu);
	}

	
	@Override
	protected void onDestroy()
	{
		ActivityHooks.onDestroy(this);
		super.onDestroy();
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With page history, back navigates inside the WebView and consumes the key, so the
		// activity stays open; only without history does default handling run and reach
		// onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// Refresh reloads the current page and reports the item as handled even when there is no
		// WebView.
		case R.id.refresh:
			if(webView!=null) {
				webView.reload();
			}
			break;
		default: {
			return ((ActionBarHelper.handleMenuItem(this, item)) || super.onOptionsItemSelected(item));
		}
		}

		return true;
	}
 
	
	@Override
	protected void onPause()
	{
		// Pausing the WebView by reflection and stopping cookie syncing;
		// CookieSyncManager.getInstance relies on createInstance having run in onCreate.
		ActivityHooks.onPause(this);
		super.onPause();
		
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	
	@Override
	protected void onPrepareDialog(int id, Dialog dialog)
	{
		super.onPrepareDialog(id, dialog);
	}	

	
	@Override
	protected void onResume()
	{
		super.onResume();

		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		
		ActivityHooks.onResume(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stores the WebView's back/forward history, which onCreate restores only when the Intent
		// names no page.
		webView.saveState(outState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		ActivityHooks.onStart(this);
		ActionBar actionBar = getSupportActionBar();
		ActionBarHelper.updateActionBarTheme(actionBar, themeId);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		
		ActivityHooks.onStop(this);
	}
	
	public final void showProgress() {
		if(refreshItem!=null) {
			refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
		}
	}

	public final void hideProgress() {
		if(refreshItem!=null) {
			refreshItem.setActionView(null);
		}                              
	}

	/**
	 * Returns the showProgressOnMenu flag, which neither showProgress nor hideProgress changes.
	 */
	public final boolean isProgressShown() {
		return showProgressOnMenu;
	}

	public final boolean isGeolocationEnabled() {
		return geolocationEnabled;
	}
	
}
