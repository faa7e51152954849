/*
 * Reaches list data from a pager: items come through the tagged helper and removal goes through
 * the adapter, and nothing happens when either is missing.
 */
package com.bramenia.android.vgo.list.coordinator

import androidx.viewpager.widget.ViewPager

inline fun <reified T> ViewPager.getItemData(position: Int): T? {
    val helper = getTag(ListResources.vgo_list_coordinator_detail_tag) as? LinkDetailPageHelper<T>
    return helper?.getItem(position)
}

inline fun ViewPager.removeItem(position: Int) {
    val adapter = this.adapter
    (adapter as? LinkDetailPageAdapter<*>)?.removeItem(position)
}
