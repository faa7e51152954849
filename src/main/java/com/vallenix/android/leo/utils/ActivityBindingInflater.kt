package com.vallenix.android.leo.utils

import android.app.Activity
import android.view.LayoutInflater
import m1.a_2

/**
 * Inflates a binding with the activity's layout inflater.
 */
class ActivityBindingInflater(
    private val bindingInflater: (layoutInflater: LayoutInflater) -> a_2,
    private val activity: Activity
) : () -> a_2 {
    /**
     * Inflation is deferred until invoke, so the activity's layoutInflater is only read when the
     * binding is requested.
     */
    override fun invoke() = bindingInflater.invoke(activity.layoutInflater)
}
