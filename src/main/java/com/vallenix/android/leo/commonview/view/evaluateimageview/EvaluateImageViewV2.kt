/*
 * Shows a subsampled image and overlays a list of BaseBoundDrawable markers on it. The view
 * implements ImageProducer so each marker can read the current scale, center and view size. onDraw
 * paints the image and then the markers, binding this view to each visible one. onTouchEvent
 * records where the finger lifts. performClick then hit-tests the markers at that point,
 * last-added first, and reports the result to a listener. setData swaps in a bitmap and a marker
 * list. setCenter and resetCenter move the viewport at minimum scale.
 */
package com.vallenix.android.leo.commonview.view.evaluateimageview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent

import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vallenix.android.leo.commonview.util.DensityUtils
import com.vallenix.android.leo.commonview.util.getRectHeight
import com.vallenix.android.leo.commonview.util.getRectLeft
import com.vallenix.android.leo.commonview.util.getRectTop
import com.vallenix.android.leo.commonview.util.getRectWidth

import evaluate.drawable.BaseBoundDrawable
import evaluate.drawable.ImageProducer

import kotlin.jvm.JvmOverloads

import util.MathUtils

open class EvaluateImageViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubsamplingScaleImageView(context, attrs), ImageProducer {

    /**
     * Markers are drawn in list order, so later ones appear on top; performClick walks the list in
     * reverse to match. Binding on every draw lets each marker read the current geometry.
     */
    open fun drawMarkers(canvas: Canvas) {
        canvas.save()
        drawableList.forEach {
            if (it.isVisible) {
                it.bindProducer(this)
                it.draw(canvas)
            }
        }
        canvas.restore()
    }

    /**
     * Markers are not touchable unless asked; adding one requests a redraw.
     */
    fun addDrawable(drawable: BaseBoundDrawable, isTouchable: Boolean = false) {
        drawable.touchable = isTouchable
        drawableList.add(drawable)
        invalidate()
    }

    interface OnItemDrawableClickListener {
        fun onDrawableClick(drawable: BaseBoundDrawable?)
    }
    var onItemDrawableClickListener: OnItemDrawableClickListener? = null

    /**
     * This is true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    var isUserTouch: Boolean = false
        private set

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) isUserTouch = true
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) isUserTouch = false
        if (event.action == MotionEvent.ACTION_UP) {
            // The lift point is in view pixels and is kept for performClick's hit test.
            pTouchUpX = event.x
            pTouchUpY = event.y
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawMarkers(canvas)
    }

    override fun performClick(): Boolean {
        // trigger click when lifting up; the topmost visible drawable under the touch point is reported, or null if none
        onItemDrawableClickListener?.let { listener ->
            listener.onDrawableClick(
                drawableList.reversed().firstOrNull { it.isVisible && it.hitTest(PointF(pTouchUpX, pTouchUpY)) != null }
            )
        }
        // The view redraws after every click, whether or not a listener is set.
        invalidate()
        return super.performClick()
    }

    fun resetCenter(duration: Long = 300L) {
        // withInterruptible(false) stops gestures from cancelling the animation. If no animation
        // builder is returned, the view jumps there immediately.
        val anim = animateScaleAndCenter(minScale, center)?.withInterruptible(false)?.withDuration(duration)
        anim?.start() ?: setScaleAndCenter(minScale, center)
    }

    fun setCenter(position: RectF, eventListener: OnAnimationEventListener? = null) {
        // 将 position 中心移动到屏幕中心，否则展示到最大缩小比。
        if (state == null) return
        // These give how many source pixels fit across the view at minScale. For example, a 1080
        // px view at minScale 0.5 shows 2160 source pixels.
        val expWidth = width / minScale
        val expHeight = height / minScale
        val newScale = minScale
        // A rect that fits is centred. A wider one is aligned to its left edge: with left 100,
        // width 3000 and expWidth 2160, centerX is 100 + 1080 = 1180.
        val newCenterX = position.getRectLeft() + if (position.getRectWidth() > expWidth) expWidth/2f else position.getRectWidth()/2f
        val newCenterY = position.getRectTop() + if (position.getRectHeight() > expHeight) expHeight/2f else position.getRectHeight()/2f
        val anim = animateScaleAndCenter(newScale, PointF(newCenterX, newCenterY))?.withInterruptible(false)?.withOnAnimationEventListener(eventListener)?.withDuration(300L)

        anim?.start() ?: setScaleAndCenter(newScale, PointF(newCenterX, newCenterY))
    }

    companion object {
        /**
         * Two dp is converted to pixels once, when the companion is initialised.
         */
        val lineStrokeWidth: Float = DensityUtils.dpToPxFloat(2f)
        private val tagMargin = DensityUtils.dpToPxFloat(4f)
    }

    private var pTouchUpX: Float = 0f
    private var pTouchUpY: Float = 0f

    /**
     * setData assigns the caller's list itself, so later changes to that list show on the next
     * draw.
     */
    var drawableList: MutableList<BaseBoundDrawable> = mutableListOf()
    private var imageRect = Rect(0, 0, 0, 0)

    override val initImageRect: Rect
        get() = imageRect
    /**
     * Without a ready state, these fall back to the origin and a scale of 1.
     */
    override val imageCenter: PointF
        get() = state?.center ?: PointF()
    override val imageScale: Float
        get() = state?.scale ?: 1f
    override val imageMinScale: Float
        get() = minScale
    override val viewWidth: Int
        get() = width
    override val viewHeight: Int
        get() = height

    fun setData(drawableList: MutableList<BaseBoundDrawable>, bitmap: Bitmap) {
      setImage(
            ImageSource.bitmap(bitmap)
        )
        this.drawableList = drawableList
        // The rect spans the source image, from 0,0 to its full source width and height.
        this.imageRect = Rect(
            0,
            0,
            MathUtils.ceilDivide(sWidth, 1),
            MathUtils.ceilDivide(sHeight, 1)
        )
        invalidate()
    }
}
