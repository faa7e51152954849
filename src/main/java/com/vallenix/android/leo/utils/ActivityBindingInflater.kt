/*
 * Adapts a binding factory that takes a layout inflater into a no-argument function that, on each
 * invoke, inflates with the stored activity's current layout inflater.
 */
package com.vallenix.android.leo.utils

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Inflates a binding with the activity's layout inflater.
 */
class ActivityBindingInflater(
    private val bindingInflater: (layoutInflater: LayoutInflater) -> ViewBinding,
    private val activity: Activity
) : () -> ViewBinding {
    override fun invoke() = bindingInflater.invoke(activity.layoutInflater)
}
