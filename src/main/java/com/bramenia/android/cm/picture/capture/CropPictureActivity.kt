/*
 * Loads the picture named by the "uri" intent extra with Glide, lets the user crop and rotate it,
 * and returns the saved crop as the result intent's data. After the bitmap arrives, an orientation
 * classifier may choose a starting rotation. The activity then waits for layout before it builds
 * the display matrix and crop frame from the view size. Both the rotate button and that starting
 * rotation go through rotate, which rebuilds the matrix and bounds. Confirm cuts, rotates and
 * saves the region off the main thread, then finishes.
 */
package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.rotate.ImgOrientationClassifier
import com.bramenia.android.leo.cm.business.exercise.rotate.ImgOrientationModelLoader
import com.bramenia.android.leo.cm.common.datasource.BitmapFileCache
import com.bramenia.android.leo.cm.utils.getBoundRect
import com.bramenia.android.leo.cm.utils.prepareForSave
import databinding.ActivityCropPictureBinding
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropPictureActivity : BaseActivity() {
    /**
     * Current rotation in degrees: 0, -90, -180 or -270, since each step subtracts 90 and rotate
     * reduces the value modulo 360.
     */
    private var rotation = 0
    private var imgOrientationClassifier: ImgOrientationClassifier? = null
    /**
     * Starting rotation chosen by the classifier; zero leaves the picture as loaded. showBitmap
     * applies it after the first layout.
     */
    private var pendingRotation = 0
    private val uri: Uri? by lazy { intent?.extras?.get("uri") as? Uri }
    private val binding by lazy { ActivityCropPictureBinding.inflate(layoutInflater) }

    private fun showBitmap(bitmap: Bitmap) {
        // Needs the view to be laid out, otherwise the viewport is 0x0; showResource posts this
        // call for that reason.
        val viewport = getViewport()
        val view = binding.cropImageView
        view.scaleType = ImageView.ScaleType.MATRIX
        val matrix = computeDisplayMatrix(bitmap, viewport)
        view.imageMatrix = matrix
        updateCropBounds(viewport, bitmap, matrix)
        view.setImageBitmap(bitmap)
        setupButtons(bitmap)
        // Runs after the bitmap is set, because rotate reads the bitmap back from the view's
        // drawable.
        if (pendingRotation != 0) {
            rotate(pendingRotation)
        }
    }

    private fun setupButtons(bitmap: Bitmap) {
        binding.confirmButton.setOnClickListener {
            onCropClick(bitmap)
        }

        binding.rotateButton.setOnClickListener {
            // From -270 this gives -360, which rotate reduces to 0, so the button cycles through
            // four quarter turns.
            rotate(rotation - 90)
        }
    }

    private fun getViewport(): RectF {
        return RectF(
            0f,
            0f,
            binding.cropImageView.width.toFloat(),
            binding.cropImageView.height.toFloat()
        )
    }

    private fun showResource(bitmap: Bitmap) {
        // Posting defers the work until the view has been measured, so getViewport returns real
        // sizes.
        binding.cropImageView.post {
            showBitmap(bitmap)
        }
    }

    private fun onCropClick(resource: Bitmap) {
        val bound = binding.cropImageView.getCropRect()
        val rect = android.graphics.Rect()
        // Rounds outward so the integer rect fully covers the float crop rect.
        bound.roundOut(rect)
        var bitmap: Bitmap? = null
        try {
            val region = Region(rect)
            val boundRect = resource.getBoundRect()
            val intersectRegion = Region(region)
            // Clips the crop to the rectangle from getBoundRect so createBitmap is only asked for
            // that area.
            intersectRegion.op(boundRect, Region.Op.INTERSECT)
            val intersectRect = intersectRegion.bounds
            val x = intersectRect.left
            val y = intersectRect.top
            val w = intersectRect.width()
            val h = intersectRect.height()
            val matrix = Matrix()
            matrix.postRotate(rotation * 1.0f)
            // Cuts the clipped area and rotates it by the same angle shown on screen; an empty
            // intersection gives zero width or height, which createBitmap rejects with an
            // exception.
            bitmap = Bitmap.createBitmap(
                resource,
                x, y, w, h, matrix, true
            )
        } catch (ignored: Exception) {
        }
        // After any exception above the bitmap stays null, and saveBitmap still returns RESULT_OK,
        // just with no data uri.
        saveBitmap(bitmap)
    }

    private fun saveBitmap(bitmap: Bitmap?) {
        // Runs in lifecycleScope, so the save is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            showActivityLoading()
            val uri: Uri? = try {
                withContext(Dispatchers.Default) {
                    bitmap?.let { bitmap ->
                        BitmapFileCache.saveBitmapAsUri(prepareForSave(bitmap))
                    }
                }
            } catch (e: Exception) {
                // A failed save leaves the uri null; the result code is still RESULT_OK.
                null
            }
            hideActivityLoading()
            setResult(Activity.RESULT_OK, Intent().also { intent ->
                intent.data = uri
            })
            finish()
        }
    }

    private fun loadBitmap() {
        showActivityLoading()
        Glide.with(this).asBitmap()
            .load(uri)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Model loading and classification run on Dispatchers.Default to keep the main
                    // thread free; showResource follows back on the main thread.
                    lifecycleScope.launch {
                        withContext(Dispatchers.Default) {
                            // If no provider is returned, no classifier is created here and the
                            // picture keeps rotation 0.
                            val loader = ImgOrientationModelLoader.createModelProvider()
                            if (loader != null) {
                                imgOrientationClassifier = ImgOrientationClassifier(this@CropPictureActivity, loader)
                            }
                            // 根据模型识别出的方向确定需要旋转的角度
                            imgOrientationClassifier?.classify(resource)?.let {
                                // Any other class leaves pendingRotation unchanged.
                                when (it) {
                                    1 -> pendingRotation = -90
                                    2 -> pendingRotation = -180
                                    3 -> pendingRotation = -270
                                }
                            }
                        }
                        showResource(resource)
                        hideActivityLoading()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    hideActivityLoading()
                    finish()
                }
            })
    }

    /**
     * Centres the bitmap in the viewport, rotates it about the viewport centre, then scales it to
     * fit. Example: viewport 1080x1920, bitmap 3000x4000, rotation -90: the source becomes
     * 4000x3000, and scale = min(1080/4000, 1920/3000) = min(0.27, 0.64) = 0.27.
     */
    private fun computeDisplayMatrix(bitmap: Bitmap, viewport: RectF): Matrix {
        val matrix = Matrix()
        val viewWidth = viewport.width()
        val viewHeight = viewport.height()
        matrix.postTranslate(
            (viewWidth - bitmap.width) / 2f,
            (viewHeight - bitmap.height) / 2f
        )
        matrix.postRotate(rotation * 1.0f, viewport.centerX(), viewport.centerY())
        // 旋转 90/270 度时宽高互换
        val sourceWidth = if (rotation == -90 || rotation == -270) {
            bitmap.height
        } else {
            bitmap.width
        }.toFloat()
        val sourceHeight = if (rotation == -90 || rotation == -270) {
            bitmap.width
        } else {
            bitmap.height
        }.toFloat()

        // Scaling about the viewport centre, after the centring translate and rotate, keeps the
        // picture centred.
        val scale = min(
            min(viewWidth / sourceWidth, 2f),
            min(viewHeight / sourceHeight, 2f)
        )
        // 等比缩放以适应视图，最多放大 2 倍
        matrix.postScale(scale, scale, viewport.centerX(), viewport.centerY())
        return matrix
    }

    private fun rotate(degree: Int) {
        rotation = degree
        // Kotlin's % keeps the sign, so -360 becomes 0 while -90 to -270 stay negative, matching
        // the cases computeDisplayMatrix checks.
        rotation %= 360 // rotation shouldn't be greater than 360
        val currentDrawable = binding.cropImageView.drawable
        val bitmap = (currentDrawable as? BitmapDrawable)?.bitmap
        // Without a bitmap drawable only the invalidate below runs.
        bitmap?.let {
            val viewport = getViewport()
            val matrix = computeDisplayMatrix(bitmap, viewport)
            binding.cropImageView.imageMatrix = matrix
            updateCropBounds(viewport, bitmap, matrix)
        }
        binding.cropImageView.invalidate()
    }

    private fun updateCropBounds(viewport: RectF, bitmap: Bitmap, matrix: Matrix) {
        val cropSize = (viewport.width() - dpToPx(48)) // // 这里裁剪框为宽度 - 48dp
        val c = (2 * cropSize / 3).coerceAtLeast(1f) // 裁剪框高度为宽度的 2/3
        // Centres the frame: with a 1080x1920 viewport and dpToPx(48) = 144, the frame is 936x624
        // at left 72, top 648.
        val left = (viewport.width() - cropSize) / 2
        val top = (viewport.height() - c) / 2
        val right = left + cropSize
        val bottom = top + c
        val crop = RectF(left, top, right, bottom)
        // The initial frame does not depend on rotation, so each rotate resets it to the same
        // centred size.
        binding.cropImageView.setInitCrop(crop)
        // update bound
        val bound = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        // Maps the bitmap rectangle into view coordinates, giving the on-screen image area that
        // the crop frame is held within.
        matrix.mapRect(bound)
        binding.cropImageView.setCropBound(bound)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        // Without an image uri there is nothing to crop, so the activity closes before loading.
        if (uri == null) {
            finish()
            return
        }
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.cancelButton.setOnClickListener {
            finish()
        }
        loadBitmap()
    }

    override fun onDestroy() {
        // Releases the classifier created in loadBitmap, if one exists.
        super.onDestroy()
        // 关闭模型
        imgOrientationClassifier?.close()
    }
}
