package com.vallenix.android.leo.utils

import android.view.View
import androidx.fragment.app.Fragment
import m1.a_2

/**
 * Creates a [FragmentViewBindingDelegate] for this [Fragment].
 */
fun <T : a_2> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
): FragmentViewBindingDelegate<T> = FragmentViewBindingDelegate(this, viewBindingFactory)
