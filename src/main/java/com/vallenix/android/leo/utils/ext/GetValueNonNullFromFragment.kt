/*
 * Reads one fragment argument by key on every invoke. It falls back to defaultValue and throws
 * IllegalArgumentException naming the key when both are absent.
 */
package com.vallenix.android.leo.utils.ext

import androidx.fragment.app.Fragment

@Suppress("UNCHECKED_CAST")
class GetValueNonNullFromFragment<T : Any>(
        private val fragment: Fragment,
        private val label: String,
        private val defaultValue: T?
) : () -> T {
    override fun invoke(): T {
        return (fragment.arguments?.get(label) as? T ?: defaultValue) ?: throw IllegalArgumentException(label)
    }
}
