/*
 * Wraps the web app in a WebUIHelper, installs its UI delegate before running the builder on it,
 * and returns the app for chaining.
 */
package com.bramenia.android.leo.cm.basewebapp

import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp

fun BaseWebApp.bindWebUI(builder: WebUIHelper.() -> Unit): BaseWebApp {
    WebUIHelper(this).apply {
        installUiDelegate()
        builder()
    }
    return this
}
