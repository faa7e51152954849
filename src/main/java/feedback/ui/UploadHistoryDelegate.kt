/*
 * Binds one upload-history row: a rounded cover loaded with Glide, or a gray "not uploaded" label
 * when the image URL is empty, plus the book name. Both branches set the visibility of both views,
 * so a recycled row never keeps the other state. Taps act only for items whose sourceType is 1.
 * They log the click and then open the upload screen when the item has no question images yet, or
 * the detail screen when it has some.
 */
package feedback.ui

import ui.adapter.ItemViewDelegate
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.feedback.FeedbackId
import com.bramenia.android.leo.cm.feedback.FeedbackLayout
import com.bramenia.android.leo.cm.feedback.UploadBookActivity
import com.bramenia.android.leo.cm.feedback.UploadBookDetailActivity
import com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData
import com.bramenia.android.vgo.easylogger.logClickViewWithDefault
import app.res2.StringResourceIds
import app.resources.getResString

class UploadHistoryDelegate : ItemViewDelegate<UploadHistoryItemData, UploadHistoryDelegate.UploadHistoryViewHolder>() {
    override fun convert(
        holder: UploadHistoryViewHolder,
        data: UploadHistoryItemData,
        position: Int
    ) {
        if (data.imageUrl.isEmpty()) {
            holder.getImageView().visibility = View.GONE
            holder.getEmptyText().visibility = View.VISIBLE
            holder.getEmptyText().apply {
                text = getResString(StringResourceIds.question_source_not_uploaded)
                background = GradientDrawable().apply {
                    // Same 0xFFF4F4F4 gray as the header binder's empty label, parsed from a
                    // string here.
                    setColor(Color.parseColor("#FFF4F4F4"))
                    cornerRadius = dpToPxFloat(8f)
                }
            }
        } else {
            holder.getImageView().visibility = View.VISIBLE
            holder.getEmptyText().visibility = View.GONE
            holder.getImageView().apply {
                shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(
                    dpToPxFloat(8f)
                )
            }
            Glide.with(holder.itemView.context)
                .load(data.imageUrl)
                .into(holder.getImageView())
        }
        holder.getContentText().text = data.name
        // A listener is set on every bind, replacing the one from the row's previous item; rows of
        // any other sourceType get a listener that does nothing.
        holder.itemView.setOnClickListener {
            if (data.sourceType == 1) {
                it.logClickViewWithDefault("item")
                // A null list counts as empty, so such items go to UploadBookActivity.
                if (data.questionImgList.isNullOrEmpty()) {
                    UploadBookActivity.start(it.context, data)
                } else {
                    UploadBookDetailActivity.start(it.context, data)
                }
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): UploadHistoryViewHolder {
        val itemView = inflater.inflate(FeedbackLayout.upload_item_image, parent, false)
        return UploadHistoryViewHolder(itemView)
    }

    /**
     * Views are looked up once per holder and handed out through the getters.
     */
    class UploadHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ShapeableImageView = itemView.findViewById(FeedbackId.upload_history_image)
        private val emptyText: TextView = itemView.findViewById(FeedbackId.tv_empty_image)
        private val contentText: TextView = itemView.findViewById(FeedbackId.tv_upload_history)

        fun getImageView(): ShapeableImageView = imageView
        fun getEmptyText(): TextView = emptyText
        fun getContentText(): TextView = contentText
    }
}
