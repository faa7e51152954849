/*
 * Resolves the Activity behind this NestedScrollWebApp by trying, in order, its own context, its
 * parent view's context, the current activity from ActivityStack, then the superclass getter. A
 * failure in that last step is uploaded through ErrorLogger and rethrown, so callers still get the
 * exception.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.preloadweb

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.vallenix.android.leo.imgsearch.sdk.ui.NestedScrollWebApp
import com.bramenia.android.vgo.webapp.WebAppConfig

import db.ErrorLogger
import kotlin.jvm.JvmOverloads
import app.activity.ActivityStack

class BaseWepAppFixed @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    webAppConfig: WebAppConfig? = null,
) : NestedScrollWebApp(
    context,
    attrs,
    webAppConfig
) {


    override val activity: Activity get() {
        val context = context
        if (context is Activity) context?.let { return it }
        getParentViewActivity()?.let { return it }
        ActivityStack.currentActivity()?.let { return it }
        try {
            return super.activity
        } catch (t: Throwable) {
            ErrorLogger.getInstance().upload("BaseWepAppFixed.getActivity", emptyMap(), t)
            throw t
        }
    }

    private fun getParentViewActivity(): Activity? {

        // Null when there is no parent, the parent is not a ViewGroup, or the parent's context is
        // not an Activity.
        return (parent as? ViewGroup)?.context as? Activity

    }
}
