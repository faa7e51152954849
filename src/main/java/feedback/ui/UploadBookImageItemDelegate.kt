/*
 * Binds one thumbnail cell of an image section's grid. It loads the cell's uri, falling back to
 * data.res when the uri is null, sizes the cell to a third of the available screen width, and
 * wires taps. A cell without a uri acts as the add slot: tapping it records the section type in
 * the shared UploadBookViewModel and opens the capture screen. A cell with a uri opens a preview
 * instead, and shows a delete button that asks the view model to drop that uri. imageType is fixed
 * per delegate instance, so every cell one delegate binds belongs to the same section.
 */
package feedback.ui

import ui.adapter.ItemViewDelegate
import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.withMarginEnd
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.feedback.FeedbackId
import com.bramenia.android.leo.cm.feedback.FeedbackLayout
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageType
import com.bramenia.android.leo.cm.feedback.provider.ImageData
import com.bramenia.android.leo.cm.feedback.uploadcontent.TakeQuestionPicActivity
import com.bramenia.android.leo.cm.feedback.viewmodel.UploadBookViewModel
import app.router2.UrlRouter

class UploadBookImageItemDelegate(
    private val imageType: UploadBookImageType,
    private val viewModel: UploadBookViewModel
) : ItemViewDelegate<ImageData, UploadBookImageItemDelegate.UploadImageViewHolder>() {

    override fun convert(holder: UploadImageViewHolder, data: ImageData, position: Int) {
        Glide.with(holder.itemView.context).load(data.uri ?: data.res)
            .into(holder.getImageView())
        holder.itemView.withTopMargin(dpToPx(6))
        holder.itemView.withMarginEnd(dpToPx(6))
        holder.getImageView().apply {
            layoutParams = layoutParams.apply {
                // Height is one third of the screen width less 88dp; e.g. a 1080px screen at 3x
                // density gives (1080 - 264) / 3 = 272px.
                height = (ScreenUtils.getScreenWidth() - dpToPx(88)) / 3
            }
            withTopMargin(dpToPx(6))
            withMarginEnd(dpToPx(6))
            shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(
                dpToPxFloat(12f)
            )
            setOnClickListener {
                if (data.uri == null) {
                    viewModel.setImageType(imageType)
                    // The view model records the section type before the capture screen starts;
                    // the cast throws if the view was inflated with a non-Activity context.
                    TakeQuestionPicActivity.start(context as Activity, imageType.getId())
                } else {
                    UrlRouter.open(
                        context as Activity,
                        "native://checkmath/bitmapPreview?uri=" + Uri.encode(
                            data.uri.toString()
                        )
                    )
                }
            }
        }
        holder.getDeleteButton().apply {
            // Only cells holding a picture show the delete button, so the add slot never has one.
            applyVisibility(data.uri != null, true)
            setOnClickListener {
                viewModel.removeImage(data.uri)
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): UploadImageViewHolder {
        val itemView = inflater.inflate(FeedbackLayout.upload_img_item, parent, false)
        return UploadImageViewHolder(itemView)
    }

    class UploadImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ShapeableImageView = itemView.findViewById(FeedbackId.img_upload)
        private val deleteButton: ImageView = itemView.findViewById(FeedbackId.img_delete)

        fun getImageView(): ShapeableImageView = imageView
        fun getDeleteButton(): ImageView = deleteButton
    }
}
