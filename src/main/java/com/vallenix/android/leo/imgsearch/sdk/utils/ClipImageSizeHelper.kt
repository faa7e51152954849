/*
 * Sizes an ImageView so that a clipped rectangle of an image fits within a width limit and a
 * height band. A caller first sets a rect and any limits through the chained setters, then calls
 * fitView. fitView writes the target size into the view's existing layoutParams and returns the
 * scale it used. The companion object reads per-class height ranges from a raw JSON resource once,
 * and answers which min/max pair applies to a class index.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import android.widget.ImageView
import app.json.MoshiJsonParser
import com.vallenix.android.leo.imgsearch.sdk.R
import com.vallenix.android.leo.imgsearch.sdk.SearchSdk
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.vgo.data.BaseData
import util.ClipNumberFormat
import kotlin.math.min

class ClipImageSizeHelper {
    /**
     * One config entry: every class index in classIndexes shares this minHeight/maxHeight pair.
     */
    class Config(val minHeight: Int, val maxHeight: Int, val classIndexes: List<Int>) :
        BaseData()

    companion object {
        private val defaultMaxHeight: Int = ClipNumberFormat.toPx(100)

        private val defaultMaxWidth: Int = ScreenUtils.getScreenWidth() - ClipNumberFormat.toPx(32)

        /**
         * Loaded only on first access. A missing resource, a parse error or a null parse result
         * all give an empty list, so every lookup then falls back to defaultRange.
         */
        val config: List<Config> by lazy {
            try {
                val stream = SearchSdk.getInstance().application.resources.openRawResource(R.raw.idx_ui_config)
                val str = stream.bufferedReader().use { it.readText() }
                MoshiJsonParser.fromJsonList(str, Config::class.java) ?: emptyList()
            } catch (t: Throwable) {
                emptyList()
            }
        }

        /**
         * These are raw numbers, unlike the instance defaults below, which pass through toPx.
         */
        val defaultRange = Pair(80, 100)

        /**
         * The first Config listing the index wins. A null or unlisted index returns defaultRange.
         */
        fun findHeightRangeForClass(classIdx: Int?): Pair<Int, Int> {
            return config.firstOrNull { classIdx in it.classIndexes }
                ?.run { Pair(minHeight, maxHeight) } ?: defaultRange
        }
    }

    internal var rect: RectangleVO = RectangleVO()
    internal var minHeight: Int = ClipNumberFormat.toPx(80)
    private var maxWidth: Int = ScreenUtils.getScreenWidth() - ClipNumberFormat.toPx(32)
    internal var maxHeight: Int = ClipNumberFormat.toPx(100)

    /**
     * The height band picks the height factor, and the width cap always bounds it through min.
     * Example: a 400×50 image with maxWidth 300 and minHeight 80 gives min(0.75, 1.6) = 0.75, so
     * the view is 300×37. The middle case never enlarges the image.
     */
    private fun applyScaleToView(
        view: ImageView,
        imgWidth: Int,
        imgHeight: Int,
        maxWidth: Int,
        maxHeight: Int,
        minHeight: Int,
    ): Float {
        var scaleRatio = 1f
        scaleRatio = if (imgHeight >= maxHeight) {
            min(maxWidth.toFloat() / imgWidth, maxHeight.toFloat() / imgHeight)
        } else if (imgHeight <= minHeight) {
            min(maxWidth.toFloat() / imgWidth, minHeight.toFloat() / imgHeight)
        } else {
            min(maxWidth.toFloat() / imgWidth, 1f)
        }
        val targetWidth = (imgWidth * scaleRatio).toInt()
        val targetHeight = (imgHeight * scaleRatio).toInt()
        // The view must already have layoutParams. They are changed in place rather than replaced.
        view.layoutParams.width = targetWidth
        view.layoutParams.height = targetHeight
        return scaleRatio
    }

    fun fitView(view: ImageView, autoRotateDirection: Boolean = true): Float {
        // A zero side would break the scale division, so an empty rect leaves the view untouched
        // and reports scale 1.
        if (rect.w == 0 || rect.h == 0) {
            return 1f
        }
        // A non-horizontal rect has its width and height swapped, the same way
        // ClipOralTransformation sizes its crops, so the view matches the rotated bitmap.
        return if (autoRotateDirection) {
            if (rect.isHorizontal) {
                applyScaleToView(view, rect.w, rect.h, maxWidth, maxHeight, minHeight)
            } else {
                applyScaleToView(view, rect.h, rect.w, maxWidth, maxHeight, minHeight)
            }
        } else {
            applyScaleToView(view, rect.w, rect.h, maxWidth, maxHeight, minHeight)
        }
    }

    /**
     * The setters do no validation and return this for chaining.
     */
    fun setRect(rect: RectangleVO): ClipImageSizeHelper {
        this.rect = rect
        return this
    }

    fun setMinHeight(size: Int): ClipImageSizeHelper {
        minHeight = size
        return this
    }

    fun setMaxWidth(size: Int): ClipImageSizeHelper {
        maxWidth = size
        return this
    }

    fun setMaxHeight(size: Int): ClipImageSizeHelper {
        maxHeight = size
        return this
    }
}
