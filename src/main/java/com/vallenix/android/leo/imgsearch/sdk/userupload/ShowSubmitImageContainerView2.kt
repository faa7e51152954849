/*
 * Lays out selected image URIs as a grid of absolutely positioned children inside a
 * RelativeLayout, each with a small delete icon over its top-right corner, plus a placeholder tile
 * while there is room for more. Every change rebuilds all children from the list in updateImages,
 * which needs the view's measured width, so the first build is posted until after layout. An
 * optional config supplies grid sizes and the placeholder drawable, and an optional listener
 * receives image click, delete and placeholder click events.
 */
package com.vallenix.android.leo.imgsearch.sdk.userupload

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import app.res2.DrawableIds
import util.ClipNumberFormat.dp

class ShowSubmitImageContainerView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val dp5 = dp(5)
    private val dp16 = dp(16)

    /**
     * These lazy values are read once, on first use, so a config set after the first build no
     * longer changes them.
     */
    val maxImageCount by lazy { mConfig?.getMaxImageCount2() ?: 4 }
    private val imageCountInRow by lazy {  mConfig?.getImageCountInRow2() ?: 4 }
    private val horizontalIntervalMargin by lazy {
        mConfig?.getHorizontalIntervalMargin2() ?: dp16
    }
    private val verticalIntervalMargin by lazy {
        mConfig?.getVerticalIntervalMargin2() ?: dp16
    }

    private var uriList: List<Uri> = emptyList()
    /**
     * One placeholder instance is reused across rebuilds; removeAllViews detaches it first, so
     * adding it again does not hit the already-has-a-parent error.
     */
    private val occupyImageView by lazy {
        ImageView(context).also {
            it.setImageResource(mConfig?.getOccupyImageResource() ?: ImgSearchDrawables.imgsearch_selector_screen_shot_bg)
            it.setOnClickListener {
                mListener?.onOccupyClick()
            }
        }
    }

    /**
     * Every tile is placed by margins from the parent's top-start corner, so its position depends
     * only on its index, not on sibling views.
     */
    private fun createImageLp(width: Int, index: Int): ViewGroup.MarginLayoutParams = LayoutParams(width, width).apply {
        marginStart = getLeftMarginByIndex(index)
        topMargin = getTopMarginByIndex(index)
        addRule(ALIGN_PARENT_START)
        addRule(ALIGN_PARENT_TOP)
    }

    /**
     * Example with dp16 and the interval both 48 px, four per row and a view width of 1080:
     * margins total 96 + 3 * 48 = 240, so each square tile is (1080 - 240) / 4 = 210 px wide.
     */
    private fun getImageWidth(): Int {
        val allHorizontalMargin = dp16 * 2 + (imageCountInRow - 1) * horizontalIntervalMargin
        return (width - allHorizontalMargin) / imageCountInRow
    }

    private fun updateImages(list: List<Uri>) {
        // Clears the old tiles, close icons and placeholder so the grid is rebuilt from scratch
        // each time.
        removeAllViews()
        val width = getImageWidth()
        val closeSize = dp(17)
        list.forEachIndexed { index, uri ->
            val lp = createImageLp(width, index)

            val imageView = LayoutInflater.from(context).inflate(
                LayoutIdRes.imgsearch_view_round_corner_aspect_image, null
            ) as ImageView
            loadImage(context,uri,imageView) {
                mListener?.onImageClick(index, uri)
            }
            addView(imageView, lp)
            // 动态添加删除的图标
            val lpClose = LayoutParams(closeSize, closeSize).apply {
                // Moves the close icon up by dp5 and out past the tile's right edge by dp5, so it
                // overlaps the tile's top-right corner.
                topMargin = lp.topMargin - dp5
                marginStart = lp.marginStart + width - closeSize + dp5
                addRule(ALIGN_PARENT_START)
                addRule(ALIGN_PARENT_TOP)
            }
            val imageViewClose = ImageView(context).apply {
                setImageResource(DrawableIds.imgsearch_icon_feedback_upload_close)
                setOnClickListener {
                    // Removes from a copy so the caller's list is untouched; the listener is
                    // notified after the rebuild, with the index the tile had before removal.
                    val newUriList = uriList.toMutableList()
                    newUriList.removeAt(index)
                    uriList = newUriList
                    updateImages(newUriList)
                    mListener?.onImageDelete(index, uri)
                }
            }
            addView(imageViewClose, lpClose)
        }
        // add occupy
        if (uriList.size < maxImageCount) {
            // The placeholder takes the next free cell, at index list.size.
            val lp = createImageLp(width, list.size)
            addView(occupyImageView,lp)
        }
    }

    init {
        // Posted because width is still 0 during init, which would give getImageWidth a useless
        // tile size.
        post {
            updateImages(uriList)
        }
    }

    fun setUriList(value: List<Uri>) {
        this.uriList = value
        updateImages(value)
    }

    fun getUriList(): List<Uri> {
        return uriList
    }

    private fun getLeftMarginByIndex(index: Int): Int {
        // With the numbers above, index 5 sits in column 5 % 4 = 1, so its start margin is 1 *
        // (210 + 48) + 48 = 306.
        return index % imageCountInRow * (getImageWidth() + horizontalIntervalMargin) + horizontalIntervalMargin
    }

    private fun getTopMarginByIndex(index: Int): Int {
        // Row is index / imageCountInRow, so index 5 lands in row 1, at top margin 1 * (210 + 48)
        // + 48 = 306 with a 48 px vertical interval.
        return index / imageCountInRow * (getImageWidth() + verticalIntervalMargin) + verticalIntervalMargin
    }

    interface ImageContainerConfig {
       fun getMaxImageCount2() : Int
       fun getImageCountInRow2() : Int
       fun getHorizontalIntervalMargin2() : Int
       fun getVerticalIntervalMargin2() : Int
       fun getOccupyImageResource() : Int
    }

    interface ImageContainerListener {
        fun onImageDelete(position: Int, uri: Uri)
        fun onImageClick(position: Int, uri: Uri)
        fun onOccupyClick()
    }

    private var mConfig: ImageContainerConfig? = null

    fun setImageContainerConfig(config: ImageContainerConfig) {
        this.mConfig = config
    }

    private var mListener: ImageContainerListener? = null

    fun setImageContainerListener(listener: ImageContainerListener) {
        this.mListener = listener
    }
}
