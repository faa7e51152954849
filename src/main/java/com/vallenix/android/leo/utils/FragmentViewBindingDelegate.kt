/*
 * Caches one binding per fragment view; reading the binding before the view exists throws.
 */
package com.vallenix.android.leo.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The binding of a fragment's view, made from the view on first read and dropped when that view is
 * destroyed, so a new view gets a new binding.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A cached binding is returned as is; only the first read for a view reaches the factory
        // and adds an observer.
        binding?.let { return it }
        val view = fragment.view
            ?: throw IllegalStateException("Binding read while the fragment has no view")
        // The observer sits on the view's lifecycle, not the fragment's, so the cache clears each
        // time the view is destroyed while the fragment lives on.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        return viewBindingFactory(view).also { binding = it }
    }
}
