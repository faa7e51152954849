/*
 * Binds OralEvaluateResultVO items into history rows. Each row shows a placeholder while Glide
 * loads the thumbnail, turns the photo 180° when EvaluateShapes reports it all upside down, and
 * shows a checkbox driven by the two constructor lambdas. convert routes into convertWithPayloads
 * with an empty list, so every bind redraws the whole row. ImageLoadListener hides the placeholder
 * when the load succeeds and keeps it when the load fails.
 */
package imgsearch.adapters

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview.EvaluateShapes
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.solar.common.ui.CheckableImageView
import com.bumptech.glide.request.target.Target
import theme.ThemeHolder
import thumbnail.loadThumbnail
import ui.adapter.ItemViewDelegate
import viewstyle.ShapeFactory

/**
 * Selection state is not stored here. isSelectMode and isSelected are asked on each bind, so after
 * changing them callers must notify the list for rows to update.
 */
class OralEvaluateResultAdapter(
    private val isSelectMode: () -> Boolean,
    private val isSelected: (Int) -> Boolean,
) : ItemViewDelegate<OralEvaluateResultVO, OralEvaluateResultAdapter.ResultViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ResultViewHolder {
        return ResultViewHolder(
            parent.inflateView(LayoutIdRes.imgsearch_view_submit_from_query_history_item)
        )
    }

    override fun convert(
        holder: ResultViewHolder,
        data: OralEvaluateResultVO,
        position: Int,
    ) {
        // Passing a fresh empty payload list makes full binds and payload binds take the same
        // path.
        convertWithPayloads(holder, data, position, mutableListOf<Any>())
    }

    override fun convertWithPayloads(
        holder: ResultViewHolder,
        data: OralEvaluateResultVO,
        position: Int,
        payloads: List<*>,
    ) {
        // This is reset on every bind because holders are recycled. Only a successful load through
        // ImageLoadListener hides it again.
        holder.imagePlaceholder.visibility = View.VISIBLE
        // 重新设置 layoutParams，触发重新布局
        holder.itemView.layoutParams = holder.itemView.layoutParams
        // Rotation is set in both branches so that a recycled holder never keeps 180f from an
        // earlier upside-down item.
        if (EvaluateShapes.isAllUpsideDown(data)) {
            holder.image.rotation = 180f
        } else {
            holder.image.rotation = 0f
        }

        // into(holder.image) replaces any request still running on that ImageView from a previous
        // bind of this holder.
        Glide.with(holder.itemView.context)
            .asBitmap()
            .loadThumbnail(data.imageUrl)
            .listener(ImageLoadListener(holder))
            .into(holder.image)
        holder.text.text = data.historyDesc
        // isSelected receives the bind position, so the callback must index the same list
        // positions the adapter binds.
        if (isSelectMode()) {
            holder.checkbox.visibility = View.VISIBLE
            holder.checkbox.setChecked(isSelected(position))
        } else {
            holder.checkbox.visibility = View.GONE
        }
        // Hidden for every item this delegate binds.
        holder.submittedText.visibility = View.GONE
    }

    class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(ViewIdRes.image)
        val imagePlaceholder: ImageView = view.findViewById(ViewIdRes.image_placeholder)
        val text: TextView = view.findViewById(ViewIdRes.text)
        val submittedText: TextView = view.findViewById(ViewIdRes.tv_submitted)
        /**
         * The shape is tinted with the theme check colour once, when the holder is built, not on
         * each bind.
         */
        val checkbox: CheckableImageView = view.findViewById<CheckableImageView>(ViewIdRes.checkbox)
            .apply { ShapeFactory.applyShape(this, ThemeHolder.theme.checkColor) }
    }

    class ImageLoadListener(private val holder: ResultViewHolder) : RequestListener<Bitmap> {
        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            holder.imagePlaceholder.visibility = View.INVISIBLE
            // Returning false lets Glide go on to set the bitmap into the target.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean,
        ): Boolean {
            // Keeping the placeholder visible means a failed load leaves the row with something
            // shown. Returning false leaves Glide's own failure handling in place.
            holder.imagePlaceholder.visibility = View.VISIBLE
            return false
        }

    }
}
