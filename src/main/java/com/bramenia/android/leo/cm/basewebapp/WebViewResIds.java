package com.bramenia.android.leo.cm.basewebapp;

/**
 * View tag ids used by the secure WebView.
 */
public final class WebViewResIds {

    /**
     * Both ids are used as View tag keys, so they must stay distinct from each other.
     */
    public static final int cm_secure_webview_tag = 2131362091;
    public static final int cm_secure_webview_verify_fail_reason = 2131362092;
}
