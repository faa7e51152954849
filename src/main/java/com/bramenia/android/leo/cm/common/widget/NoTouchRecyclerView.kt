/*
 * A RecyclerView subclass whose own touch handling is switched off, so the list never scrolls by
 * finger and leaves each gesture to the views around it.
 */
package com.bramenia.android.leo.cm.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that takes no touches: it neither scrolls nor intercepts, so a touch on it goes to the
 * view that holds it (NoTouchListBinding's container).
 */
class NoTouchRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Returning false for every event means the list never takes a gesture away from its item
     * views and never starts its own drag scroll from one.
     */
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false

    /**
     * Returning false even for ACTION_DOWN means no later event of that gesture reaches this view,
     * so its parent handles the touch; the lint suppression covers not calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean = false
}
