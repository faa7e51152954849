package com.bramenia.android.leo.cm.utils.recyclerview

/**
 * 对于需要进行内容比较特殊处理的 DiffCallback，只要 data 实现这个接口即可处理自己的 data 内容比较
 */
interface DiffContentItem {
    /**
     * Returns whether this item's content equals other, which is the matching item from the new
     * list.
     */
    fun isContentSame(other: Any?): Boolean
}
