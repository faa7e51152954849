/*
 * Every member forwards straight to another helper; none computes anything of its own.
 */
package com.vallenix.android.leo.utils.ext

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ui.adapter.ItemViewDelegate

// The call forms that callers use for the helpers in ViewExtensionsKt with their default arguments.

/** dp to px as a float, on the system display metrics (see [dpToPx]). */
fun Float.dpToPxFloat(): Float = dpToPx()

/**
 * A property and a function share the name dpToPxFloat, so callers may write either x.dpToPxFloat
 * or x.dpToPxFloat().
 */
val Float.dpToPxFloat: Float
    get() = dpToPx()

/**
 * The Int form converts to Float first, so the result stays a Float rather than a whole pixel
 * count.
 */
fun Int.dpToPxFloat(): Float = toFloat().dpToPx()

/** Shows the view, or hides it as GONE. */
fun View.applyVisibilityDefaults(visible: Boolean) = applyVisibility(visible)

/** Inflates the layout into a plain holder, like [createViewHolder]. */
fun ItemViewDelegate<*, *>.inflateViewHolder(parent: ViewGroup, layoutId: Int): RecyclerView.ViewHolder =
    createViewHolder(parent, layoutId)

/** The holder's binding, made once with [bind] and kept on the item view. */
inline fun <reified B : ViewBinding> RecyclerView.ViewHolder.createBinding(noinline bind: (View) -> B): B =
    getViewBinding(bind, B::class.java)

/** dp to px in the property and short forms callers use: `16.dp`, `1.5f.dip`, `68.dp2px()`. */
val Int.dp: Int
    get() = dpToPx()

/**
 * The Float forms return Float and the Int forms return Int, so 16.dp and 16f.dp differ in type.
 */
val Float.dp: Float
    get() = dpToPx()

val Int.dip: Int
    get() = dpToPx()

val Float.dip: Float
    get() = dpToPx()

fun Int.dp2px(): Int = dpToPx()
