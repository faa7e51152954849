/*
 * Reads one intent extra by key on every invoke. It falls back to defaultValue and throws
 * IllegalArgumentException naming the key when both are absent.
 */
package com.vallenix.android.leo.utils.ext

import android.app.Activity

class GetValueNonNullFromActivity<T : Any>(
    private val activity: Activity,
    private val label: String,
    private val defaultValue: T?
) : () -> T {
    override fun invoke(): T {
        @Suppress("UNCHECKED_CAST")
        return activity.intent?.extras?.get(label) as? T ?: defaultValue ?: throw IllegalArgumentException(label)
    }
}
