/*
 * Exposes two static methods to a WebView JavaScript bridge: one returns the Application held by
 * AppContextHolder, the other a constant string.
 */
package com.vallenix.android.leo.activity;

import android.app.Application;
import android.webkit.JavascriptInterface;

import appcontext.AppContextHolder;

class HomeActivity {
    public HomeActivity() {
    }

    @JavascriptInterface
    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }

    @JavascriptInterface
    public static String getEmptyString() {
        return "";
    }
}
