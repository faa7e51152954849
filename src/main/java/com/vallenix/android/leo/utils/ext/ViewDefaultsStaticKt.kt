/*
 * Plain top-level functions that pass their first argument to the receiver versions.
 */
package com.vallenix.android.leo.utils.ext

import android.view.View

// Receiver-less call forms of the helpers in ViewDefaultsKt.

fun dpToPxFloat(dp: Float): Float = dp.dpToPx()

fun dpToPx(dp: Int): Int = dp.dpToPx()

fun applyVisibilityDefaults(view: View, visible: Boolean) = view.applyVisibility(visible)
