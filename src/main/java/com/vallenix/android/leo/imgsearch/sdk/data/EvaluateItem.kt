/*
 * Base class for a positioned evaluation item that keeps a raw data map and a typed dataItem.
 * EvaluateItemJsonAdapter picks the subclass by qType and fills dataItem after parsing. isValid
 * then requires both positions, a direction in DIRECTIONS, a supported qType and that dataItem.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

open class EvaluateItem<T> : BaseData() {
    /**
     * Transient, so reflective JSON adapters neither read nor write it.
     */
    @Transient
    var indexSelectedQuestion = 0

    @Transient
    var iconSize = 0

    var detailPosition: RectangleVO? = null

    var data: Map<String, Any>? = null

    var dataItem: T? = null

    var qType = 0

    var position: RectangleVO? = null

    var direction = 0

    var type = 0

    var classIdx: Int? = 0

    var supportErrorBook: Boolean = false

    /**
     * Does not call super.isValid(). qType must be 1, 2 or 9, which match the TYPE_*_ITEM
     * constants.
     */
    override fun isValid(): Boolean {
        return position != null
                && detailPosition != null
                && direction in DIRECTIONS
                && qType in SUPPORTED_ITEM_TYPE
                && dataItem != null
    }

    open fun isShowInDetailPage(): Boolean {
        return false
    }

    /**
     * Returns an empty string for TYPE_TOO_HARD (4) or any unlisted type.
     */
    fun getPassStatusFrog(): String {
        return when (type) {
            TYPE_PASS -> "right"
            TYPE_FAILED -> "wrong"
            TYPE_UNDONE -> "undone"
            TYPE_HALF_RIGHT -> "halfRight"
            else -> ""
        }
    }

    companion object {
        val DIRECTIONS = arrayOf(0, 90, 180, 270)

        private val SUPPORTED_ITEM_TYPE = arrayOf(1, 2, 9)

        /**
         * Values of [type]: 1 pass, 2 failed, 3 not done,
         * 4 failed and too hard, 5 half right.
         */
        const val TYPE_PASS = 1
        const val TYPE_FAILED = 2
        const val TYPE_UNDONE = 3
        const val TYPE_HALF_RIGHT = 5

        const val TYPE_LEO_ORAL_ITEM = 1
        const val TYPE_APOLLO_ITEM = 2
        const val TYPE_MULTIPLE_ITEM = 9

        const val TYPE_TOO_HARD = 4
    }
}
