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

/**
 * Activity showing one WebView page. The source is picked in this order: the NAVIGATION_PAGE
 * extra, then saved state, then the string resource.
 */
public class Custompage158639 extends SherlockActivity implements Custompage158620 {

  private static IconProvider resourceLookup = new IconProvider();

  /**
   * Action bar style; -1 until it is determined in onCreate.
   */
  int actionBarStyle = -1;

  private int pendingIndex = -1;
  boolean restartFlag = false;
  boolean refreshing = false;
  boolean geolocationEnabled = false;
  private boolean zoomEnabled = true;

  WebView webView;
  private MenuItem refreshItem;
  
  /**
   * Calls a public no-argument WebView method by name through reflection. It is a no-op while
   * webView is null. A missing method, denied access, or an exception thrown by the method are all
   * swallowed, so lifecycle callbacks never fail here.
   */
  private void invokeWebViewMethod(String methodName) {
    if (webView != null) {
      try {
        Method method = WebView.class.getMethod(methodName);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
        // Do nothing, not available for the current API level.
      } catch (IllegalAccessException e) {
        // Do nothing, not allowed to call.
      } catch (InvocationTargetException e) {
        // Do nothing, exception from the invoked method.
      }
    }
  }
  
  /**
   * Show a progress indicator in the action bar indicating that a process is
   * running that requires the user to wait.
   */
  public final void showProgress() {
    if (refreshItem != null) {
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }

  /**
   * Hide a progress indicator in the action bar.
   */
  public final void hideProgress() {
    if (refreshItem != null) {
      refreshItem.setActionView(null);
    }
  }

  public final boolean isProgressShown() {
    return refreshing;
  }

  public final boolean isGeolocationEnabled() {
    return geolocationEnabled;
  }
  
	/**
	 * This method is invoked when the Android back button is pressed.
	 */
	@Override
	public void onBackPressed() {
	  ActivityHooks.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
  public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custompage158639);

    // Determine the style of the action bar.
    if (actionBarStyle == -1) {
      actionBarStyle = ActionBarHelper.getActionBarStyle(this);
    }

    // Configure the action bar.
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ActionBarHelper.setupHomeButton(ab, false, resourceLookup.getIcon(this, "button_grid"));
      ActionBarHelper.applyTheme(this, ab, actionBarStyle);
    }

		// Must run before onPause and onResume call CookieSyncManager.getInstance(), which throws
		// if no instance has been created.
		CookieSyncManager.createInstance(this);

		webView = (WebView)findViewById(R.id.webView1);
		
		webView.setWebChromeClient(new CustomWebChromeClient(this, (byte) 0));

		if (geolocationEnabled) {
			webView.getSettings().setGeolocationEnabled(true);
		}
		
		webView.setWebViewClient(new CustomWebViewClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// setPluginState exists only from API level 8, so older devices skip it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		webView.setDownloadListener(new CustomDownloadListener(this));

		String page = "";
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is absent. Null and empty both fall
			// through to saved state or the default page.
			page = intent.getStringExtra("com.mivorio.dev331365.app337165.NAVIGATION_PAGE");
		}

		if (page != null && !page.equals("")
				&& CustomWebViewClient.staysInAssetFolder("file:///android_asset/Custompage158639" + page)) {
			String url = "file:///android_asset/Custompage158639" + page;
			webView.loadUrl(url);
		}
		else if (savedInstanceState != null) {
			// Restore the state of the WebView.
			webView.restoreState(savedInstanceState);
		}
		else {
			// Load the initial page.
			webView.loadUrl(getString(R.string.Custompage158639_webview_content));
		}

		LinearLayout rootLayout = (LinearLayout) findViewById(R.id.contentLayout);
    ActivityHooks.onCreate(this, rootLayout, ContentMode.NONE);
    AnalyticsTracker.track(this);
	}

	
	@Override
  protected Dialog onCreateDialog(int id) {
	  Dialog ret = null;
    switch (id) {
      case 0:
        ret = DialogFactory.createDialog(this);
        break;
      default:
        ret = super.onCreateDialog(id);
    }
    return ret;
  }

  @Override
	public boolean onCreateOptionsMenu(Menu menu) {
	  MenuInflater menuInflater = getSupportMenuInflater();
	  // Both menus are inflated before findItem, so the refresh item may come from either
	  // resource. If neither has it, refreshItem stays null and the progress methods do nothing.
	  menuInflater.inflate(R.menu.webview_options_menu, menu);
	  menuInflater.inflate(R.menu.default_options_menu, menu);

	  // Show the progress indicator if required.
    refreshItem = menu.findItem(R.id.refresh);
    if (refreshing) {
      showProgress();
    }

    return super.onCreateOptionsMenu(menu);
	}

  @Override
	protected void onDestroy() {
	  ActivityHooks.onDestroy(this);
		super.onDestroy();
	}

  /**
	 * Invoked when a key is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// If the webView supports a navigation operation then implement it and return true.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// Back first walks the WebView history. Only with no history left does the key reach
			// super and then onBackPressed. webView is not null-checked here.
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean ret = true;

    switch (item.getItemId()) {
      case R.id.refresh:
        if (webView != null) {
          webView.reload();
        }
        break;
      default:
        // If the helper didn't handle the item, let the parent activity handle it.
        if (!ActionBarHelper.handleMenuItem(this, item)) {
          // false is returned only when neither the helper nor the parent activity consumes the
          // item.
          if(!super.onOptionsItemSelected(item)) {
            ret = false;
          }
        }
        break;
    }

    return ret;
  }

  @Override
  protected void onPause() {
    ActivityHooks.onPause(this);
    super.onPause();
    // The WebView pauses and cookie sync stops after the hooks and super. onResume restarts both
    // before its hook, so the hooks stay outermost.
    invokeWebViewMethod("onPause");
    CookieSyncManager.getInstance().stopSync();
  }

	@Override
  protected void onPrepareDialog(int id, Dialog dialog) {
    switch (id) {
      default:
        super.onPrepareDialog(id, dialog);
        break;
    }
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
    // Save the state of the WebView.
    webView.saveState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();
    ActivityHooks.onStart(this);

    // Apply the action bar style.
    ActionBarHelper.updateActionBarTheme(getSupportActionBar(), actionBarStyle);
  }

  @Override
  protected void onStop() {
    super.onStop();
    ActivityHooks.onStop(this);
  }

}
