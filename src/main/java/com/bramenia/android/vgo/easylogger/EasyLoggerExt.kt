/*
 * Extension helpers that log clicks and events from activities, fragments, view holders and views,
 * and carry tracking data on views and intents. Each logging helper builds a fresh LoggerParams,
 * runs the caller's builder on it, then hands it to logClick, logEvent or log on the target view.
 * Activity variants resolve that view through getContentChildView, so they do nothing when the
 * content holds zero or several children. Referrer params move between screens as a Serializable
 * intent extra.
 */
package com.bramenia.android.vgo.easylogger

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * content 下只有一个子 View 时返回该 View，否则返回 null
 */
fun Activity?.getContentChildView() =
    this?.findViewById<ViewGroup>(android.R.id.content)?.takeIf { it.childCount == 1 }?.getChildAt(0)

/**
 * Stored in the view tag under a fixed id; reads give null when the tag is unset or holds
 * something that is not a ParamsFiller.
 */
var View.loggerModel: ParamsFiller?
    get() = getTag(R.id.vgo_easylogger_model_tag) as? ParamsFiller
    set(value) = setTag(R.id.vgo_easylogger_model_tag, value)

val View.loggerParams: LoggerParams
    get() = collectParams(this)

/**
 * Gives null when the extra is absent; an extra of another type under this key makes the cast
 * throw.
 */
fun Intent.getReferrerParams(): LoggerParams? = getSerializableExtra("referrer_params") as LoggerParams?

fun Intent.setReferrerParams(params: LoggerParams?) {
    // A null argument leaves the intent untouched, so any earlier referrer extra stays in place.
    if (params != null) {
        putExtra("referrer_params", params)
    }
}

/**
 * JvmOverloads adds a Java overload without the builder, which then defaults to no changes.
 */
@JvmOverloads
fun Activity?.logEventActivity(
    eventName: String,
    builder: LoggerParams.() -> Unit = {}
) = getContentChildView()?.logEventView(eventName, builder)

@JvmOverloads
fun Activity?.logClickActivity(
    eventName: String,
    builder: LoggerParams.() -> Unit = {}
) = getContentChildView()?.logClickView(eventName, builder)

@JvmOverloads
fun View?.logClickView(
    eventName: String,
    builder: LoggerParams.() -> Unit = {}
) = this?.let { it.logClick(eventName, LoggerParams().also(builder)) }

@JvmOverloads
fun Activity?.logActivity(
    eventName: String,
    builder: LoggerParams.() -> Unit = {}
) = getContentChildView()?.let { it.log(eventName, LoggerParams().also(builder)) }

/**
 * requireView throws IllegalStateException when the fragment has no view yet, so this is not
 * silently skipped like a null fragment.
 */
@JvmOverloads
fun Fragment?.logClickFragment(
    eventName: String,
    builder: LoggerParams.() -> Unit = {}
) = this?.requireView()?.logClickView(eventName, builder)

@JvmOverloads
fun RecyclerView.ViewHolder?.logClickViewHolder(
    eventName: String,
    builder: LoggerParams.() -> Unit = {}
) {
    this?.itemView?.logClickView(eventName, builder)
}

@JvmOverloads
fun View?.logEventView(
    eventName: String,
    builder: LoggerParams.() -> Unit = {}
) = this?.let { it.logEvent(eventName, LoggerParams().also(builder)) }

@JvmOverloads
fun Fragment?.logEventFragment(
    eventName: String,
    builder: LoggerParams.() -> Unit = {}
) = this?.requireView()?.logEventView(eventName, builder)
