/*
 * Collects logging params for a view and hands them to the event sink from LoggerProvider.
 * collectParams walks from the view up through its parents into one shared LoggerParams. On the
 * way, fragment roots, ParamsFiller views or each other view's loggerModel add their params. The
 * walk ends at the content view, where the hosting activity fills last and may first copy mapped
 * referrer values from its intent. The log helpers call collectParams and then pass the same
 * object to the sink.
 */
package com.bramenia.android.vgo.easylogger

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.R.id as ResIds

// The params this view logs with: its own and every filler's up to the content view and the activity.
fun View.getLoggerParams(): LoggerParams = collectParams(this)

// Walks up the view tree, letting every filler on the way add its params, and stops at the content view.
fun collectParams(node: View?, params: LoggerParams? = null): LoggerParams {
    var v = node
    // A passed-in params object is filled in place and returned, so callers' otherParams end up
    // holding every collected value.
    val ret = params ?: LoggerParams()
    while (v != null) {
        // The content view is where the activity's views begin, so the activity fills once here
        // and nothing above it is asked.
        if (android.R.id.content == v.id) {
            val act = findActivity(v)
            // ActivityParamsFiller must be tested before ParamsFiller because it extends it; with
            // the order swapped, referrer mapping would never run.
            when (act) {
                is ActivityParamsFiller -> {
                    mergeActivityParams(act, ret)
                }
                is ParamsFiller -> {
                    act.fillParams(ret)
                }
                else -> {
                    // do nothing
                }
            }

            break
        }
        // On a fragment's root view only the fragment is asked, not the view's own filler or
        // loggerModel.
        if (v.isFragmentView) {
            val f = v.getTag(androidx.fragment.R.id.fragment_container_view_tag)
            if (f is ParamsFiller) {
                f.fillParams(ret)
            }
            // The walk also ends when a parent is null or not a View, such as a detached view, and
            // then no activity params are added.
            v = v.parent as? View
        } else if (v is ParamsFiller) {
            v.fillParams(ret)
            v = v.parent as? View
        } else {
            v.loggerModel?.fillParams(ret)
            v = v.parent as? View
        }
    }
    return ret
}

/**
 * The cast fails for an activity that is not an ActivityParamsFiller. Example: extras {"src" to
 * "from"} with referrer src="push" passes ("from", "push") to setIfNull; an empty referrer value
 * is skipped.
 */
fun mergeActivityParams(activity: Activity, result: LoggerParams) {
    val fillerAct = activity as ActivityParamsFiller
    activity.intent.getReferrerParams()?.let { referrerParams ->
        fillerAct.getExtras()?.let { mappings ->
            for (mapping in mappings) {
                referrerParams[mapping.key]?.let { referrerValue ->
                    if (referrerValue.isNotEmpty()) {
                        result.setIfNull(mapping.value, referrerValue)
                    }
                }
            }
        }
    }
    // The activity's own fillParams runs after the referrer values are applied.
    fillerAct.fillParams(result)
}

/**
 * Unwraps ContextWrapper layers until an Activity turns up; returns null for an application or
 * other non-activity context.
 */
fun findActivity(view: View): Activity? {
    var context: Context = view.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun View.log(event: String, otherParams: LoggerParams?): LoggerParams {
    // Params are still collected and returned when no sink is registered.
    val params = collectParams(this, otherParams)
    // 记录页面onLog
    LoggerProvider.getEventSink()?.onLog(event, params)
    return params
}

fun View.logClick(event: String, otherParams: LoggerParams?): LoggerParams {
    val params = collectParams(this, otherParams)
    LoggerProvider.getEventSink()?.onClick(event, params)
    return params
}

fun View.logEvent(event: String, otherParams: LoggerParams?): LoggerParams {
    val params = collectParams(this, otherParams)
    LoggerProvider.getEventSink()?.onEvent(event, params)
    return params
}

/**
 * A view counts as a fragment root when its fragment_container_view_tag tag holds a Fragment.
 */
private val View.isFragmentView: Boolean
    get() = getTag(androidx.fragment.R.id.fragment_container_view_tag) is Fragment
