/*
 * Shows a photo cropped to the item's region and draws the sub-question boxes over it. convert
 * first hands the region and the combined box list to the view, then loads the photo through Glide
 * into a target kept on the holder. When the bitmap arrives it is cut with crop and set on the
 * view, whose onDraw shifts each box by the region's corner so that boxes and bitmap share one
 * origin.
 */
package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bramenia.android.vgo.data.BaseData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import ui.adapter.ItemViewDelegate

/**
 * The photo part of a checked item's detail: the item's region of the photo (its detailPosition,
 * or the whole photo), with the boxes of its sub-questions outlined on it.
 */
class ImageDataWithSubRectProvider :
    ItemViewDelegate<ImageDataWithSubRectProvider.ImageDataWithSubRect, RecyclerView.ViewHolder>() {

    data class ImageDataWithSubRect(
        val imageUrl: String,
        val evaluateItem: EvaluateItem<*>?,
        val imageSubRects: List<RectangleVO>,
        val oralSubRects: List<RectangleVO>,
        val allowZoom: Boolean
    ) : BaseData()

    /**
     * target is this row's load, whether in flight or done, so a rebind can cancel it before it
     * starts the next one.
     */
    class ViewHolder(val imageView: SubRectImageView) : RecyclerView.ViewHolder(imageView) {
        var target: CustomTarget<Bitmap>? = null
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SubRectImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // With width MATCH_PARENT and height WRAP_CONTENT, adjustViewBounds lets the height
            // follow the bitmap's aspect ratio.
            adjustViewBounds = true
        }
        return ViewHolder(view)
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: ImageDataWithSubRect, position: Int) {
        val imageView = (holder as ViewHolder).imageView
        val region = data.evaluateItem?.detailPosition
        imageView.setRects(region, data.imageSubRects + data.oralSubRects)
        // Clearing the old target first keeps a slow load for the row's previous item from landing
        // on the recycled view.
        holder.target?.let { Glide.with(imageView).clear(it) }
        holder.target = Glide.with(imageView).asBitmap().load(data.imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageView.setImageBitmap(crop(resource, region))
            }

            override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                // Glide calls this when the request is cleared; showing the placeholder stops the
                // view from holding a bitmap that Glide may reuse.
                imageView.setImageDrawable(placeholder)
            }
        })
    }

    /** The part of the photo inside region (clamped to the photo), or the whole photo. */
    private fun crop(bitmap: Bitmap, region: RectangleVO?): Bitmap {
        if (region == null || region.w <= 0 || region.h <= 0) return bitmap
        val r = Rect(region.x, region.y, region.x + region.w, region.y + region.h)
        // Example: a 1000×800 photo with region x=900, w=300 gives the rect 900..1200, which is
        // clamped to 900..1000, so a strip 100 pixels wide is cut. A region wholly outside the
        // photo leaves the photo whole.
        if (!r.intersect(0, 0, bitmap.width, bitmap.height)) return bitmap
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height())
    }

    /** An image that outlines boxes given in photo pixels, relative to the shown region. */
    class SubRectImageView(context: Context) : AppCompatImageView(context) {
        private var origin: RectangleVO? = null
        private var rects: List<RectangleVO> = emptyList()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 2f * context.resources.displayMetrics.density
            color = Color.parseColor("#FF6539")
        }

        fun setRects(origin: RectangleVO?, rects: List<RectangleVO>) {
            this.origin = origin
            this.rects = rects
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Boxes are drawn only while a bitmap is shown, not before it loads and not after it
            // is cleared.
            if (drawable == null || rects.isEmpty()) return
            val ox = (origin?.x ?: 0).toFloat()
            val oy = (origin?.y ?: 0).toFloat()
            val box = RectF()
            rects.forEach {
                // Example: with the region corner at (100, 50), a box at x=150, y=80, w=40, h=20
                // becomes 50..90 by 30..50 in bitmap pixels. imageMatrix then scales it to the
                // view, and the padding offset places it in the content area.
                box.set(it.x - ox, it.y - oy, it.x - ox + it.w, it.y - oy + it.h)
                imageMatrix.mapRect(box)
                box.offset(paddingLeft.toFloat(), paddingTop.toFloat())
                canvas.drawRect(box, paint)
            }
        }
    }
}
