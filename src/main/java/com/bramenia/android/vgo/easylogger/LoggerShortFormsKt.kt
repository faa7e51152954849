/*
 * Receiver-style forms pass builder through unchanged, and the owner-first forms below choose
 * among them by the owner's runtime type. builder defaults to an empty lambda, so extra params are
 * optional.
 */
package com.bramenia.android.vgo.easylogger

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

// Short forms callers use: `logClick("button") { setIfNull("name", "x") }` on an Activity,
// Fragment or View; each forwards to the logClick*/logEvent* forms of EasyLoggerExt.

fun Activity?.logClick(eventName: String, builder: LoggerParams.() -> Unit = {}) =
    logClickActivity(eventName, builder)

fun Activity?.logEvent(eventName: String, builder: LoggerParams.() -> Unit = {}) =
    logEventActivity(eventName, builder)

fun Fragment?.logClick(eventName: String, builder: LoggerParams.() -> Unit = {}) =
    logClickFragment(eventName, builder)

fun Fragment?.logEvent(eventName: String, builder: LoggerParams.() -> Unit = {}) =
    logEventFragment(eventName, builder)

/**
 * Same result as Fragment.logClick: both reach logClickFragment with the same arguments.
 */
fun Fragment?.logClickEvent(eventName: String, builder: LoggerParams.() -> Unit = {}) =
    logClickFragment(eventName, builder)

fun View?.logClick(eventName: String, builder: LoggerParams.() -> Unit = {}) =
    logClickView(eventName, builder)

fun View?.logEvent(eventName: String, builder: LoggerParams.() -> Unit = {}) =
    logEventView(eventName, builder)

// The same with the owner passed first: `logClick(this, "button") { setIfNull("name", "x") }`.
// The owner is an Activity, Fragment or View; any other owner logs nothing.

fun logClick(owner: Any?, eventName: String, builder: LoggerParams.() -> Unit = {}) {
    // owner is smart-cast in each branch, which picks the receiver form for that type; null
    // matches no branch either.
    when (owner) {
        is Activity -> owner.logClick(eventName, builder)
        is Fragment -> owner.logClick(eventName, builder)
        is View -> owner.logClick(eventName, builder)
    }
}

fun logEvent(owner: Any?, eventName: String, builder: LoggerParams.() -> Unit = {}) {
    // Same dispatch as logClick above, ending in the logEvent forms.
    when (owner) {
        is Activity -> owner.logEvent(eventName, builder)
        is Fragment -> owner.logEvent(eventName, builder)
        is View -> owner.logEvent(eventName, builder)
    }
}
