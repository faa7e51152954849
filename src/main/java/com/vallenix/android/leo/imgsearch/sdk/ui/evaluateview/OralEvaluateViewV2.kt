/*
 * Shows a bitmap overlaid with evaluation shapes built from an OralEvaluateResultVO, plus numbered
 * tags for the selected question. Call initData first: it stores the inputs, rotates the view 180°
 * when every item is upside down, derives scale limits from the screen width, and passes the built
 * shapes to setData. showIndexDrawable animates to an item's position, then creates or reuses a
 * cached tag and hides all the others; hideIndexDrawable hides every tag. getContentBitmap renders
 * the image with all non-tag drawables into a new bitmap scaled to the view width.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vallenix.android.leo.commonview.view.evaluateimageview.EvaluateImageViewV2
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchColors
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.MultipleEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import evaluate.drawable.BaseBoundDrawable
import evaluate.drawable.BoundConfig
import evaluate.drawable.GroupDrawable
import evaluate.drawable.ImageProducer
import evaluate.drawable.addBitmapTag
import app.viewutil.getColorById
import app.viewutil.rectangleVoToRectF
import util.MathUtils

class OralEvaluateViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EvaluateImageViewV2(context, attrs) {
    /**
     * Set true only when a non-default initial scale sits more than 0.05 below the fit-to-width
     * scale.
     */
    var needAnimateInitialScale: Boolean = false

    var bitmap: Bitmap? = null
    private var resultVO: OralEvaluateResultVO? = null

    private var bmpWidth: Int = 0
    private var bmpHeight: Int = 0
    /**
     * Tags are keyed by indexSelectedQuestion + 1; anything in this cache is left out of
     * getContentBitmap.
     */
    private val indexDrawableCache = HashMap<Int, BaseBoundDrawable>()

    private fun initScaleType(
        bitmap: Bitmap,
        srcViewWidth: Float,
        initialScale: Float
    ) {
        setMinimumScaleType(3)
        val center = PointF((bitmap.width.toFloat()) / 2, (bitmap.height.toFloat()) / 2)
        // The scale at which the bitmap fills the given width, e.g. 1080 / 2160 = 0.5.
        val fullDocumentScale =
            srcViewWidth / bitmap.width
        // For example, with initialScale 0.3 and a fit scale of 0.5, the gap of 0.2 exceeds 0.05,
        // so minScale is 0.3 and maxScale is 1.5. Otherwise minScale is the fit scale, capped at
        // the current maxScale.
        needAnimateInitialScale = initialScale != 1f && fullDocumentScale - initialScale > 0.05f
        if (needAnimateInitialScale) {
            minScale = initialScale
            maxScale = fullDocumentScale + 1
        } else {
            minScale = MathUtils.atMost(fullDocumentScale, maxScale)
        }
        setScaleAndCenter(minScale, center)
    }

    fun initData(
        oralEvaluateResultVO: OralEvaluateResultVO?,
        bitmap: Bitmap?,
        initialScale: Float = 1f
    ) {
        this.bitmap = bitmap
        this.resultVO = oralEvaluateResultVO
        // Rotation is set before the null check, so it is reset even when data is missing.
        if (EvaluateShapes.isAllUpsideDown(oralEvaluateResultVO)) {
            rotation = 180f
        } else {
            rotation = 0f
        }

        // By this point both fields are already overwritten, but the cache, scale and displayed
        // shapes keep their earlier state.
        if (oralEvaluateResultVO == null || bitmap == null) {
            return
        }
        this.bmpWidth = bitmap.width
        this.bmpHeight = bitmap.height
        // The cache is cleared so tags built for the previous data are not reused.
        indexDrawableCache.clear()
        initScaleType(bitmap, ScreenUtils.getScreenWidth().toFloat(), initialScale)
        setData(EvaluateShapes.buildShapes(oralEvaluateResultVO, bitmap.width, bitmap.height).toMutableList(), bitmap)
    }

    fun getContentBitmap(src: Bitmap): Bitmap {
        // Maps the source width onto the view width. With a 1080 px view and a 2160 px source,
        // scale is 0.5, so the output is half the source's height.
        val scale = width.toFloat() / src.width
        val drawableList = drawableList.filter {
            !indexDrawableCache.containsValue(it)
        }
        return composeBitmap(src, drawableList, scale, EvaluateShapes.isAllUpsideDown(resultVO))
    }

    fun showIndexDrawable(item: EvaluateItem<*>?) {
        if (item == null) {
            return
        }
        val rectangleVO = item.position ?: return
        val isShowBound = isShowBound(item)
        setCenter(rectangleVO.rectangleVoToRectF(), object : SubsamplingScaleImageView.OnAnimationEventListener {
            override fun onComplete() {
                // The key is one-based, so question index 0 gives tag 1; the same number is passed
                // to addBitmapTag.
                val indexCache = item.indexSelectedQuestion + 1
                var drawable = indexDrawableCache[indexCache]
                // A tag is added to the view only the first time its key is seen; later calls just
                // make it visible again.
                if (drawable == null) {
                    drawable = GroupDrawable.Builder(
                        rectangleVO.rectangleVoToRectF(),
                        rectangleVO.angle.toFloat()
                    ).addBitmapTag(
                        ImgSearchDrawables.imgsearch_icon_oral_query_btn_index,
                        indexCache,
                        rectangleVO.rectangleVoToRectF(),
                        config = BoundConfig(bmpWidth, bmpHeight, rectangleVO.angle.toFloat()),
                        backgroundColor = getColorById(ImgSearchColors.text_yellow_background),
                    ).withShowBackground(isShowBound).build()
                    addDrawable(drawable)
                    indexDrawableCache[indexCache] = drawable
                } else {
                    drawable.setVisible(true, false)
                }


                // Hides every other cached tag, so at most one tag stays visible.
                for (entry in indexDrawableCache.entries) {
                    if (entry.value != drawable) {
                        entry.value.setVisible(false, false)
                    }
                }
                invalidate()
            }

            override fun onInterruptedByNewAnim() {
            }

            override fun onInterruptedByUser() {
            }
        })
    }

    fun hideIndexDrawable(){
        for (entry in indexDrawableCache.entries) {
            entry.value.setVisible(false, false)
        }
        invalidate()
    }

    /**
     * Only a MultipleEvaluateItem gets the tag's background shown.
     */
    private fun isShowBound(evaluateItem: EvaluateItem<*>): Boolean {
        return evaluateItem is MultipleEvaluateItem
    }

    companion object {
        fun composeBitmap(
            src: Bitmap,
            drawableList: List<BaseBoundDrawable>,
            scale: Float,
            isRotate: Boolean
        ): Bitmap {
            // Output dimensions are truncated by toInt, e.g. 1001 × 0.5 gives 500.
            val bitmap = Bitmap.createBitmap(
                (src.width * scale).toInt(),
                (src.height.toFloat() * scale).toInt(), Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.save()
            // The 180° turn about the output's centre matches the rotation initData applies to the
            // view.
            if (isRotate) {
                canvas.rotate(180f, bitmap.width / 2f, bitmap.height / 2f)
            }
            val matrix = Matrix()
            matrix.setScale(scale, scale)
            canvas.drawBitmap(src, matrix, null)
            // Hidden drawables, including tags hidden by hideIndexDrawable, are skipped.
            for (drawable in drawableList) {
                if (drawable.isVisible) {
                    // Each drawable is rebound to a producer that describes the offscreen bitmap
                    // instead of the view: both scales equal scale, and the view size is the
                    // output size.
                    drawable.bindProducer(object : ImageProducer {
                        override val imageCenter: PointF
                            get() = PointF(
                                src.width / 2f,
                                src.height / 2f
                            )
                        override val imageMinScale: Float
                            get() = scale
                        override val imageScale: Float
                            get() = scale

                        override val initImageRect: Rect
                            get() = Rect(0, 0, src.width, src.height)
                        override val viewHeight: Int
                            get() = bitmap.height

                        override val viewWidth: Int
                            get() = bitmap.width

                    })
                    drawable.draw(canvas)
                }
            }
            // Undoes the rotation saved above before the finished bitmap is returned.
            canvas.restore()
            return bitmap
        }
    }
}
