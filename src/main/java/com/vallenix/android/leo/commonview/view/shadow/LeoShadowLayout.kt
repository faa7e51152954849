/*
 * Draws a drop-shadow card behind its children: first a blurred rectangle in the shadow color,
 * then an opaque card in the foreground color on top. Colors, corner radius, x/y offsets and blur
 * radius are read only from XML in init. initShadowLayout turns them into per-side spacing, stores
 * it in shadowRectF and applies it as padding. onDraw insets the card by that spacing and the
 * shadow by the corner radius. The blur therefore shows around the card, more on the side the
 * offset points to.
 */
package com.vallenix.android.leo.commonview.view.shadow

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.attr.StyleableIds
import com.vallenix.android.leo.utils.ext.dpToPxFloat

class LeoShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var mShadowForegroundColor: Int = Color.WHITE
    private var mShadowBackgroundColor: Int = Color.GRAY
    /**
     * Corner radius for both shapes, and also the inset of the shadow rectangle from every edge.
     */
    private var mShadowRadius: Float = 0.toFloat()
    /**
     * Defaults to 5 converted by dpToPxFloat when the attribute is absent.
     */
    private var mBlurRadius: Float = SHADOW_DEFAULT_BLUR_RADIUS

    /**
     * Per-side spacing in pixels, filled by initShadowLayout and read by drawBg.
     */
    private val shadowRectF: ShadowRectF =
        ShadowRectF(0f, 0f, 0f, 0f)

    private var mXOffset: Float = 0.toFloat()
    private var mYOffset: Float = 0.toFloat()

    /**
     * Paints are allocated once and reused; their color and filter are set on each draw.
     */
    private val mShadowPaint = Paint()

    private val mBgPaint: Paint = Paint()

    init {
        // BlurMaskFilter is not applied under hardware acceleration, so this view renders in
        // software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        if (attrs != null) {
            val mTypedArray =
                context.obtainStyledAttributes(attrs, StyleableIds.LeoShadowLayout)
            mShadowForegroundColor = mTypedArray.getColor(
                StyleableIds.LeoShadowLayout_shadowForeground,
                Color.WHITE
            )
            mShadowBackgroundColor = mTypedArray.getColor(
                StyleableIds.LeoShadowLayout_shadowBackground,
                Color.GRAY
            )
            mShadowRadius = mTypedArray.getDimension(StyleableIds.LeoShadowLayout_shadowRadius, 0f)
            mXOffset = mTypedArray.getDimension(StyleableIds.LeoShadowLayout_xOffset, 0f)
            mYOffset = mTypedArray.getDimension(StyleableIds.LeoShadowLayout_yOffset, 0f)
            mBlurRadius = mTypedArray.getDimension(
                StyleableIds.LeoShadowLayout_blurRadius,
                SHADOW_DEFAULT_BLUR_RADIUS
            )
            mTypedArray.recycle()
        }
        initShadowLayout()
    }

    private fun drawBg(canvas: Canvas) {
        val width = measuredWidth
        val height = measuredHeight
        // The card is inset by the per-side spacing; for example, width 200 with left 6 and right
        // 14 gives a card from x=6 to x=186.
        val leftPos = shadowRectF.leftShadow
        val rightPos = width - shadowRectF.rightShadow
        val topPos = shadowRectF.topShadow
        val bottomPos = height - shadowRectF.bottomShadow
        mBgPaint.color = mShadowForegroundColor
        mBgPaint.isAntiAlias = true

        if (mShadowRadius == 0f) {
            canvas.drawRect(leftPos, topPos, rightPos, bottomPos, mBgPaint)
        } else {
            canvas.drawRoundRect(
                leftPos,
                topPos,
                rightPos,
                bottomPos,
                mShadowRadius,
                mShadowRadius,
                mBgPaint
            )
        }
    }

    private fun drawShadow(canvas: Canvas) {
        val width = measuredWidth
        val height = measuredHeight
        // The shadow is inset by the corner radius on all sides, independent of the offsets; the
        // blur then spreads its edges outward.
        val left = mShadowRadius
        val top = mShadowRadius
        val right = width - mShadowRadius
        val bottom = height - mShadowRadius
        // With zero or negative blur no filter is set, so a sharp shape is drawn.
        if (mBlurRadius > 0) {
            mShadowPaint.maskFilter = BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL)
        }
        mShadowPaint.color = mShadowBackgroundColor
        mShadowPaint.isAntiAlias = true
        if (mShadowRadius == 0f) {
            canvas.drawRect(left, top, right, bottom, mShadowPaint)
        } else {
            canvas.drawRoundRect(left, top, right, bottom, mShadowRadius, mShadowRadius, mShadowPaint)
        }
    }

    // Shadow space on each side is the blur radius shifted by the x/y offsets; it becomes the padding
    private fun initShadowLayout() {
        setBackgroundColor(Color.TRANSPARENT)
        // All three branches amount to top = blur - y and bottom = blur + y. For example, blur 10
        // and y 4 give top 6 and bottom 14, while y -4 gives top 14 and bottom 6.
        if (mYOffset > 0) {
            shadowRectF.topShadow = mBlurRadius - Math.abs(mYOffset)
            shadowRectF.bottomShadow = mBlurRadius + Math.abs(mYOffset)
        } else if (mYOffset == 0f) {
            shadowRectF.topShadow = mBlurRadius
            shadowRectF.bottomShadow = mBlurRadius
        } else {
            shadowRectF.topShadow = mBlurRadius + Math.abs(mYOffset)
            shadowRectF.bottomShadow = mBlurRadius - Math.abs(mYOffset)
        }
        // Same rule horizontally: left = blur - x and right = blur + x, so a positive x leaves
        // more shadow on the right.
        if (mXOffset > 0) {
            shadowRectF.leftShadow = mBlurRadius - Math.abs(mXOffset)
            shadowRectF.rightShadow = mBlurRadius + Math.abs(mXOffset)
        } else if (mXOffset == 0f) {
            shadowRectF.leftShadow = mBlurRadius
            shadowRectF.rightShadow = mBlurRadius
        } else {
            shadowRectF.leftShadow = mBlurRadius + Math.abs(mXOffset)
            shadowRectF.rightShadow = mBlurRadius - Math.abs(mXOffset)
        }
        // Padding keeps the children inside the card; toInt truncates, so 6.7 becomes 6.
        setPadding(
            shadowRectF.leftShadow.toInt(),
            shadowRectF.topShadow.toInt(),
            shadowRectF.rightShadow.toInt(),
            shadowRectF.bottomShadow.toInt()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shadow goes first so the card covers its middle and only the blurred edges stay
        // visible.
        drawShadow(canvas)
        drawBg(canvas)
    }

    companion object {
        /**
         * Evaluated once, when the companion object initializes, via dpToPxFloat.
         */
        private val SHADOW_DEFAULT_BLUR_RADIUS = 5f.dpToPxFloat()
    }
}
