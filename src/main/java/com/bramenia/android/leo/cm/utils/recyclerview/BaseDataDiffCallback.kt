/*
 * Compares two BaseData lists for DiffUtil: items match by their runtime class, and contents match
 * only when the old item implements DiffContentItem and accepts the new one.
 */
package com.bramenia.android.leo.cm.utils.recyclerview

import androidx.recyclerview.widget.DiffUtil
import com.bramenia.android.vgo.data.BaseData

open class BaseDataDiffCallback(
    private val current: List<BaseData>,
    private val next: List<BaseData>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return current.size
    }

    override fun getNewListSize(): Int {
        return next.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // 同一类型的 data 视为同一个 item
        val oldData = current[oldItemPosition]
        val newData = next[newItemPosition]
        // Any two entries of the same class count as the same item, whatever their positions or
        // values.
        return oldData::class.java == newData::class.java
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // 内容比较交给实现了 DiffContentItem 的 data 自己处理
        return current[oldItemPosition].let {
            if (it is DiffContentItem) {
                it.isContentSame(next[newItemPosition])
            } else {
                // Old items without DiffContentItem always report changed contents, so DiffUtil
                // rebinds them on each diff.
                false
            }
        }
    }
}
