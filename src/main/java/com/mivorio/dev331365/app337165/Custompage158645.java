/*
 * Displays one WebView page inside an action-bar activity. onCreate applies the action bar theme,
 * configures the web view's scripting, storage, zoom, download handling and shared clients, and
 * then picks what to show: an asset page from an intent extra, saved history, or the default URL
 * from a string resource. Lifecycle callbacks forward to ActivityHooks while pausing and resuming
 * the web view and cookie syncing. The Refresh item reloads the page and can show a spinner, and
 * Back walks the web history before the activity closes.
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

public class Custompage158645 extends SherlockActivity implements Custompage158620 {
    /**
     * Static, so a single provider serves every instance of this activity; here it only supplies
     * the grid icon for the home button.
     */
    private static IconProvider iconProvider = new IconProvider();
    
    /**
     * -1 stands for no theme yet; onCreate sets it from the helper's action bar style, and onStart
     * re-applies the value.
     */
    int themeIndex = -1;
    private int savedIndex = -1;
    
    boolean pendingReload = false;
    
    /**
     * Assigned in onCreateOptionsMenu only, so showProgress and hideProgress have no effect before
     * the menu is built.
     */
    private MenuItem refreshItem;
    /**
     * Puts the indeterminate progress layout in place of the Refresh icon; hideProgress clears the
     * action view to restore the plain item.
     */
    public final void showProgress() {
        if (refreshItem != null)
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);        
    }
    
    public final void hideProgress() {
        if (refreshItem != null)
            refreshItem.setActionView(null);        
    }

    /**
     * Reflects the flag, not what the menu currently shows, so it remains false while showProgress
     * displays the spinner.
     */
    public final boolean isProgressShown() {
        return showProgressOnMenu;
    }

    public final boolean isGeolocationEnabled() {
        return geolocationEnabled;
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
    	
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.custompage158645);
        
        // A theme assigned before onCreate survives; the helper is consulted only while the -1
        // sentinel is still set.
        if (themeIndex == -1) {
        	themeIndex = ActionBarHelper.getActionBarStyle(this);
        }
        
        ActionBar actionBar = getSupportActionBar();
        
        if (actionBar != null) {
	        ActionBarHelper.setupHomeButton(actionBar, false, iconProvider.getIcon(this, "button_grid"));  
	        ActionBarHelper.applyTheme(this, actionBar, themeIndex);
        }
        
        // Required before onResume and onPause call CookieSyncManager.getInstance, which fails
        // when no instance was created.
        CookieSyncManager.createInstance(this);
        
        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        // The flag is consulted only here, so setting it later does not change the web view.
        if (geolocationEnabled)
            webView.getSettings().setGeolocationEnabled(true);
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web SQL databases live in this app's private data directory, for example
        // /data/data/<package>/databases/.
        webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        // ECLAIR_MR1 is API level 7, so plugin support is turned on from API 8 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
       	    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }        

        // One flag drives all four zoom and viewport settings, so pages either get pinch zoom with
        // an overview-width layout or none of it.
        webView.getSettings().setBuiltInZoomControls(zoomEnabled);        
        webView.getSettings().setSupportZoom(zoomEnabled);        
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
        
        webView.setDownloadListener(new CustomDownloadListener(this));
        
        String navPage = "";
        Intent intent = getIntent();
        if (intent != null) {
        	// Yields null when the extra is absent; the check below treats that the same as an
        	// empty string.
        	navPage = intent.getStringExtra("com.mivorio.dev331365.app337165.NAVIGATION_PAGE");
        }
            
        if ((navPage != null) && !navPage.equals("")
        		&& CustomWebViewClient.staysInAssetFolder("file:///android_asset/Custompage158645" + navPage)) {
        	navPage = "file:///android_asset/Custompage158645" + navPage;
            
        	webView.loadUrl(navPage);
        } else {
            // Restores the history stored by onSaveInstanceState, for example after rotation,
            // instead of loading the default page again.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(getString(R.string.Custompage158645_webview_content));
            }
        }
        
        // configure the layout according to the specified layout info mode
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.contentLayout);
        
        ActivityHooks.onCreate(this, rootLayout, ContentMode.NONE);    
        
        AnalyticsTracker.track(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        
        ActivityHooks.onStart(this);
        
        // Re-applies the saved theme index whenever the activity becomes visible.
        ActionBarHelper.updateActionBarTheme(getSupportActionBar(), themeIndex);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Resumes the web view and cookie syncing after super.onResume, the reverse of what
        // onPause does.
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        
        ActivityHooks.onResume(this);
     
    }

    @Override
    protected void onPause() {
        // Hooks run ahead of super.onPause; the web view and cookie sync are paused after it.
        ActivityHooks.onPause(this);
        super.onPause();
        
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        ActivityHooks.onStop(this);
    }    

    @Override
    protected void onDestroy()
    {
        ActivityHooks.onDestroy(this);
    	super.onDestroy();
    }
    
    /**
     * Looks up a public no-argument WebView method by name and calls it reflectively, so a missing
     * or throwing method is ignored rather than crashing. A null webView means nothing is called.
     */
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try { 
                WebView.class.getMethod(methodName).invoke(webView);
                
            } catch ( NoSuchMethodException e ) {
            } catch ( IllegalAccessException e ) {
            } catch ( InvocationTargetException e ) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        ActivityHooks.onBackPressed(this);
        super.onBackPressed();
    }    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // Both menu resources are inflated into the same menu, giving Refresh alongside the
        // default items.
        inflater.inflate(R.menu.default_options_menu, menu);
        
        // Remembers Refresh for the progress methods and shows the spinner straight away if
        // showProgressOnMenu is already true.
        refreshItem = menu.findItem(R.id.refresh);
        if (showProgressOnMenu) {
        	showProgress();
        }
        
        return super.onCreateOptionsMenu(menu);
    }    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // True for Refresh; it turns false only when neither ActionBarHelper nor the superclass
        // handles the item.
        boolean handled = true;
        switch (item.getItemId()) {        
            case R.id.refresh:
                if (webView != null) {
                    webView.reload();
                }
                break;
            
            default: 
                if (!ActionBarHelper.handleMenuItem(this, item) && !super.onOptionsItemSelected(item))
                    handled = false;
        }        
        
        return handled;
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog result;
        
        switch (id) {
            // Dialog id 0 comes from DialogFactory; other ids fall back to the platform default,
            // which returns null.
            case 0:
                result = DialogFactory.createDialog(this);
                break;                
    
            default:
                result = super.onCreateDialog(id);
        }
        
        return result;
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }    
    
    WebView webView;
    
    boolean showProgressOnMenu = false;  
    boolean geolocationEnabled = false;

    private boolean zoomEnabled = true;
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the web view's back/forward list into the bundle that onCreate passes to
        // restoreState.
        webView.saveState(outState);
    }    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back first steps back through page history and consumes the key. When no history is
        // left, or for any other key, the default key handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
}
