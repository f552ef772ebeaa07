/*
 * Shows one web page inside a WebView under a themed action bar. onCreate themes the action bar,
 * configures the WebView and attaches its chrome, web and download clients. It then picks the
 * first page: an asset path from the NAVIGATION_PAGE intent extra, else the state saved by
 * onSaveInstanceState, else the URL in a string resource. The inner clients share the activity's
 * fields: loadingIndicatorVisible drives a spinner on refreshItem, which exists only once
 * onCreateOptionsMenu has run, and geolocationEnabled decides permission answers. Lifecycle
 * callbacks forward to ActivityHooks and pause or resume the WebView and cookie syncing in
 * matching pairs.
 */
package com.mivorio.dev331365.app337165;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage158633 extends SherlockActivity {
    /**
     * Static, so it is shared by every instance; onCreate uses it once to fetch the home-button
     * icon.
     */
    private static IconProvider iconProvider = new IconProvider();

    /**
     * Null until onCreateOptionsMenu runs, and both spinner helpers check for null, so page
     * callbacks that fire before the menu exists change nothing.
     */
    private MenuItem refreshItem;

    WebView webView;

    /**
     * -1 means no style chosen yet; onCreate fills it from ActionBarHelper and onStart reapplies
     * the same value.
     */
    int themeId = -1;

    private int spareCounter = -1;
    boolean unusedFlag = false;
    /**
     * When true, the refresh item spins from page start to page finish; when false, onPageStarted
     * always clears the spinner.
     */
    boolean loadingIndicatorVisible = false;
    /**
     * Read in two places: the WebView settings in onCreate and the answer to a page's geolocation
     * prompt. With false, the setting stays off and prompts are refused.
     */
    boolean geolocationEnabled = false;
    /**
     * One switch for all four zoom-related WebView settings in onCreate.
     */
    private boolean zoomEnabled = true;

    /**
     * Replaces the refresh item's icon with an indeterminate progress layout.
     */
    protected final void showRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    /**
     * A null action view brings back the item's normal icon.
     */
    protected final void hideRefreshProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        // ActivityHooks sees the back press before the default handling runs.
        ActivityHooks.onBackPressed(this);

        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, so that findViewById can return webView1 and contentLayout below.
        setContentView(R.layout.custompage158633);

        // Check our basic theme/style information
        if (themeId == -1) {
            // Only looked up while still unset, so a value assigned earlier is kept.
            themeId = ActionBarHelper.getActionBarStyle(this);
        }

        // Configure the action bar and apply the theme to it
        final ActionBar actionBar = this.getSupportActionBar();
        // With no action bar, the home button and theme setup are skipped.
        if (actionBar != null) {
            final boolean showHome = false;
            ActionBarHelper.setupHomeButton(actionBar, showHome, iconProvider.getIcon(this, "button_grid"));
            ActionBarHelper.applyTheme(this, actionBar, themeId);
        }

		// Creates the CookieSyncManager that onPause and onResume later fetch with getInstance.
		CookieSyncManager.createInstance(Custompage158633.this);

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new Custompage158633ChromeClient());
        // The same flag is applied to permission prompts by the chrome client, so the setting and
        // the answer agree.
        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
        
        webView.setWebViewClient(new Custompage158633WebClient());
        // Pages get JavaScript, script-opened windows, a SQL database and DOM storage.
        webView.getSettings().setJavaScriptEnabled(true); 
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);        
        // Built from the package name; for a package com.example.app the path is
        // /data/data/com.example.app/databases/.
        String databasePath = "/data/data/" + getPackageName() + "/databases/";
        webView.getSettings().setDatabasePath(databasePath); 
        webView.getSettings().setDomStorageEnabled(true); 
        
	     // setPluginState exists from API level 8, the first level above ECLAIR_MR1, so older
	     // devices skip it.
	     if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
	   		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
	   	}

		// All four zoom settings follow zoomEnabled, so zoom controls and the overview layout
		// switch on or off together.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setSupportZoom(zoomEnabled);
		// Next two lines are to make it zoomed out a bit
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads are not saved by the WebView; the listener hands them to another app.
		webView.setDownloadListener(new Custompage158633DownloadListener());

		// getStringExtra returns null when the extra is absent, so the check below tests both null
		// and empty.
		String urlOverride = "";
		
		Intent linkMeIntent = getIntent();
		if (linkMeIntent != null) {
			urlOverride = linkMeIntent.getStringExtra("com.mivorio.dev331365.app337165.NAVIGATION_PAGE");
		}
		
		if(urlOverride != null && !urlOverride.equals("")
				&& staysInAssetFolder("file:///android_asset/Custompage158633" + urlOverride)) {
			String newURL = "file:///android_asset/Custompage158633" + urlOverride;
	        webView.loadUrl(newURL);
		} else if (savedInstanceState != null) {
			// Lifecycle event.  Restore previous webview position.
			webView.restoreState(savedInstanceState);
		} else {
	        // First start with no usable extra: load the URL held in this page's string resource.
	        webView.loadUrl(this.getString(R.string.Custompage158633_webview_content));
		}
		
		final LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		// Runs after the WebView is set up and hands ActivityHooks the content layout with
		// ContentMode.NONE.
		ActivityHooks.onCreate(this, contentLayout, ContentMode.NONE);

		AnalyticsTracker.track(this);
   }

	/**
	 * Copies each page title into the activity title and answers geolocation prompts from
	 * geolocationEnabled.
	 */
	private class Custompage158633ChromeClient extends WebChromeClient {
    
    	@Override
    	public void onReceivedTitle(WebView view, String title) {
        
    		super.onReceivedTitle(view, title);
    		Custompage158633.this.setTitle(title);
    	}
    
    	@Override
    	public void onGeolocationPermissionsShowPrompt(String origin,
    			GeolocationPermissions.Callback callback) {
    		// The last false means the answer is not remembered, so each new request from the
    		// origin asks again.
    		callback.invoke(origin, geolocationEnabled, false);
    	}
    
	}

	/**
	 * Turns any download into an ACTION_VIEW intent for its URL; the user agent, content
	 * disposition, MIME type and length are not used.
	 */
	private class Custompage158633DownloadListener implements android.webkit.DownloadListener {
		
		@Override
		public void onDownloadStart(String url, String userAgent,
				String contentDisposition, String mimetype, long contentLength) {
	    	Intent i = new Intent(Intent.ACTION_VIEW);
	    	i.setData(Uri.parse(url));
	    	// If no installed app can open the URL, the exception is caught and nothing else
	    	// happens.
	    	try {
	    		startActivity(i);
	    	} catch (ActivityNotFoundException e) {
	    	}
		}		
	}

		// Calls a WebView method by name via reflection, ignoring failures
		private void callWebViewMethod(String methodName) {
			// getMethod finds only public methods taking no arguments; if WebView lacks one with
			// this name, the lookup throws and the call is skipped.
			if (webView != null) {
				try {
					final Method method = WebView.class.getMethod(methodName);
					method.invoke(webView);
				} catch (NoSuchMethodException e) {
				} catch (IllegalAccessException e) {
				} catch (InvocationTargetException e) {
				}
			}
		}

		// Returns false if the URL path steps out of its folder via ".." segments
		private static boolean staysInAssetFolder(String url) {
			for (String segment : Uri.parse(url).getPathSegments()) {
				for (String part : segment.split("\\\\")) {
					if (part.equals("..")) {
						return false;
					}
				}
			}
			// No '..' part was found, and a URL with no path segments also ends here.
			return true;
		}

    /**
     * Drives the refresh spinner during loads and decides where each tapped link opens.
     */
    private class Custompage158633WebClient extends WebViewClient {
    	
    	@Override
    	public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	super.onPageStarted(view, url, favicon);
    		
    		if (loadingIndicatorVisible) {
    			showRefreshProgress();
    		} else {
    			hideRefreshProgress();
    		}
    		// Resets the window progress at the start of every page.
    		Custompage158633.this.setProgress(0);
    	}
        
    	@Override
    	public void onPageFinished(WebView view, String url) {
    		super.onPageFinished(view, url);
    		// Only needed when the flag is set, since onPageStarted already hid the spinner
    		// otherwise.
    		if (loadingIndicatorVisible) {
    			hideRefreshProgress();
    		}
    	}
    	
    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	    // tel: and geo: links go to other apps through ACTION_VIEW; when no app handles them
    	    // the tap does nothing.
    	    if (url.startsWith("tel:") || url.startsWith("geo:")) {
    	    	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    	    	try {
    	    		startActivity(intent);
    	    	} catch (ActivityNotFoundException e) {
    	    	}
    	    } else {
    	    	if (url.startsWith("file://")) {
    	    		if (!url.startsWith("file:///android_asset/")) {
    	    			url = url.replace("file:///", "file:///android_asset/");
    	    		}
    	    		// Returning true without loadUrl keeps the current page, so a path with a '..'
    	    		// segment is not opened.
    	    		if (!staysInAssetFolder(url)) {
    	    			return true;
    	    		}
    	    	}
    	    	// Every other link, http included, loads in this same WebView rather than in a
    	    	// browser.
    	    	view.loadUrl(url);
    	    }
    	    // Always true, because every branch has already dealt with the URL.
    	    return true;
    	}
    }    
    
    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog result = null;
         
    	// Id 0 comes from DialogFactory; other ids go to the default, which returns null for ids
    	// it does not know.
    	switch (id) {
        	case 0:
        		result = DialogFactory.createDialog(this);
        		break;
        	default:
        		result = super.onCreateDialog(id);
        		break;
    	}
    	return result;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        final MenuInflater inflater = this.getSupportMenuInflater();
        // Both menu resources fill the same menu; if neither holds R.id.refresh, refreshItem stays
        // null and the spinner calls do nothing.
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);
        
        // The menu can be built after a load has started, when onPageStarted found refreshItem
        // still null, so the spinner is shown here.
        if (loadingIndicatorVisible) {
        	showRefreshProgress();
        }
        
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityHooks.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result;
    	
    	// Back walks the WebView history first; only with no history left does the key reach the
    	// default handling and close the page.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
	        webView.goBack();
	        result = true;
    	} else {
    			result  = super.onKeyDown(keyCode, event);
    	}

    	return result;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
		boolean allDone = true;
		
        // Refresh reloads the current page and reports the item handled. Other items go to
        // ActionBarHelper first, then to the superclass if it returns false.
        switch (menuItem.getItemId()) {
            case R.id.refresh:
            	if (webView != null) {
            		webView.reload();
            	}
                break;
            default:
            	// Let ActionBarHelper handle the remaining items first
            	allDone = ActionBarHelper.handleMenuItem(this, menuItem);
            	if (!allDone) {
                    allDone = super.onOptionsItemSelected(menuItem);
            	}
            	break;
        }
        
        return allDone;
    }

    @Override
    protected void onPause() {
        // Hooks and super run first, then the WebView is paused and cookie syncing stops; onResume
        // undoes both.
        ActivityHooks.onPause(this);
        super.onPause();
        
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
  }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
     
     }

 @Override
 protected void onResume() {
     super.onResume();

     // The WebView and cookie syncing resume after super.onResume and before the hooks run.
     callWebViewMethod("onResume");
     CookieSyncManager.getInstance().startSync();

     ActivityHooks.onResume(this);
 }
 
 @Override
 protected void onSaveInstanceState(Bundle outState) {
	 super.onSaveInstanceState(outState);
	 // Stores the WebView history so that onCreate's restoreState branch can bring it back when no
	 // navigation extra is given.
	 webView.saveState(outState);
 }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs at every return to the foreground, so the hooks and the action bar theme
        // are reapplied each time using the themeId chosen in onCreate.
        ActivityHooks.onStart(this);

        // Reapply the theme to the action bar
        ActionBarHelper.updateActionBarTheme(this.getSupportActionBar(), themeId);
		
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Here the hooks run after the superclass, the reverse of onPause.
        ActivityHooks.onStop(this);
    }
}
