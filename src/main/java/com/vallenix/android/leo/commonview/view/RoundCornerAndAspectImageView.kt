/*
 * Image view that rounds its corners by radius and can force an aspect ratio. From O_MR1 up it
 * clips through a rounded outline. Below that, onLayout builds a RoundRectShape sized to the view,
 * and onDraw draws the image into an offscreen layer, then draws the shape with a DST_IN paint so
 * only pixels under the shape stay. onMeasure measures normally, then, when ratio is set, measures
 * again with the specs that ratio.measure(this) returns.
 */
package com.vallenix.android.leo.commonview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageView
import resource.R

/**
 * 圆角和比例控制
 */
class RoundCornerAndAspectImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(
    context,
    attributeSet, defStyle
) {

    /**
     * Used only below O_MR1; null until the first layout with changed set.
     */
    private var mShape: Shape? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isFilterBitmap = true
        color = Color.BLACK
        // DST_IN keeps drawn pixels only where the opaque black shape covers them, which acts as a
        // mask.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    private val rectf: RectF = RectF()

    var ratio: AspectRatio? = null
    var radius = 0f

    init {
        attributeSet?.let {
            val ta = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.LeoCommonViewRoundCornerAndAspectImageView, 0, 0
            )
            // The default 0 means no ratio is set.
            val aspect =
                ta.getFloat(R.styleable.LeoCommonViewRoundCornerAndAspectImageView_leo_common_view_ivAspect, 0f)
            if (aspect != 0f) {
                // Multiplying by 1.0 turns the Float into a Double for AspectRatio.of.
                ratio = AspectRatio.of(aspect * 1.0, true)
            }
            radius =
                ta.getDimensionPixelSize(R.styleable.LeoCommonViewRoundCornerAndAspectImageView_leo_common_view_ivRadius, 0)
                    .toFloat()
            ta.recycle()
        }
        // 系统版本不低于Android O_MR1，使用outline
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            outlineProvider = RoundOutlineProvider()
            clipToOutline = true
        }
    }

    @RequiresApi(Build.VERSION_CODES.O_MR1)
    inner class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Reads radius on each outline query, so it uses whatever value radius currently
            // holds.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // The separate layer makes DST_IN mask only this view's pixels, not whatever lies
            // behind it.
            val saved = canvas.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                null,
                Canvas.ALL_SAVE_FLAG
            )
            super.onDraw(canvas)
            mShape?.draw(canvas, paint)
            canvas.restoreToCount(saved)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (changed) {
                // Rebuilt when no shape exists or the radius is nonzero; the eight values are x
                // and y radii for all four corners.
                if (mShape == null || radius != 0f) {
                    val r = FloatArray(8)
                    for (i in 0..7)
                        r[i] = radius
                    mShape = RoundRectShape(r, null, null)
                }
                // Resized to the measured size so the mask covers the whole view.
                mShape?.resize(measuredWidth.toFloat(), measuredHeight.toFloat())
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio != null) {
            val newspec = ratio!!.measure(this)
            // Index 0 is the width spec and index 1 the height spec.
            super.onMeasure(newspec[0], newspec[1])
        }
    }

}
