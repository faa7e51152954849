/*
 * Shows the picture passed under the "uri" extra and lets the user confirm or retake it. Glide
 * decodes the picture into a Bitmap, which is displayed and saved through BitmapFileCache. Only
 * after that do the retake and use buttons get listeners. Using the photo returns RESULT_OK with
 * the cached Uri as data. Retake finishes with the default result. Back shows a quit dialog.
 */
package com.bramenia.android.cm.picture.capture

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.vallenix.android.leo.commonview.dialog.LeoAlertDialog
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.common.datasource.BitmapFileCache
import databinding.ActivityConfirmPictureBinding
import app.resources.getResString
import app.res2.StringResourceIds

class ConfirmPictureActivity : BaseActivity() {

    private val imageUriLazy = lazy {
        // Evaluated on first access in onCreate. A missing extra, or one that is not a Uri, yields
        // null.
        intent?.extras?.get("uri") as? Uri
    }

    private val bindingLazy = lazy {
        ActivityConfirmPictureBinding.inflate(layoutInflater)
    }

    private inline val binding: ActivityConfirmPictureBinding
        get() = bindingLazy.value

    private inline val imageUri
        get() = imageUriLazy.value

    private fun showBitmap(bitmap: Bitmap?) {
        // This local holds the cached copy and shadows the incoming imageUri property. A null
        // bitmap leaves it null, so "use photo" then returns RESULT_OK with null data.
        val imageUri = bitmap?.let { BitmapFileCache.saveBitmapAsUri(it) }
        // Listeners are set only here, so before the load succeeds both buttons do nothing.
        binding.btnRetake.setOnClickListener {
            //重拍按钮
            finish()
        }
        binding.btnUsePhoto.setOnClickListener {
            //使用照片按钮
            val intent = Intent()
            intent.data = imageUri
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    override fun onBackPressed() {
        LeoAlertDialog.builder(this@ConfirmPictureActivity)
            .setTitle(
                getResString(StringResourceIds.question_source_quit_confirmation)
            )
            .setPositiveLabel(getResString(StringResourceIds.question_source_no))
            .setNegativeLabel(getResString(StringResourceIds.question_source_yes))
            .setOnNegativeClick {
                // Quitting reports RESULT_OK with no data Intent, unlike the use-photo path, which
                // attaches a Uri.
                setResult(RESULT_OK)
                finish()
            }
            .build().showSafely()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setActivityStatusBarMode(true)
        // Without a Uri there is nothing to show, so the activity closes before the loading
        // indicator appears.
        if (imageUri == null) {
            finish()
            return
        }
        showActivityLoading("")

        Glide.with(this)
            .asBitmap()
            .load(imageUri)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    showBitmap(resource)
                    this@ConfirmPictureActivity.hideActivityLoading()
                    // Returning false lets Glide still place the bitmap into ivPicture.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // On a load failure the loading indicator is not hidden here; the activity
                    // simply finishes with the default result.
                    finish()
                    return false
                }

            })
            .into(binding.ivPicture)

        binding.btnBack.setOnClickListener {
            // Routes the toolbar back button through the same quit-confirmation dialog.
            onBackPressed()
        }
    }
}
