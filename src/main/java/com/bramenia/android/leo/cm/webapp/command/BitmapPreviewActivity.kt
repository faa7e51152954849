/*
 * A full-screen preview of the image at the "uri" extra. onCreate takes the bitmap from
 * BitmapCacheHelper or loads it with Glide on the IO dispatcher, then hosts it in a
 * BitmapImageGalleryFragment. A missing or recycled bitmap, or an exception passed to the handler,
 * finishes the activity, and onDestroy releases the cache entry for the uri.
 */
package com.bramenia.android.leo.cm.webapp.command

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solarlegacy.common.util.BitmapCacheHelper
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BitmapPreviewActivity : BaseActivity() {

    /**
     * Lazy, so the extra is read on first use inside onCreate; start is what puts it.
     */
    private val uri by lazy { intent.getParcelableExtra<Uri>("uri") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bitmap_preview)
        setActivityStatusBarMode(false)
        lifecycleScope.launch(LeoNetworkCoroutineExceptionHandler(this,
            onException = { _, _ -> finish() })) {
            val bitmap =
                BitmapCacheHelper.getCached(uri)
                    ?: withContext(Dispatchers.IO) {
                        // submit().get() blocks until Glide finishes, which is why it runs on
                        // Dispatchers.IO and not on the main thread.
                        Glide.with(this@BitmapPreviewActivity).asBitmap().load(uri)
                            .submit()
                            .get()
                    }
            if (bitmap != null && !bitmap.isRecycled) {
                showBitmap(bitmap)
            } else {
                finish()
            }
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
    }

    private fun showBitmap(bitmap: Bitmap) {
        val fragment = BitmapImageGalleryFragment()
        fragment.bitmapLoader = {
            bitmap
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.content_container, fragment)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        BitmapCacheHelper.release(uri)
        super.onDestroy()
    }

    companion object {
        fun start(context: Context, uri: Uri) {
            context.startActivity(Intent(context, BitmapPreviewActivity::class.java).apply {
                putExtra("uri", uri)
            })
        }
    }
}
