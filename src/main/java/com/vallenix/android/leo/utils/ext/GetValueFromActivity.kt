/*
 * Lazily reads one intent extra by key on every invoke. It returns defaultValue when the intent,
 * extras, key or a non-null value is missing.
 */
package com.vallenix.android.leo.utils.ext

import android.app.Activity

class GetValueFromActivity<T>(
    private val activity: Activity,
    private val label: String,
    private val defaultValue: T
) : () -> T {
    override fun invoke(): T {
        @Suppress("UNCHECKED_CAST")
        return activity.intent?.extras?.get(label) as? T ?: defaultValue
    }
}
