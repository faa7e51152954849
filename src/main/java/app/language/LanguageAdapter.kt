/*
 * Binds LanguageItem rows in a RecyclerView through the ItemViewDelegate pattern. createViewHolder
 * inflates the row layout and caches its four views, then convert fills them for each position. A
 * row shows the item's locale-name text and a resource-backed name. Its check icon is driven by
 * isSelected, and its divider by whether the item is the bottom one, both through
 * applyVisibilityDefaults.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.settings.model.LanguageItem
import com.bramenia.android.leo.cm.utils.UiUtils
import ui.adapter.ItemViewDelegate

class LanguageAdapter : ItemViewDelegate<LanguageItem, LanguageAdapter.LanguageViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): LanguageViewHolder {
        // Passing false leaves attaching to RecyclerView; the parent only supplies layout params.
        val view = inflater.inflate(R.layout.view_language_item, parent, false)
        return LanguageViewHolder(view)
    }

    override fun convert(holder: LanguageViewHolder, data: LanguageItem, position: Int) {
        holder.localeNameView.text = data.getLanguageString()
        holder.nameView.text = UiUtils.getString(data.getLanguageStringId())
        holder.checkIcon.applyVisibilityDefaults(data.isSelected)
        holder.divider.applyVisibilityDefaults(!data.isBottomItem)
    }

    /**
     * Looks up the views once per holder, so convert does no repeated findViewById.
     */
    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val localeNameView: TextView = view.findViewById(R.id.locale_language_name)
        val nameView: TextView = view.findViewById(R.id.language_name)
        val checkIcon: ImageView = view.findViewById(R.id.icon_check)
        val divider: View = view.findViewById(R.id.divider)
    }
}
