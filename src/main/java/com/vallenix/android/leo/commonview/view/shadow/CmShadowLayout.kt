/*
 * Wraps a single child in a raised, button-like card. The child gets a rounded fill and border and
 * sits above a bottom margin equal to the shadow offset. The layout itself paints a shadow-colored
 * rectangle that starts that offset below its top, so a strip of shadow shows under the child.
 * Attributes are read once in init. The child is styled by refresh, which runs after inflation and
 * after each updateColor or updateShape call. A touch listener slides the child down by the offset
 * while pressed, then slides it back on release or cancel.
 */
package com.vallenix.android.leo.commonview.view.shadow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import app.attr.StyleableIds
import com.vallenix.android.leo.utils.ext.dpToPxFloat

open class CmShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Fill color of the child's GradientDrawable; white when no attribute is given.
     */
    private var mShadowForegroundColor = Color.WHITE
    /**
     * Used both for the shadow rectangle behind the child and for the child's border stroke.
     */
    private var mShadowBackgroundColor = Color.GRAY
    /**
     * Pixel distance the shadow shows below the child; it is both the child's bottom margin and
     * the pressed translation.
     */
    private var mShadowOffset = 2f.dpToPxFloat()
    /**
     * Built here with the default gray before init reads attributes; initLayout rebuilds it so an
     * XML color takes effect.
     */
    private var mBackgroundPaint = getPaintWithColor(mShadowBackgroundColor)
    private var mCornerRadius: Float = 0f
    private var mBorderWidth: Float = 0f

    init {
        if (attrs != null) {
            val mTypedArray =
                context.obtainStyledAttributes(attrs, StyleableIds.CmShadowLayout)
            mShadowForegroundColor = mTypedArray.getColor(
                StyleableIds.CmShadowLayout_shadowForeground,
                Color.WHITE
            )
            mShadowBackgroundColor = mTypedArray.getColor(
                StyleableIds.CmShadowLayout_shadowBackground,
                Color.GRAY
            )
            // getDimension returns values already converted to pixels.
            mCornerRadius = mTypedArray.getDimension(StyleableIds.CmShadowLayout_shadowRadius, 0f)
            mShadowOffset =
                mTypedArray.getDimension(StyleableIds.CmShadowLayout_shadowOffset, 2f.dpToPxFloat())
            mBorderWidth = mTypedArray.getDimension(StyleableIds.CmShadowLayout_borderWidth, 0f)
            mTypedArray.recycle()
        }
        // Must run after the attributes are read so the paint picks up the final background color.
        initLayout()
    }

    private fun drawBackground(canvas: Canvas?) {
        val left = 0f
        // The rectangle spans the full width from mShadowOffset down. For example, with height 100
        // and offset 4 it covers 4..100, while the child, held up by a 4 px bottom margin, covers
        // 0..96, leaving a 4 px strip visible.
        val top = mShadowOffset
        val right = measuredWidth.toFloat()
        val bottom = measuredHeight.toFloat()
        // An exact zero radius draws a plain rectangle; any other value rounds the corners with
        // equal x and y radii.
        if (mCornerRadius == 0f) {
            canvas?.drawRect(left, top, right, bottom, mBackgroundPaint)
        } else {
            canvas?.drawRoundRect(
                left,
                top,
                right,
                bottom,
                mCornerRadius,
                mCornerRadius,
                mBackgroundPaint
            )
        }
    }

    private fun getPaintWithColor(paintColor: Int): Paint {
        val paint = Paint()
        paint.color = paintColor
        paint.isAntiAlias = true
        return paint
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initChildView() {
        // refresh has already checked that there is exactly one child, so index 0 exists.
        val child = getChildAt(0)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(mShadowForegroundColor)
        gradientDrawable.cornerRadius = mCornerRadius
        // Zero dash width and gap give a solid border; the width is truncated to whole pixels.
        gradientDrawable.setStroke(mBorderWidth.toInt(), mShadowBackgroundColor, 0f, 0f)
        child.background = gradientDrawable
        val layoutParams = child.layoutParams
        // Only margin-capable params can lift the child; FrameLayout's own layout params are of
        // this kind.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = mShadowOffset.toInt()
        }

        // While pressed, the child moves down by the shadow offset to cover the shadow
        setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    child.animate().translationY(mShadowOffset).setDuration(50).start()
                }

                MotionEvent.ACTION_UP -> {
                    child.animate().translationY(0F).setDuration(50).start()
                }

                MotionEvent.ACTION_CANCEL -> {
                    child.animate().translationY(0F).setDuration(50).start()
                }
            }
            // The event still reaches the layout's own onTouchEvent, so click handling on the
            // layout keeps working. Returning true claims every event of the gesture, and moves
            // leave the translation unchanged.
            onTouchEvent(event)
            true
        }
    }

    private fun initLayout() {
        // A non-null background, even a transparent one, clears the skip-draw flag, so onDraw runs
        // for this ViewGroup.
        setBackgroundColor(Color.TRANSPARENT)
        mBackgroundPaint = getPaintWithColor(mShadowBackgroundColor)
    }

    private fun refresh() {
        // More than one child throws; no child leaves the layout unstyled and skips invalidation.
        if (childCount > 1) {
            throw RuntimeException("Most only support one sub view")
        } else if (childCount < 1) {
            return
        }
        // Each call restyles the child and replaces the touch listener, so repeated updates don't
        // stack listeners.
        initChildView()

        invalidate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children declared in XML exist only now, so styling waits until inflation finishes.
        refresh()
    }

    fun updateColor(shadowForegroundColor: String, shadowBackgroundColor: String) {
        // An unparseable string throws IllegalArgumentException; if only the second string fails,
        // the foreground field has already changed.
        mShadowForegroundColor = Color.parseColor(shadowForegroundColor)
        mShadowBackgroundColor = Color.parseColor(shadowBackgroundColor)
        mBackgroundPaint = getPaintWithColor(mShadowBackgroundColor)
        refresh()
    }

    /**
     * The parameters shadow the fields, so this. is required; values are in pixels.
     */
    fun updateShape(mCornerRadius: Float, mShadowOffset: Float, mBorderWidth: Float) {
        this.mCornerRadius = mCornerRadius
        this.mShadowOffset = mShadowOffset
        this.mBorderWidth = mBorderWidth
        refresh()
    }

    /**
     * Only the shadow rectangle is drawn here; the child paints its own GradientDrawable above it.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
    }
}
