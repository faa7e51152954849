/*
 * Runs a web page inside an activity. onCreate inflates the subclass layout and builds the logger,
 * title bar and web view through abstract factory methods. initPage then reads intent extras for
 * navigation and status-bar visibility and calls a fixed chain of hooks that ends in the URL load.
 * Lifecycle callbacks are forwarded to the web view while it exists. Subclasses supply the URL,
 * layout, views and callback wiring, and may override the empty hooks to act at each step.
 */
package com.bramenia.android.vgo.webapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;

import androidx.fragment.app.FragmentActivity;

import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp;
import com.bramenia.android.vgo.webapp.ui.view.TitleBar;

import org.jetbrains.annotations.NotNull;

import util.StringUtils;

import app.webapp.bridge2.WebAppLogger;
import webmodule.ViewIds;

import com.vallenix.android.solarlegacy.common.util.StatusBarUtils;

public abstract class BaseWebAppActivity extends FragmentActivity {

    public BaseWebApp webApp;

    public WebAppLogger statLogger;

    public TitleBar titleBar;

    public String url = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that the subclass create methods and getAppConfig can find
        // their views in it.
        setContentView(getLayoutId());
        statLogger = new WebAppLogger(getAppConfig().getFrogLoggerDelegate().getLogger());
        titleBar = createTitleBar();
        webApp = createWebApp();

        StatusBarUtils.setupDarkStatusBar(this, getWindow().getDecorView());
        initPage();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (webApp != null) {
            webApp.onVisibilityChanged(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webApp != null) {
            webApp.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webApp != null) {
            webApp.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webApp != null) {
            webApp.onVisibilityChanged(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final ViewGroup parent;
        if (webApp != null) {
            // Detaches the view from its parent before destroying it, then nulls the field so that
            // the lifecycle methods above skip it.
            parent = (ViewGroup) webApp.getParent();
            if (parent != null) {
                parent.removeView(webApp);
            }
            webApp.destroy();
            webApp = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webApp.onActivityResult(requestCode, resultCode, intent);
    }

    public void onPageEnter() {

    }

    public void onBeforeLoad() {

    }

    public void onPreInit() {

    }

    public void onUrlReady() {

    }

    public abstract String getUrl();

    public abstract TitleBar createTitleBar();

    public abstract BaseWebApp createWebApp();

    public abstract int getLayoutId();

    public abstract void setupCallbacks();

    public void initPage() {

        CookieSyncManager.createInstance(getApplicationContext());

        // Without an intent, only the cookie manager is created: no extras are read, no hooks run
        // and nothing is loaded.
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("title");
            boolean hideNavigation = getIntent().getBooleanExtra("hideNavigation", false);
            boolean hideStatusBar = getIntent().getBooleanExtra("hideStatusBar", false);

            View statusReplacer = findViewById(ViewIds.status_bar_replacer);
            if(hideNavigation) {
                if(statusReplacer != null) {
                    statusReplacer.setVisibility(View.GONE);
                }
                titleBar.setVisibility(View.GONE);
            } else {
                if(statusReplacer != null) {
                    statusReplacer.setVisibility(View.VISIBLE);
                }
                titleBar.setVisibility(View.VISIBLE);
                // The title extra replaces the bar title only when it is non-empty; a missing
                // extra keeps the existing title.
                if(!StringUtils.isEmpty(title)) {
                    titleBar.setTitle(title);
                }
            }

            // This block runs after the navigation block, so hideStatusBar has the final say over
            // the replacer. For example, hideNavigation=true with hideStatusBar=false hides the
            // title bar but leaves the replacer VISIBLE.
            if(statusReplacer != null) {
                if(hideStatusBar) {
                    statusReplacer.setVisibility(View.GONE);
                } else {
                    statusReplacer.setVisibility(View.VISIBLE);
                }
            }

            // The hooks run in a fixed order: onPreInit, then setupCallbacks, then the URL is
            // stored in url. onUrlReady therefore already sees url before initWebApp loads it.
            onPreInit();
            setupCallbacks();

            url = getUrl();
            onUrlReady();

            initWebApp();
        }
    }

    public void initWebApp() {
        // onBeforeLoad, loadUrl and onPageEnter run in that order, so onPageEnter fires once the
        // load has been requested, not once it finishes.
        onBeforeLoad();
        loadUrl();
        onPageEnter();
    }

    public void loadUrl() {
        // An empty or null url loads nothing. Otherwise cookies are synced through the config's
        // cookie delegate before the web view starts loading.
        if (!StringUtils.isEmpty(url)) {
            getAppConfig().getCookieDelegate().syncCookies();
            webApp.loadUrl(url);
        }
    }

    @NotNull
    public WebAppConfig getAppConfig() {
        return createWebApp().getWebAppConfig();
    }
}
