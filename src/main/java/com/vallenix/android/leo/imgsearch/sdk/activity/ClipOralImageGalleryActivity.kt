package com.vallenix.android.leo.imgsearch.sdk.activity

import android.os.Bundle
import com.vallenix.android.leo.imgsearch.sdk.R
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.google.gson.reflect.TypeToken
import com.bramenia.android.leo.cm.BaseActivity
import json.JsonSerializer

/**
 * Shows one image clipped to the passed rectangles; tapping the image closes the screen.
 */
class ClipOralImageGalleryActivity : BaseActivity() {

    /**
     * Reads "rect_list" first and uses the single "rect" extra only when the list is null or
     * empty, so the result holds at most one item in that fallback.
     */
    private val rects by lazy {
        val rectStr = intent?.getStringExtra("rect_list") ?: ""
        val list = JsonSerializer.fromJson<List<RectangleVO>>(rectStr, object: TypeToken<List<RectangleVO>>(){})
        if (list.isNullOrEmpty()) {
            // Fall back to the single rectangle extra
            val rectStr2 = intent?.getStringExtra("rect") ?: ""
            // A missing "rect" extra is parsed from an empty string, which leaves the list empty.
            listOfNotNull(JsonSerializer.parseObject(rectStr2, RectangleVO::class.java))
        } else {
            list
        }
    }

    private val imageUrl: String? by lazy { intent.getStringExtra("url") }

    private val fitWidth by lazy { intent.getBooleanExtra("fit_width", false) }

    private fun initView() {
        // The rectangles are serialized again into the fragment's arguments rather than passed by
        // reference.
        val fragment = ClipOralImageGalleryFragment.newInstance(rects, imageUrl, fitWidth)
        fragment.onScaleImageViewClick = { finish() }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_container, fragment)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.imgsearch_activity_simple_image_gallery)
        StatusBarUtils.setTranslucentWindow(window)
        StatusBarUtils.setupStatusBar(
            this,
            window.decorView,
            true
        )
        initView()
    }
}
