package com.vallenix.android.leo.utils.ext

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * `val x: T by getValueNonNull("key", default)`: the activity's intent extra named [label], read on
 * first use; [defaultValue] when the extra is absent (see [GetValueNonNullFromActivity]).
 */
fun <T : Any> Activity.getValueNonNull(label: String, defaultValue: T? = null): Lazy<T> =
    lazy(GetValueNonNullFromActivity(this, label, defaultValue))

/** The same for a fragment's arguments (see [GetValueNonNullFromFragment]). */
fun <T : Any> Fragment.getValueNonNull(label: String, defaultValue: T? = null): Lazy<T> =
    lazy(GetValueNonNullFromFragment(this, label, defaultValue))
