/*
 * Binds one image-upload section of the upload-book form: a bordered card with a title,
 * description, required-field star and three-column grid of pictures. The grid's MultiTypeAdapter
 * renders ImageData through an UploadBookImageItemDelegate tied to the section's type and the
 * shared UploadBookViewModel. The RecyclerView's tag remembers which type its adapter was built
 * for, so a recycled row bound to another section gets a fresh adapter. Every bind rebuilds the
 * item list from the section's uris and appends one empty ImageData.
 */
package feedback.ui

import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter
import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.commonview.util.setupGridLayout
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.withTopMargin
import com.bramenia.android.leo.cm.feedback.FeedbackLayout
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageData
import com.bramenia.android.leo.cm.feedback.data.UploadBookImageType
import com.bramenia.android.leo.cm.feedback.provider.ImageData
import com.bramenia.android.leo.cm.feedback.viewmodel.UploadBookViewModel
import app.feedback.binding.ShadowListItemBinding

class UploadImageItemBinder2(
    private val viewModel: UploadBookViewModel
) : ItemViewDelegate<UploadBookImageData, RecyclerView.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: RecyclerView.ViewHolder, data: UploadBookImageData, position: Int) {
        val itemBinder = ShadowListItemBinding.bind(holder.itemView)
        itemBinder.root.apply {
            // The Answer section is pulled 16dp up toward the row above; every other section gets
            // a 4dp gap.
            withTopMargin(
                dpToPx(
                    if (data.type == UploadBookImageType.Answer) {
                        -16
                    } else {
                        4
                    }
                )
            )
        }
        itemBinder.listContainer.apply {
            background = GradientDrawable().apply {
                // The 0.5dp border is converted and truncated to whole pixels, e.g. 1px at 2x
                // density.
                setStroke(dpToPxFloat(0.5f).toInt(), 0xFFECECEC.toInt())
                cornerRadius = dpToPxFloat(16f)
            }
        }
        itemBinder.titleText.apply {
            text = data.type.title
        }
        itemBinder.descriptionText.text = data.type.description
        // The star is shown only for sections whose type reports itself required.
        itemBinder.starText.applyVisibility(data.type.isRequired())

        // The grid and its adapter are set up only on the first bind of this view. Later binds
        // replace the adapter when the section type changes, and otherwise only the items.
        if (itemBinder.recyclerView.adapter !is MultiTypeAdapter<*>) {
            itemBinder.recyclerView.setupGridLayout(
                itemBinder.root.context,
                MultiTypeAdapter<Any>(
                    AdapterBuilder()
                        .register(
                            ImageData::class.java,
                            UploadBookImageItemDelegate(data.type, viewModel)
                        )
                ),
                3
            )
        } else if (itemBinder.recyclerView.tag != data.type) {
            itemBinder.recyclerView.adapter = MultiTypeAdapter<Any>(
                AdapterBuilder()
                    .register(
                        ImageData::class.java,
                        UploadBookImageItemDelegate(data.type, viewModel)
                    )
            )
        }
        // The tag is written after the adapter check so the next bind can compare against this
        // type.
        itemBinder.recyclerView.tag = data.type
        @Suppress("UNCHECKED_CAST")
        (itemBinder.recyclerView.adapter as? MultiTypeAdapter<Any>)?.apply {
            setSourceItems(
                mutableListOf<Any>().apply {
                    // A section with two uris yields three cells, two pictures plus the trailing
                    // slot; an empty list yields only that slot.
                    addAll(data.imageList.map { ImageData(it) })
                    // trailing entry without a uri is the slot for adding a new picture
                    add(ImageData(null))
                }
            )
            notifyDataSetChanged()
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return createViewHolder(parent, FeedbackLayout.item_upload_book_image)
    }
}
