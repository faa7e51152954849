/*
 * Two single-method listeners with no arguments or result; an implementation reacts only through
 * that one call.
 */
package com.bramenia.android.vgo.webappinterface

/** Told when the web app's page is shown again (BaseWebApp.triggerAppearCallback). */
interface WebAppApiAppearCallback {
    fun onAppear()
}

/** Told when the host asks the page to scroll to its top (BaseWebApp.triggerScrollToTopCallback). */
interface WebAppApiScrollToTopCallback {
    fun onScrollToTop()
}
