/*
 * A FrameLayout that clips its children to a rounded rectangle whose radius in pixels comes from a
 * styled attribute. On API 27 and above the three-argument constructor installs an outline
 * provider and turns on outline clipping. Below API 27, onLayout builds a RoundRectShape sized to
 * the measured size. dispatchDraw then draws the children into an offscreen layer and paints that
 * shape over them with a DST_IN paint, so only pixels inside the rounded rectangle stay.
 */
package com.vallenix.android.leo.commonview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.annotation.RequiresApi

import app.attr.StyleableIds

import java.util.Arrays

class RoundCornerLayout : FrameLayout {

    private var mShapeChanged = false
    private var mShape: Shape? = null
    /**
     * With DST_IN, drawn pixels keep their own colour and take the mask's alpha, so only the
     * paint's opacity matters and the black hue does not.
     */
    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mRadius = 0f

    constructor(context: Context) : super(context) {
        mPaint.isFilterBitmap = true
        mPaint.color = 0xff000000.toInt()
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }

    /**
     * This delegates to the full constructor with no default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mPaint.isFilterBitmap = true
        mPaint.color = 0xff000000.toInt()
        mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        attrs?.let {
            context.obtainStyledAttributes(it, StyleableIds.LeoCommonViewRoundCornerFrameLayout)
                .run {
                    // getDimension converts the attribute to pixels and falls back to 0 when it is
                    // absent, which gives square corners.
                    mRadius =
                        getDimension(StyleableIds.LeoCommonViewRoundCornerFrameLayout_leo_common_view_cornerRadius, 0f)
                    recycle()
                }
        }
        // O_MR1 is API 27; at that level and above the outline path replaces the manual masking in
        // dispatchDraw and onLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            outlineProvider = RoundCornerOutlineProvider()
            clipToOutline = true
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // older platforms: mask the children with the rounded shape in an offscreen layer
            val sc = canvas.saveLayer(
                0f,
                0f,
                width.toFloat(),
                height.toFloat(),
                null,
                Canvas.ALL_SAVE_FLAG
            )
            super.dispatchDraw(canvas)
            // Before the first layout mShape is null, so the children are drawn unmasked.
            mShape?.draw(canvas, mPaint)
            canvas.restoreToCount(sc)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            if (changed || mShapeChanged) {
                mShapeChanged = false
                val width = this.measuredWidth
                val height = this.measuredHeight

                // The shape is rebuilt only when none exists or the radius is nonzero. With radius
                // 0 and an existing shape, the old shape is reused.
                if (mShape == null || mRadius != 0f) {
                    // There are eight values, an x and a y radius for each of the four corners.
                    val radius = FloatArray(8)
                    Arrays.fill(radius, mRadius)
                    mShape = RoundRectShape(radius, null, null)
                }

                // resize fixes the shape's bounds so that draw fills the view from 0,0 to the
                // measured width and height.
                mShape?.resize(width.toFloat(), height.toFloat())
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O_MR1)
    inner class RoundCornerOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // This reads the current view size and mRadius at each outline query.
            outline.setRoundRect(0, 0, view.width, view.height, mRadius)
        }
    }
}
