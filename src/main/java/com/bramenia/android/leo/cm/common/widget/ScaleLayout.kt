/*
 * Draws, measures and routes touches for a single child as if it were magnified by scale.
 * Measurement divides the incoming size by scale so the child lays out in unscaled space, then
 * multiplies the child's size back up; drawing applies the same factor to the canvas, and touches
 * are mapped by its inverse so hit-testing matches what is drawn. Changing scale only invalidates,
 * so this class does not request a new measure.
 */
package com.bramenia.android.leo.cm.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.attr.StyleableIds

class ScaleLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var scale = 1f
        set(value) {
            field = value
            invalidate()
        }

    init {
        attrs?.apply {
            val array =
                context.obtainStyledAttributes(
                    attrs, StyleableIds.ScaleLayout
                )
            // Read as a dimension with 1 as the default, so an absent attribute leaves the child
            // unscaled.
            scale = array.getDimension(StyleableIds.ScaleLayout_scale, 1f)
            array.recycle()
        }
    }

    override fun addView(child: View?) {
        if (childCount > 0) {
            throw IllegalStateException("ScaleLayout can host only one direct child")
        }

        super.addView(child)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        // Scaling pivots on the top-left corner, so the child grows to the right and downward.
        canvas.scale(scale, scale)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    /**
     * Reused for every scaled touch event, so dispatch allocates no matrix.
     */
    private val touchMatrix = Matrix()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (scale == 1f) {
            return super.dispatchTouchEvent(ev)
        }
        // Map touch coordinates back into the unscaled space the child is laid out in.
        val scaled = MotionEvent.obtain(ev)
        // Inverse of the draw scale: at scale 2 a touch at (100, 50) reaches the child at (50,
        // 25).
        touchMatrix.setScale(1f / scale, 1f / scale)
        scaled.transform(touchMatrix)
        val handled = super.dispatchTouchEvent(scaled)
        scaled.recycle()
        return handled
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val child = getChildAt(0)
        // At scale 2 with 600 px available, the child is measured against 300 px in the parent's
        // original mode.
        val widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec) / scale
        val heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec) / scale

        // 让 child 测量完成
        measureChildWithMargins(
            child,
            View.MeasureSpec.makeMeasureSpec(
                widthSpecSize.toInt(),
                View.MeasureSpec.getMode(widthMeasureSpec)
            ),
            0,
            View.MeasureSpec.makeMeasureSpec(
                heightSpecSize.toInt(),
                View.MeasureSpec.getMode(heightMeasureSpec)
            ),
            0
        )

        // 获取 child 宽高
        val layoutParam = child.layoutParams as LayoutParams
        val childWidth =
            child.measuredWidth + layoutParam.leftMargin + layoutParam.rightMargin
        val childHeight =
            child.measuredHeight + layoutParam.topMargin + layoutParam.bottomMargin

        // 合并到自身的宽高
        val selfDesireWidth =
            ((childWidth + paddingLeft + paddingRight) * scale).toInt()
        val selfDesireHeight =
            ((childHeight + paddingTop + paddingBottom) * scale).toInt()
        val resolveWidth = selfDesireWidth.coerceAtLeast(suggestedMinimumWidth)
        val resolveHeight = selfDesireHeight.coerceAtLeast(suggestedMinimumHeight)

        // 测量后结果
        val childState = View.combineMeasuredStates(0, child.measuredState)
        setMeasuredDimension(
            resolveSizeAndState(resolveWidth, widthMeasureSpec, childState),
            resolveSizeAndState(resolveHeight, heightMeasureSpec, childState shl 16)
        )
    }
}
