/*
 * An image view that draws selectable question regions over a bitmap and can crop the chosen
 * region out of it. initData stores the result and bitmap, sets the starting zoom, builds shape
 * drawables from the result, gives each shape the corner bitmaps and passes them to setData. The
 * position-based methods find an item in resultVO.items and mark the one EvaluateShapeDrawable
 * whose userData equals it as selected, changing visibility and optionally centering on it.
 * drawMarkers binds every drawable to this view, cuts the mask hole at the selected shape, then
 * paints the mask and the visible drawables. initData must run first, because the selection
 * methods return early while resultVO is null.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import com.vallenix.android.leo.commonview.view.evaluateimageview.EvaluateImageViewV2
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import db.ErrorLogger
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min
import app.attr.CommonViewDrawableIds
import app.viewutil.rectFToRect

/**
 * 支持标记区域的 ImageView
 */
class QueryEvaluateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EvaluateImageViewV2(context, attrs) {

    /**
     * One mask object is reused on every frame, and drawMarkers resets its hole and bounds before
     * each draw.
     */
    private val bg = ShadeMaskShape(RectF(), 0F)
    /**
     * The four corner images are decoded once, on the first initData call that has both a result
     * and a bitmap.
     */
    private val cornerBitmaps by lazy {
        CornerBitmaps(
            BitmapFactory.decodeResource(context.resources, CommonViewDrawableIds.imgsearch_leftup),
            BitmapFactory.decodeResource(context.resources, CommonViewDrawableIds.imgsearch_leftdown),
            BitmapFactory.decodeResource(context.resources, CommonViewDrawableIds.imgsearch_rightup),
            BitmapFactory.decodeResource(context.resources, CommonViewDrawableIds.imgsearch_rightdown)
        )
    }

    /**
     * 是否需要从小缩放到大
     */
    var needAnimateInitialScale = false
        /**
         * Only initScaleType writes this value.
         */
        private set

    /**
     * 数据が来てから有効になる
     */
    private var resultVO: OralEvaluateResultVO? = null

    /**
     * The bitmap is kept so getSelectedBitmap can crop from it, and it is stored even when
     * initData returns early.
     */
    private var bitmap: Bitmap? = null

    private var bmpWidth = 0

    private var bmpHeight = 0

    /**
     * Returns a copy of original clipped to the given bounds and leaves original unchanged. For
     * example, (-10, 5, 120, 50) clipped to 0,0,100,100 gives (0, 5, 100, 50), and a disjoint rect
     * ends up with width or height of zero or less.
     */
    private fun ensureInRect(original: Rect, left: Int, top: Int, right: Int, bottom: Int): Rect =
        Rect(original).apply {
            this.left = max(left, this.left)
            this.top = max(top, this.top)
            this.right = min(right, this.right)
            this.bottom = min(bottom, this.bottom)
        }

    /**
     * 初始化缩放类型
     */
    private fun initScaleType(bitmap: Bitmap, vWidth: Float, minScale: Float) {
        setMinimumScaleType(3)
        val center = PointF(bitmap.width / 2f, bitmap.height / 2f)
        // This is the scale that fits the bitmap width to vWidth, so a view width of 1080 and a
        // bitmap 540 wide give 2.0.
        val initialScale = vWidth / bitmap.width
        // Animation is needed only when the caller passes a minScale other than 1 and the fit
        // scale exceeds it by more than 0.05. For example, minScale 1.5 with fit 2.0 gives true,
        // the max scale becomes 3.0 and the view starts at 1.5.
        needAnimateInitialScale = minScale != 1f && initialScale - minScale > 0.05f

        if (needAnimateInitialScale) {
            this.minScale = minScale
            this.maxScale = (initialScale + 1)
            setScaleAndCenter(getMinScale(), center)
        } else {
            // Otherwise the minimum becomes the fit scale, capped at the current max. Both
            // branches start at the minimum, centered on the bitmap middle.
            this.minScale = initialScale.coerceAtMost(getMaxScale())
            setScaleAndCenter(getMinScale(), center)
        }
    }

    private fun setCenterTo(item: EvaluateItem<*>) {
        // Returns quietly when no shape carries this item.
        val d = drawableList.filterIsInstance<EvaluateShapeDrawable>().firstOrNull {
            it.userData == item
        }?.getBaseRect() ?: return
        // Centering is posted to the view's queue, so it runs after the caller has finished
        // updating selection and visibility.
        post {
            setCenter(d)
        }
    }

    private fun showSelectedQuestion(item: EvaluateItem<*>) {
        drawableList.filterIsInstance<EvaluateShapeDrawable>()
            .forEach {
                // Exactly the matching shape becomes selected and all others are cleared. Only the
                // selected one is forced visible, and the others keep their current visibility.
                it.selected = it.userData == item
                if (it.selected) {
                    it.setVisible(true, false)
                }
            }
        invalidate()
    }

    override fun drawMarkers(canvas: Canvas) {
        canvas.save()
        drawableList.forEach {
            // Binding before drawing lets each drawable map its image-space rect to the current
            // zoom and pan, as QuestionDrawable.bindProducer does.
            it.bindProducer(this)
        }

        val evaluateDrawableList = drawableList.filterIsInstance<EvaluateShapeDrawable>()
        // When nothing is selected, the hole keeps whatever rect it had on the previous frame.
        evaluateDrawableList.firstOrNull { it.selected }?.getEffectiveRect()?.let { bg.holeRect.set(it) }
        bg.bound.set(0f, 0f, width.toFloat(), height.toFloat())

        bg.draw(canvas)

        // Visible drawables are painted after the mask, so they sit on top of it.
        drawableList
            .filter {
                it.isVisible
            }.forEach {
                it.draw(canvas)
            }
        canvas.restore()
    }

    /**
     * Returns null when r is null, when the clipped rect is empty, or when anything throws. A
     * missing bitmap makes the !! throw, and that exception is logged.
     */
    fun getSelectedBitmap(r: Rect?, rotate180: Boolean): Bitmap? {
        return try {
            val rect = r?.let {
                ensureInRect(it, 0, 0, bitmap!!.width, bitmap!!.height)
            }
            rect?.takeIf { it.width() > 0 && it.height() > 0 }
                ?.let { Bitmap.createBitmap(bitmap!!, it.left, it.top, it.width(), it.height(), if (rotate180) Matrix().apply { postRotate(180f) } else null, true) }
        } catch (e: Exception) {
            ErrorLogger.logger.log(e)
            null
        }
    }

    fun getSelectedOriginPosition(): String? {
        val item = drawableList.filterIsInstance<EvaluateShapeDrawable>()
            .find { it.selected }
            ?.let {
                // Returns null when nothing is selected or when the userData is not an
                // EvaluateItem.
                it.userData as? EvaluateItem<*>
            } ?: return null
        return item.position?.toJsonSafe()
    }

    fun getSelectedRect(): Rect? {
        return drawableList.filterIsInstance<EvaluateShapeDrawable>()
            .firstOrNull { it.selected }
            ?.let {
                // Uses the shape's base rect, not a view-mapped one, rounded to an integer Rect.
                it.getBaseRect().rectFToRect()
            }
    }

    fun initData(resultVO: OralEvaluateResultVO?, bitmap: Bitmap?, minScale: Float) {
        this.resultVO = resultVO
        this.bitmap = bitmap
        // Both fields are stored before the null checks, so the getters see the latest call even
        // when no drawables are rebuilt.
        resultVO ?: return
        bitmap ?: return
        bmpWidth = bitmap.width
        bmpHeight = bitmap.height
        // The fit scale is based on the screen width, not on this view's width.
        initScaleType(bitmap, ScreenUtils.getScreenWidth().toFloat(), minScale)
        val drawables = EvaluateShapeCreator.createShapes(resultVO)

        drawables.filterIsInstance<EvaluateShapeDrawable>()
            .forEach {
                it.applyCornerBitmaps(cornerBitmaps)
            }
        setData(drawables.toMutableList(), bitmap)
    }

    fun onlyShowSelectedQuestion(position: Int, needCenter: Boolean = false) {
        // An out-of-range position or missing data makes this a no-op.
        val item = resultVO?.items?.getOrNull(position) ?: return
        drawableList.filterIsInstance<EvaluateShapeDrawable>()
            .forEach {
                // Every shape is hidden first, so the later showSelectedQuestion call reveals only
                // the chosen one.
                it.setVisible(false, false)
            }
        if (needCenter) {
            setCenterTo(item)
        }
        showSelectedQuestion(item)
    }

    fun showSelectedQuestion(position: Int, needCenter: Boolean = true) {
        val item = resultVO?.items?.getOrNull(position) ?: return
        drawableList.filterIsInstance<EvaluateShapeDrawable>()
            .forEach {
                // Every shape stays visible here, and only the chosen one is marked selected.
                it.setVisible(true, false)
            }
        if (needCenter) {
            setCenterTo(item)
        }
        showSelectedQuestion(item)
    }
}
