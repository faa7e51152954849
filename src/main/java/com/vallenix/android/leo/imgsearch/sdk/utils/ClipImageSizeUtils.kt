/*
 * Sets the helper's clip rectangle and its pixel height limits from one evaluated item, chosen by
 * the item's class index.
 */
package com.vallenix.android.leo.imgsearch.sdk.utils

import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem

fun ClipImageSizeHelper.applyEvaluateItem(item: EvaluateItem<*>): ClipImageSizeHelper {
    // Throws a NullPointerException when the item has no detailPosition.
    this.rect = item.detailPosition!!

    // A null classIdx falls back to class 0 for the height range lookup.
    val (min, max) = ClipImageSizeHelper.findHeightRangeForClass(item.classIdx ?: 0)
    this.minHeight = min.dpToPx()
    this.maxHeight = max.dpToPx()

    return this
}
