/*
 * Renders one image slot in the feedback upload list. createViewHolder inflates the slot layout,
 * and the holder caches the image view and the delete icon. On each bind, convert loads the
 * picture with Glide, sizes the view, rounds its corners, attaches the click handler and shows the
 * delete icon only when the slot holds a uri. Tapping a slot that has no uri launches picture
 * capture through the optional launcher. When the launcher is null, taps do nothing.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.res2.StringResourceIds
import app.resources.getResString
import com.bumptech.glide.Glide
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.cm.picture.capture.ConfirmPictureContract
import com.bramenia.android.cm.picture.capture.TakePictureRequest
import com.bramenia.android.leo.cm.feedback.FeedbackId
import com.bramenia.android.leo.cm.feedback.FeedbackLayout
import com.bramenia.android.leo.cm.feedback.provider.ImageData
import ui.adapter.ItemViewDelegate

class UploadImageItemDelegate(private val launcher: ActivityResultLauncher<TakePictureRequest>?): ItemViewDelegate<ImageData, UploadImageItemDelegate.UploadImageViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): UploadImageViewHolder {
        val root = inflater.inflate(FeedbackLayout.upload_img_item, parent, false)
        return UploadImageViewHolder(root)
    }

    override fun convert(holder: UploadImageViewHolder, data: ImageData, position: Int) {
        // When uri is null, the res value is loaded instead.
        Glide.with(holder.itemView.context).load(data.uri ?: data.res).into(holder.imageView)
        holder.imageView.apply {
            updateLayoutParams {
                // Height is a quarter of the screen width minus 76dp, using integer division. For
                // example, a 1080px screen at density 3 gives (1080 - 228) / 4 = 213px.
                height = (ScreenUtils.getScreenWidth() - dpToPx(76)) / 4
            }
            // Rounds every corner by 8dp. A new model is built on every bind.
            shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(dpToPxFloat(8f))
            // The listener is replaced on every bind, so it captures this row's data and not the
            // data of a recycled row.
            setOnClickListener { onAddClick(data, it) }
        }
        // The delete icon is shown only for slots that already hold a picture uri.
        holder.deleteView.applyVisibility(data.uri != null, true)
    }

    // Only an empty slot (no picture yet) opens the camera
    private fun onAddClick(data: ImageData, view: View) {
        if (data.uri == null) {
            // With a null launcher the tap is ignored.
            launcher?.launch(
                TakePictureRequest(
                    ConfirmPictureContract::class.java,
                    getResString(StringResourceIds.question_source_shoot_tip)
                )
            )
        }
    }

    class UploadImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ShapeableImageView = itemView.findViewById(FeedbackId.img_upload)
        val deleteView: ImageView = itemView.findViewById(FeedbackId.img_delete)
    }
}
