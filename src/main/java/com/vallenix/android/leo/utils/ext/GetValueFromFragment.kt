/*
 * Reads one fragment argument by key on every invoke. It returns defaultValue when the arguments,
 * key or a non-null value is missing.
 */
package com.vallenix.android.leo.utils.ext

import androidx.fragment.app.Fragment

@Suppress("UNCHECKED_CAST")
class GetValueFromFragment<T>(
    private val fragment: Fragment,
    private val label: String,
    private val defaultValue: T
) : () -> T {
    override fun invoke(): T {
        return fragment.arguments?.get(label) as? T ?: defaultValue
    }
}
