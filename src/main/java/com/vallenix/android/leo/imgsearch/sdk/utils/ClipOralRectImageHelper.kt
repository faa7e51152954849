/*
 * Loads an image by URL through Glide, applies ClipOralTransformation for one or more rectangles,
 * and overlays drawables that mark corrections, errors and numbered error badges.
 * clipImageWithMultipleDecoration tags the ImageView with the request identity and calls
 * loadClipImage. That method first preloads the URL through loadBitmap, and only inside that
 * callback runs the transforming request into a BitmapTarget. On API 23 and above the decoration
 * becomes the view's foreground. Below that, applyMultipleDecoration or applyItemDecoration paints
 * the scaled bitmap and the decoration into a new ARGB_8888 bitmap. All decoration geometry goes
 * through one matrix that moves the crop rectangle to the origin and undoes its rotation.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import app.viewutil.rectToRectF
import app.viewutil.rectangleVoToRect
import app.viewutil.rectangleVoToRectF
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.createLanguageShape
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.createLanguageShapeDefault
import com.vallenix.android.leo.utils.ext.dpToPx
import evaluate.drawable.BoundConfig
import evaluate.drawable.GroupDrawable
import evaluate.drawable.MarginBoundDrawable
import evaluate.drawable.RedPathShape
import evaluate.drawable.StrokeShapeDrawable

object ClipOralRectImageHelper {

    /**
     * View tag key under which the identity of the current URL-plus-rect request is stored on the
     * ImageView.
     */
    const val TAG_KEY = 1486934806

    fun clipImageWithMultipleDecoration(
        context: Context,
        view: ImageView?,
        rect: RectangleVO,
        imageUrl: String,
        subError: List<RectangleVO>? = null,
        subCorrection: List<RectangleVO>? = null,
        scale: Float = 1f,
        isDrawErrorNumber: Boolean,
        onSuccess: (Bitmap) -> Unit = {}
    ) {
        // The identity joins the URL with rect's toString(), so the same URL with a different
        // region counts as a new request.
        val tag = imageUrl + rect
        // The drawable is cleared only when the identity changes, which keeps a recycled view from
        // showing the previous item's image while the new one loads.
        if (view?.getTag(TAG_KEY) != tag) view?.setImageDrawable(null)
        view?.setTag(TAG_KEY, tag)

        // When view is null, the safe call yields null, which never equals tag, so no load starts.
        if (view?.getTag(TAG_KEY) == tag) {
            // The callback arrives later, so the tag is checked again, and the bitmap is dropped
            // if the view has since been bound to another URL or rect.
            loadClipImage(context, imageUrl, listOf(rect), onSuccess = { bitmap ->
                if (view != null && view.getTag(TAG_KEY) == tag) {
                    // View.setForeground exists from API 23, so the decoration stays a separate
                    // layer there; older versions get it baked into a copied bitmap.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        view.setImageBitmap(bitmap)
                        view.foreground = getDecorationMultiDrawable(bitmap, rect, subError, subCorrection, scale, isDrawErrorNumber)
                    } else {
                        view.setImageBitmap(applyMultipleDecoration(bitmap, rect, subError, subCorrection, scale, isDrawErrorNumber))
                    }
                    // onSuccess receives the undecorated cropped bitmap, not the composed one.
                    onSuccess(bitmap)
                }
            })
        }
    }

    /**
     * Loads in two steps. loadBitmap preloads the original, and once that succeeds with a live
     * Activity, a second request for the same URL at original size applies transformList and
     * delivers the result through BitmapTarget. Because the preload listener swallows failures, a
     * failed preload means onSuccess is never called.
     */
    fun loadClipImage(
        context: Context,
        imageUrl: String,
        rects: List<RectangleVO>,
        transformList: List<Transformation<Bitmap>> = listOf(ClipOralTransformation(rects, imageUrl)),
        onSuccess: (Bitmap) -> Unit,
    ) {
        loadBitmap(context, imageUrl) {
            // SIZE_ORIGINAL stops Glide from downsampling, so the transformations see the image at
            // its decoded pixel size.
            Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .transform(*transformList.toTypedArray())
                .into(BitmapTarget(onSuccess))
        }
    }

    /**
     * Returns a new bitmap sized width and height times scale, with the source drawn scaled and
     * the item decoration drawn on top. For example, a 200x100 bitmap at scale 1.5 gives a 300x150
     * result. If either scaled dimension is not positive, the input bitmap comes back undecorated.
     */
    fun applyItemDecoration(bitmap: Bitmap, isCorrectDecoration: Boolean, scale: Float): Bitmap {
        val drawable = createItemDecorationDrawable(bitmap, isCorrectDecoration, scale)
        val width = bitmap.width * scale
        val height = bitmap.height * scale
        return if (width > 0 && height > 0) {
            val config = Bitmap.Config.ARGB_8888
            val newBitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), config)
            val canvas = Canvas(newBitmap)
            canvas.drawBitmap(bitmap, Matrix().apply { setScale(scale, scale) }, null)
            drawable.draw(canvas)
            newBitmap
        } else {
            bitmap
        }
    }

    /**
     * Builds one stroke drawable over the whole scaled bitmap and binds it to a RectImageSource of
     * that size, so view and image coordinates coincide at scale 1. isCorrectDecoration picks
     * MarginBoundDrawable; otherwise a RedPathShape with expansion disabled and a 1 dp stroke
     * offset is used.
     */
    fun createItemDecorationDrawable(bitmap: Bitmap, isCorrectDecoration: Boolean, scale: Float): Drawable {
        val lineWidth = 1.dpToPx().toFloat()
        val bitmapRect = Rect(0, 0, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt())
        val source = RectImageSource(bitmapRect)
        val drawable: StrokeShapeDrawable = if (isCorrectDecoration) {
            MarginBoundDrawable(rectToRectF(bitmapRect)).apply {
                bindProducer(source)
            }
        } else {
            RedPathShape(rectToRectF(bitmapRect)).apply {
                setExpandEnabled(false)
                strokeOffset = lineWidth
                bindProducer(source)
            }
        }
        return drawable
    }

    /**
     * Composes like applyItemDecoration but uses the multi-rectangle group from
     * getDecorationMultiDrawable. clipImageWithMultipleDecoration calls it below API 23.
     */
    fun applyMultipleDecoration(bitmap: Bitmap, rect: RectangleVO, subError: List<RectangleVO>?, subCorrection: List<RectangleVO>?,scale: Float, isDrawErrorNumber: Boolean): Bitmap {
        val drawable = getDecorationMultiDrawable(bitmap, rect, subError, subCorrection, scale, isDrawErrorNumber)
        val width = bitmap.width * scale
        val height = bitmap.height * scale
        return if (width > 0 && height > 0) {
            val config = Bitmap.Config.ARGB_8888
            val newBitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), config)
            val canvas = Canvas(newBitmap)
            canvas.drawBitmap(bitmap, Matrix().apply { setScale(scale, scale) }, null)
            drawable.draw(canvas)
            newBitmap
        } else {
            bitmap
        }
    }

    /**
     * Builds a GroupDrawable for rect. Corrections get createLanguageShape, errors get
     * createLanguageShapeDefault, and numbered badges are added when isDrawErrorNumber is set and
     * there are at least two errors. Every sub-rectangle goes through the same matrix as rect, so
     * all shapes share the crop's coordinate space before bindProducer relates that space to the
     * scaled bitmap.
     */
    fun getDecorationMultiDrawable(
        bitmap: Bitmap,
        rect: RectangleVO,
        subError: List<RectangleVO>?,
        subCorrection: List<RectangleVO>?,
        scale: Float,
        isDrawErrorNumber: Boolean
    ): Drawable {
        // Badge circle radius and number text size, converted from dp to pixels.
        val circleRadius = 7.dpToPx()
        val numberSize = 11.dpToPx()

        fun createCircleShapePaint(): Paint {
            return Paint().apply {
                color = Color.parseColor("#CDD93626")
                style = Paint.Style.FILL
                isAntiAlias = true
            }
        }

        fun createTextShapePaint(): Paint {
            return Paint().apply {
                color = Color.parseColor("#FFFFFFFF")
                style = Paint.Style.FILL
                textSize = numberSize.toFloat()
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
            }
        }

        // Shared by all number badges, created on first use
        val paintCircle = lazy { createCircleShapePaint() }
        val paintText = lazy { createTextShapePaint() }

        val cropRect = RectF(0f, 0f, rect.w.toFloat(), rect.h.toFloat())
        val matrix = Matrix()
        // A rect that is not horizontal swaps width and height after rotation. For example, w=100
        // and h=40 give an end size of 40x100 and a centre of (20, 50).
        val endWidth = if (rect.isHorizontal) rect.w else rect.h
        val endHeight = if (rect.isHorizontal) rect.h else rect.w
        val oldCenterX = rect.w / 2f
        val oldCenterY = rect.h / 2f
        val centerX = endWidth / 2f
        val centerY = endHeight / 2f
        // Maps rect, as converted by rectangleVoToRect, onto cropRect at the origin.
        matrix.setRectToRect(rectToRectF(rectangleVoToRect(rect)), cropRect, Matrix.ScaleToFit.FILL)
        // Rotates about the crop's centre: move that centre to the origin, rotate by the negative
        // angle, then move it to the centre of the possibly swapped output size.
        if (rect.angle != 0) {
            matrix.postTranslate(-oldCenterX, -oldCenterY)
            matrix.postRotate(-rect.angle.toFloat())
            matrix.postTranslate(centerX, centerY)
        }
        val rangRectF = RectF()
        // rangRectF is rect after the mapping, and the producer treats it as the image rectangle.
        matrix.mapRect(rangRectF, rectangleVoToRectF(rect))
        val bitmapRect = Rect(0, 0, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt())
        val source = ScaledRectImageSource(rangRectF, bitmapRect, scale)

        // Builds the group from the subCorrection and subError lists, each sub-rectangle mapped
        // through the matrix above.
        fun assembleShape(): GroupDrawable {
            // The group bound covers the whole scaled bitmap from the origin and carries rect's
            // angle.
            val vo = RectangleVO()
            vo.x = 0
            vo.y = 0
            vo.w = bitmapRect.width()
            vo.h = bitmapRect.height()
            vo.angle = rect.angle
            val builder = GroupDrawable.Builder(rectangleVoToRectF(vo), rect.angle.toFloat())
            subCorrection?.forEach {
                val destRect = RectF()
                val mapRect = rectToRectF(rectangleVoToRect(it))
                matrix.mapRect(destRect, mapRect)
                // Each limit is the mapped edge truncated plus one, so a right edge of 99.6 gives
                // 100.
                val config = BoundConfig(destRect.right.toInt() + 1, destRect.bottom.toInt() + 1, 0f)
                builder.createLanguageShape(destRect, config)
            }
            subError?.forEach {
                val destRect = RectF()
                val mapRect = rectToRectF(rectangleVoToRect(it))
                matrix.mapRect(destRect, mapRect)
                val config = BoundConfig(destRect.right.toInt() + 1, destRect.bottom.toInt() + 1, 0f)
                builder.createLanguageShapeDefault(destRect, config)
            }
            if (isDrawErrorNumber) {
                // i advances only when a badge is added, so badges read 1 to n in subError order,
                // and a single error gets none.
                var i = 0
                subError?.forEach {
                    val destRect = RectF()
                    val mapRect = rectToRectF(rectangleVoToRect(it))
                    matrix.mapRect(destRect, mapRect)
                    if (subError.size > 1) {
                        builder.addChild(NumberBadgeDrawable(
                            destRect,
                            bitmapRect,
                            circleRadius,
                            i++,
                            numberSize,
                            paintCircle,
                            paintText
                        ))
                    }
                }
            }
            return builder.build()
        }

        val drawable = assembleShape()
        // bindProducer is called on the group after build(), tying it to the scaled source.
        drawable.bindProducer(source)
        return drawable
    }

    /**
     * Preloads the URL with DiskCacheStrategy.DATA, which caches the fetched source data. It
     * reports through BitmapLoadListener, so onSuccess runs only after success while the Activity
     * is alive.
     */
    fun loadBitmap(context: Context, imageUrl: String, onSuccess: (bitmap: Bitmap?) -> Unit) {
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(BitmapLoadListener(context, onSuccess))
            .preload()
    }


}
