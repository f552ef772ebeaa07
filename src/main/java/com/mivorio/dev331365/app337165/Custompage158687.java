/*
 * Shows one WebView page inside an action-bar screen. onCreate sets up the bar, configures the
 * WebView and its clients, then loads one of three things: a page named by the intent under the
 * asset folder, else state saved by onSaveInstanceState, else a default URL from a string
 * resource. The refresh menu item reloads the page and can carry a spinner. Lifecycle callbacks
 * forward to ActivityHooks and pause or resume the WebView and cookie syncing, which relies on
 * onCreate having created the CookieSyncManager first. The back key walks the WebView's history
 * before leaving the screen.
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

public class Custompage158687 extends SherlockActivity implements Custompage158620 {

    WebView webView;
    /**
     * -1 marks the theme as not yet resolved; onCreate fills it in from ActionBarHelper, and
     * onStart reapplies whatever value it holds.
     */
    int actionBarTheme = -1;
    private int spareIndex = -1;
    boolean unusedFlag = false;
    /**
     * Read by onCreateOptionsMenu to put the spinner back on a rebuilt menu and reported by
     * isProgressShown; showProgress() and hideProgress() do not change it.
     */
    boolean showProgress = false;
    boolean geolocationEnabled = false;
    /**
     * Drives all four zoom and viewport settings in onCreate together, so they are either all on
     * or all off.
     */
    private boolean zoomEnabled = true;
    private static IconProvider iconProvider = new IconProvider();

    // Calls a no-argument WebView method by name, ignoring any failure.
    private void invokeWebViewMethod(String name) {
        if (webView != null) {
            // A missing method, for example on a WebView without public onPause or onResume, lands
            // in the empty catches, so the lifecycle callers simply go on.
            try {
                WebView.class.getMethod(name, new Class[]{}).invoke(webView);
            } catch (NoSuchMethodException e) {
            }
            catch (IllegalAccessException ex) {
            }
            catch (InvocationTargetException ex) {
            }
        }
    }

    /**
     * Null until onCreateOptionsMenu runs, which makes showProgress and hideProgress quiet no-ops
     * before the menu exists.
     */
    private MenuItem refreshItem;
    public final void showProgress()  {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    public final void hideProgress()  {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    public final boolean isProgressShown() {
        return showProgress;
    }

    public final boolean isGeolocationEnabled() {
        return geolocationEnabled;
    }

    @Override
    public void onBackPressed() {
        ActivityHooks.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage158687);

        // Resolves the style only while the -1 sentinel is still in place, so a value set before
        // onCreate is kept.
        if (actionBarTheme == -1) {
            actionBarTheme = ActionBarHelper.getActionBarStyle(this);
        }
 
        final ActionBar bar = getSupportActionBar();
        if (bar != null)
        {
            ActionBarHelper.setupHomeButton(bar, false, iconProvider.getIcon(this, "button_grid"));
            ActionBarHelper.applyTheme(this, bar, actionBarTheme);
        }

        // Must run before onPause and onResume, because their CookieSyncManager.getInstance()
        // calls fail if no instance was created.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient(this, (byte) 0));
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
       
        webView.setWebViewClient(new CustomWebViewClient(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        // Example: for package name a.b this yields /data/data/a.b/databases/.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath);
        
        webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API 7, so plugins are switched on from API 8 upward, where setPluginState
        // exists.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new CustomDownloadListener(this));

        // Starts empty, so a null intent skips to the saved-state branch; getStringExtra returns
        // null when the extra is absent.
        String navPage = "";
        Intent intent = getIntent();
        if (intent != null) {
            navPage = intent.getStringExtra("com.mivorio.dev331365.app337165.NAVIGATION_PAGE");
        }
        // A non-empty navigation page inside the asset folder wins over saved state; a missing or
        // empty extra, or one that leaves the folder, falls through.
        if ((navPage != null) && (!navPage.equals(""))
                && CustomWebViewClient.staysInAssetFolder("file:///android_asset/Custompage158687" + navPage)) {
            String url = "file:///android_asset/Custompage158687"+ navPage;
            webView.loadUrl(url);
        } else {
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(this.getString(R.string.Custompage158687_webview_content));
            }
        }

        // Runs after setContentView so that contentLayout can be found.
        ActivityHooks.onCreate(this,(LinearLayout)findViewById(R.id.contentLayout),ContentMode.NONE);
        AnalyticsTracker.track(this);
    }

    /**
     * Dialog id 0 comes from DialogFactory; any other id goes to the Activity default, which
     * yields null unless overridden.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch(id) {
        case 0:
            dialog = DialogFactory.createDialog(this);
            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    /**
     * Both menus go into the same Menu, webview items first; refreshItem is captured afterwards so
     * a pending spinner can be put back on the new item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);            
        if (showProgress) {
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
     * Back steps through the WebView history while there is any; only on the first page does the
     * key reach the default Activity handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refresh returns true even when webView is null. Other items try ActionBarHelper first, then
     * the superclass, and the method returns false only when neither handles the item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                webView.reload();
            }
        break;    
        
        default:
            if (!ActionBarHelper.handleMenuItem(this, item)) {
                if (!super.onOptionsItemSelected(item)) {
                    return false;
                }
            } 
            break;
        }
        return true;
    }

    /**
     * The hook runs before the superclass pause, then the WebView and cookie syncing are paused;
     * onResume restarts the same two with the hook last.
     */
    @Override
    protected void onPause() {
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

    /**
     * Saves the WebView state after the superclass so onCreate can restore it when no navigation
     * page is given.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    /**
     * Reapplies the theme each time the screen becomes visible, using the value onCreate resolved.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ActivityHooks.onStart(this);
        ActionBarHelper.updateActionBarTheme(getSupportActionBar(), actionBarTheme);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityHooks.onStop(this);
    }
}
