/*
 * Extension helpers for views. They set up a RecyclerView grid with per-item span sizes, show and
 * hide a LeoProgressDialog from a fragment or an activity, and add a touch listener that reacts to
 * taps on a TextView's end drawable.
 */
package com.vallenix.android.leo.commonview.util

import ui.adapter.MultiTypeAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.data.IGridLayout
import com.vallenix.android.leo.commonview.dialog.LeoProgressDialog
import com.vallenix.android.leo.utils.dismissDialog
import com.vallenix.android.leo.utils.getOrShowDialog
import app.res2.StringResourceIds as StringResources

fun <T> RecyclerView.setupGridLayout(context: Context, adapter: MultiTypeAdapter<T>,
                                     spanCount: Int, itemDecoration: RecyclerView.ItemDecoration? = null): RecyclerView {
    // The decoration is added on every call, so calling this twice on the same view adds it twice.
    itemDecoration?.also { this.addItemDecoration(it) }
    this.layoutManager = GridLayoutManager(context, spanCount).apply {
        // Items that implement IGridLayout take their own spanSize, and any other item fills the
        // row with spanCount. For example, with spanCount 3 and spanSize 1, three such items share
        // a row.
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val t = adapter.items[position]
                return  if (t is IGridLayout) {
                    (t as IGridLayout).spanSize
                } else {
                    spanCount
                }
            }
        }
    }
    this.adapter = adapter
    return this
}

private fun TextView.onEndDrawableTouch(listener: () -> Unit, v: View, event: MotionEvent): Boolean {
    val isDirectionRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
    if (event.action == MotionEvent.ACTION_UP) {
        // compoundDrawables index 0 is left and 2 is right, so the end drawable is the left one in
        // RTL and the right one in LTR.
        val drawable = if (isDirectionRtl) {
            compoundDrawables[0]
        } else {
            compoundDrawables[2]
        }
        // RTL compares view-local x with the left padding, and LTR compares view-local x with the
        // start of the right padding.
        if (drawable != null && (isDirectionRtl && event.x <= totalPaddingLeft || !isDirectionRtl &&
                        event.x >= width - totalPaddingRight)
        ) {
            listener()
        }
    }
    // Returns true for every event, so the TextView's own onTouchEvent never runs for this view.
    return true
}

fun Fragment.showLoading(
    message: String = getString(StringResources.common_loading)
) {
    // The message travels in a Bundle under the key "message". When the fragment has no activity,
    // nothing is shown.
    Bundle().apply {
        putString("message", message)
    }.also {
        activity?.getOrShowDialog(LeoProgressDialog::class.java, it, "")
    }
}

fun FragmentActivity.showActivityLoading(message: String = getString(StringResources.common_loading)) {
    Bundle().apply {
        putString("message", message)
    }.also {
        getOrShowDialog(LeoProgressDialog::class.java, it, "")
    }
}

fun Fragment.hideLoading() {
    // Passes the same dialog class and empty tag that the show helpers use.
    activity?.dismissDialog(LeoProgressDialog::class.java, "")
}

fun FragmentActivity.hideActivityLoading() {
    dismissDialog(LeoProgressDialog::class.java, "")
}

@SuppressLint("ClickableViewAccessibility")
fun TextView.onEndDrawableClicked(listener: () -> Unit): Unit {
    // Replaces any touch listener already set on this view.
    this.setOnTouchListener { v, event ->
        onEndDrawableTouch(listener, v, event)
    }
}
