/*
 * Shows one titled section of a book's uploaded pictures as a horizontal strip, hiding the whole
 * row when the section has no images. The nested ImageAdapter is attached to the row's
 * RecyclerView on the first bind and reused afterwards. Each bind hands it the section's uri list
 * and redraws the strip fully. Each strip cell is a ShapeableImageView built in code, with rounded
 * corners and center-crop scaling.
 */
package feedback.ui

import ui.adapter.ItemViewDelegate
import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.feedback.FeedbackLayout
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageData
import app.feedback.binding.TitledListBinding

class UploadImageItemBinder : ItemViewDelegate<UploadBookImageData, RecyclerView.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: RecyclerView.ViewHolder, data: UploadBookImageData, position: Int) {
        val itemBinder = TitledListBinding.bind(holder.itemView)
        itemBinder.root.applyVisibility(data.imageList.isNotEmpty())
        itemBinder.titleText.text = data.type.title

        // The adapter check detects a freshly inflated row; recycled rows keep their adapter and
        // layout manager and only get new data below.
        if (itemBinder.recyclerView.adapter !is ImageAdapter) {
            itemBinder.recyclerView.adapter = ImageAdapter()
            itemBinder.recyclerView.layoutManager =
                LinearLayoutManager(itemBinder.root.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
        }
        (itemBinder.recyclerView.adapter as? ImageAdapter)?.apply {
            setImages(data.imageList)
            notifyDataSetChanged()
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return createViewHolder(parent, FeedbackLayout.item_book_detail_image)
    }

    private class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds the list reference given to setImages rather than a copy; changes show only after
         * the next notify.
         */
        private var images: List<Uri> = emptyList()

        fun setImages(data: List<Uri>) {
            images = data
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val imageView = ShapeableImageView(context).apply {
                // Three cells fit across: screen width less 69dp, divided by three, with a height
                // 1.3 times that; at 1080px and 3x density, (1080 - 207) / 3 = 291px wide and
                // 378px tall.
                val itemWidth = (ScreenUtils.getScreenWidth() - dpToPx(69)) / 3
                layoutParams = ViewGroup.MarginLayoutParams(
                    itemWidth,
                    (itemWidth * 1.3).toInt()
                ).apply {
                    marginStart = dpToPx(12)
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
                shapeAppearanceModel = ShapeAppearanceModel()
                    .withCornerSize(dpToPxFloat(8f))
            }
            return ImageViewHolder(imageView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // getOrNull leaves a cell unloaded rather than throwing when position is past the
            // list.
            images.getOrNull(position)?.let { uri ->
                Glide.with(holder.itemView.context).load(uri)
                    .into(holder.itemView as ImageView)
            }
        }

        override fun getItemCount(): Int {
            return images.size
        }

        class ImageViewHolder(view: ShapeableImageView) : RecyclerView.ViewHolder(view)
    }
}
