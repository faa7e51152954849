/*
 * Binds the book header row: a rounded cover image, title, description and ISBN, with a gray
 * rounded "not uploaded" label shown in place of the cover when the image URL is empty. The
 * binding is re-created from the item view on each bind.
 */
package feedback.ui

import ui.adapter.ItemViewDelegate
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.feedback.FeedbackLayout
import com.bramenia.android.leo.cm.feedback.data.UploadBookHeaderData
import app.feedback.binding.BookCoverBinding
import app.res2.StringResourceIds
import app.resources.getResString

class UploadHeaderItemBinder : ItemViewDelegate<UploadBookHeaderData, RecyclerView.ViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: RecyclerView.ViewHolder, data: UploadBookHeaderData, position: Int) {
        val itemBinder = BookCoverBinding.bind(holder.itemView)
        itemBinder.apply {
            coverImage.apply {
                shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(
                    dpToPxFloat(8f)
                )
            }
            emptyText.apply {
                text = getResString(StringResourceIds.question_source_not_uploaded)
                background = GradientDrawable().apply {
                    setColor(0xFFF4F4F4.toInt())
                    cornerRadius = dpToPxFloat(8f)
                }
            }

            // Glide is only asked to load a non-empty URL; the visibility of cover and label is
            // then set on every bind, so a recycled view that earlier showed a cover hides it
            // again.
            if (data.imageUrl.isNotEmpty()) {
                Glide.with(holder.itemView.context)
                    .load(data.imageUrl)
                    .into(coverImage)
            }
            coverImage.applyVisibility(data.imageUrl.isNotEmpty())
            emptyText.applyVisibility(data.imageUrl.isEmpty())

            titleText.text = data.name
            descriptionText.text = data.description
            // The label and the value are joined with a full-width colon; the lint check for
            // concatenated text is suppressed above for this line.
            isbnText.text = "ISBN：${data.isbn}"
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return createViewHolder(parent, FeedbackLayout.item_upload_book_header)
    }
}
