/*
 * Lets the user crop and rotate a picture given by the "uri" extra, then returns the cropped
 * result as a cached file Uri together with the crop rect and rotation. Glide loads the bitmap and
 * applyBitmap builds an image matrix that centres, rotates and scales it into the view. The shared
 * rotation field drives both the on-screen matrix in computeImageMatrix and the final pixel
 * rotation in confirmCrop. Optional "rotation" and "rectF" extras restore an earlier session,
 * which is the same data saveBitmap puts in its result Intent.
 */
package com.bramenia.android.cm.picture.capture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.common.datasource.BitmapFileCache
import com.bramenia.android.leo.cm.utils.compressed
import com.bramenia.android.leo.cm.utils.getBoundRect
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.ext.toRectF
import app.res2.StringResourceIds
import app.resources.getResString
import databinding.ActivityCropPictureBinding as CropPictureBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

class CropWithRotatePictureActivity : BaseActivity() {
    /**
     * Current rotation in degrees; the rotate button only ever steps it by -90, so it cycles 0,
     * -90, -180, -270 and back to 0.
     */
    private var rotation = 0
    private var initialRotation = 0
    /**
     * Crop rect passed back from an earlier result; mapInitialRect maps it through the image
     * matrix before it is shown.
     */
    private var initialRect: RectF? = null

    private val uri by lazy {
        // A missing or non-Uri extra yields null, and onCreate then finishes before anything else
        // is set up.
        intent?.extras?.get("uri").let { it as? Uri }
    }
    private val binding by lazy { CropPictureBinding.inflate(layoutInflater) }
    private val viewBounds: RectF
        get() = RectF(0f, 0f, binding.cropImageView.width.toFloat(), binding.cropImageView.height.toFloat())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)

        if (uri == null) {
            finish()
            return
        }

        initialRotation = intent?.getIntExtra("rotation", 0) ?: 0
        initialRect = intent?.getParcelableExtra("rectF")

        binding.backButton.setOnClickListener(::onBackClick)
        binding.cancelButton.text = getResString(StringResourceIds.common_cancel)
        binding.cancelButton.setOnClickListener(::onCancelClick)

        // Loading starts only after the listeners are bound and the extras are read, because
        // applyBitmap may call applyRotation with initialRotation and initialRect.
        loadBitmap()
    }

    private fun loadBitmap() {
        this.showActivityLoading()
        Glide.with(this)
            .asBitmap()
            .load(uri)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    applyBitmap(resource)
                    this@CropWithRotatePictureActivity.hideActivityLoading()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    this@CropWithRotatePictureActivity.hideActivityLoading()
                    // A failed load closes the screen without setting a result.
                    finish()
                }
            })
    }

    private fun applyBitmap(bitmap: Bitmap) {
        // Posted so the view has been laid out; run earlier, viewBounds would be 0x0 and every
        // scale and crop rect would collapse.
        binding.cropImageView.post {
            val bounds = viewBounds
            binding.cropImageView.scaleType = ImageView.ScaleType.MATRIX
            val imgMatrix = computeImageMatrix(bitmap, bounds)
            binding.cropImageView.imageMatrix = imgMatrix

            setupCropView(bounds, bitmap, imgMatrix)
            binding.cropImageView.setImageBitmap(bitmap)

            // Confirm and rotate are bound only here, so neither button does anything while the
            // bitmap is still loading.
            bindClickListeners(bitmap)

            // 传入了初始旋转角度时，进行一次旋转
            if (initialRotation != 0) {
                applyRotation(initialRotation, initialRect)
            }
        }
    }

    private fun bindClickListeners(bitmap: Bitmap) {
        binding.confirmButton.setOnClickListener { view ->
            confirmCrop(bitmap, view)
        }
        binding.rotateButton.setOnClickListener(::onRotateClick)
    }

    /**
     * 将裁剪框与图片边界求交，并进行裁剪及旋转
     */
    private fun confirmCrop(bitmap: Bitmap, view: View) {
        val cropRect = binding.cropImageView.getCropRect()
        val rectInt = Rect()
        // roundOut widens the float rect to whole pixels, so a partly covered pixel is still kept.
        cropRect.roundOut(rectInt)

        var resultBitmap: Bitmap? = null
        var dataRect: RectF? = null
        try {
            val cropRegion = Region(rectInt)
            val imgBounds = bitmap.getBoundRect()
            val resultRegion = Region(cropRegion)
            resultRegion.op(imgBounds, Region.Op.INTERSECT)
            val clippedRect = resultRegion.bounds
            dataRect = clippedRect.toRectF()
            val x = clippedRect.left
            val y = clippedRect.top
            val width = clippedRect.width()
            val height = clippedRect.height()
            val rotateMatrix = Matrix().apply {
                postRotate(rotation * 1f)
            }
            // If the intersection is empty or anything here throws, resultBitmap stays null;
            // saveBitmap then still reports RESULT_OK, but with no data Uri.
            resultBitmap = Bitmap.createBitmap(bitmap, x, y, width, height, rotateMatrix, true)
        } catch (e: Exception) {
        }

        // dataRect is the clipped rect before rotation, so the caller gets the crop area and the
        // rotation as separate values.
        saveBitmap(resultBitmap, dataRect)
    }

    private fun saveBitmap(resultBitmap: Bitmap?, dataRect: RectF?) {
        // The coroutine is tied to the activity lifecycle, so it is cancelled if the activity is
        // destroyed mid-save.
        lifecycleScope.launch {
            this@CropWithRotatePictureActivity.showActivityLoading()
            var resultUri: Uri? = null
            try {
                // Compressing and writing the file run on Dispatchers.Default to keep that work
                // off the main thread.
                resultUri = withContext(Dispatchers.Default) {
                    resultBitmap?.let {
                        val compressedBitmap = it.compressed()
                        BitmapFileCache.saveBitmapAsUri(compressedBitmap)
                    }
                }
            } catch (e: Exception) {
            }
            this@CropWithRotatePictureActivity.hideActivityLoading()

            val resultIntent = Intent().apply {
                data = resultUri
                putExtra("rectF", dataRect)
                putExtra("rotation", rotation)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun setupCropView(bounds: RectF, bitmap: Bitmap, imgMatrix: Matrix) {
        // 如果存在初始裁剪框，则使用初始裁剪框初始化；否则使用默认裁剪框
        val cropRect = mapInitialRect(imgMatrix) ?: defaultCropRect(bounds)
        // The crop frame is set in view coordinates, the same space the image matrix maps the
        // bitmap into.
        binding.cropImageView.setInitCrop(cropRect)

        // 在调整完方向后进行原图边界的计算
        val bitmapBound = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        imgMatrix.mapRect(bitmapBound)
        // Passes the on-screen rectangle of the whole bitmap as the crop bound.
        binding.cropImageView.setCropBound(bitmapBound)
    }

    private fun computeImageMatrix(bitmap: Bitmap, bounds: RectF): Matrix {
        val imgMatrix = Matrix()
        val viewWidth = bounds.width()
        val viewHeight = bounds.height()
        var imgWidth = bitmap.width.toFloat()
        var imgHeight = bitmap.height.toFloat()

        // 将图片中心移到视图中心
        imgMatrix.postTranslate((viewWidth - imgWidth) / 2f, (viewHeight - imgHeight) / 2f)

        // 围绕图片中心旋转
        imgMatrix.postRotate(rotation * 1f, bounds.centerX(), bounds.centerY())

        // 调整缩放
        if (rotation == -90 || rotation == -270) {
            // At a quarter turn the image shows its height across the view, so the two sides swap
            // before the fit is computed. Example: a 4000x3000 bitmap in a 1080x1920 view gives
            // scale 0.27 at 0 degrees but 0.36 at -90.
            imgWidth = bitmap.height.toFloat()
            imgHeight = bitmap.width.toFloat()
        }
        // Fits the image inside the view and caps enlargement at 2x, so a small bitmap is never
        // blown up further.
        val scale = min(
            min(viewWidth / imgWidth, 2f),
            min(viewHeight / imgHeight, 2f)
        )
        imgMatrix.postScale(scale, scale, bounds.centerX(), bounds.centerY())

        return imgMatrix
    }

    private fun mapInitialRect(imgMatrix: Matrix): RectF? {
        return initialRect?.let {
            val mapped = RectF(it)
            // mapRect writes into the copy, so initialRect itself is left as it was.
            imgMatrix.mapRect(mapped)
            mapped
        }
    }

    private fun defaultCropRect(bounds: RectF): RectF {
        // Example: a 1080px wide view, with 48dp equal to 144px, gives a 936x624 frame whose left
        // edge is at 72px, centred vertically. coerceAtLeast keeps the height at 1px or more.
        val width = bounds.width() - 48.dpToPx()
        val height = (width * 2f / 3f).coerceAtLeast(1f)
        val left = (bounds.width() - width) / 2f
        val top = (bounds.height() - height) / 2f
        return RectF(left, top, left + width, top + height)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onRotateClick(view: View) {
        // Each tap turns the picture a further 90 degrees counter-clockwise.
        applyRotation(rotation - 90)
    }

    /**
     * @param rectF 初始裁剪框
     */
    private fun applyRotation(rot: Int, rectF: RectF? = null) {
        // 更新当前旋转状态
        rotation = rot % 360

        // 存在图片数据时才进行旋转
        val bitmap = (binding.cropImageView.drawable as? BitmapDrawable)?.bitmap
        // With no rect given, the current on-screen crop rect is reused and mapped through the new
        // matrix below.
        val newCropRect = rectF ?: binding.cropImageView.getCropRect()
        bitmap?.let {
            val imgMatrix = computeImageMatrix(it, viewBounds)
            binding.cropImageView.imageMatrix = imgMatrix

            // mapRect rewrites newCropRect in place, so a rect passed in as rectF is changed as
            // well.
            imgMatrix.mapRect(newCropRect)
            binding.cropImageView.setInitCrop(newCropRect)

            // 更新原始图片边界
            val newBounds = RectF(0f, 0f, it.width.toFloat(), it.height.toFloat())
            imgMatrix.mapRect(newBounds)
            binding.cropImageView.setCropBound(newBounds)
        }
        // Redraws even when no bitmap is set yet, though rotation has then changed without any
        // on-screen effect.
        binding.cropImageView.invalidate()
    }
}
