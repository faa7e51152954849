/*
 * Binds query-type wrong-book rows. Text-search errors show their text, and every other error type
 * shows a clipped image of the question region. The provider inflates the row layout, the inner
 * holder caches its image and text views, and convert switches which of the two is visible each
 * time a row is bound. Image size is capped at 100dp high and 0.618 of the screen width, both in
 * the provider and on the ImageView itself.
 */
package com.bramenia.android.leo.cm.business.wrongbook.list.provider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imgsearch.sdk.data.ApolloEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.utils.ClipImageSizeHelper
import com.vallenix.android.leo.imgsearch.sdk.utils.ClipOralRectImageHelper
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.leo.cm.business.wrongbook.list.model.ErrorType
import com.bramenia.android.leo.cm.business.wrongbook.list.model.QueryErrorBO
import ui.adapter.ItemViewDelegate
import res.R
import com.vallenix.android.leo.utils.ext.dpToPx

class WrongQueryProvider : ItemViewDelegate<QueryErrorBO, WrongQueryProvider.QueryViewHolder>() {
    private val maxImageHeight = 100.dpToPx()
    private val maxImageWidth = (ScreenUtils.getScreenWidth() * 0.618).toInt()
    /**
     * Both branches set visibility on both views because holders are recycled; without that, a row
     * last bound as the other type would keep showing its old view.
     */
    override fun convert(holder: QueryViewHolder, data: QueryErrorBO, position: Int) {
        if (data.errorBookType == ErrorType.TEXT_SEARCH_ERROR.type) {
            holder.headerDesc.visibility = View.VISIBLE
            holder.imageView.visibility = View.GONE
            // The text is null when item is not an ApolloEvaluateItem or has no dataItem.
            holder.headerDesc.text = (data.item as? ApolloEvaluateItem)?.dataItem?.content
        } else {
            holder.headerDesc.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            // A missing region is sized as an empty RectangleVO here, and the call below receives
            // the same empty RectangleVO.
            val imageSize =
                ClipImageSizeHelper().setRect(data.mathRegionVO ?: RectangleVO())
                    .setMaxWidth(maxImageWidth)
                    .setMaxHeight(maxImageHeight)
                    .fitView(holder.imageView)
            // Receives the size computed above, and an empty URL string when imageUrl is null.
            ClipOralRectImageHelper.clipImageWithMultipleDecoration(
                holder.itemView.context,
                holder.imageView,
                data.mathRegionVO ?: RectangleVO(),
                data.imageUrl ?: "",
                null,
                null,
                imageSize,
                true
            )
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): QueryViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_wrong_query, parent, false)
        return QueryViewHolder(view)
    }

    inner class QueryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val headerDesc: TextView = itemView.findViewById(R.id.header_desc)

        init {
            imageView.maxHeight = 100.dpToPx()
            imageView.maxWidth = (ScreenUtils.getScreenWidth() * 0.618).toInt()
        }
    }
}
