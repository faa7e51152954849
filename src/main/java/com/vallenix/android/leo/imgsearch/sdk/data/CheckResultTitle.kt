/*
 * Holds a check-result title whose text contains "{data}" placeholders and builds a styled copy of
 * it. getSpannableStringOfMainTitle fills each placeholder with the matching item's number and
 * colors that number. It needs checkResult to be non-null, which isValid checks, and it writes
 * each item's index as it goes.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.bramenia.android.vgo.data.BaseData

import util.validity.ListUtils

data class CheckResultTitle(
    val checkResult: String? = null,
    val subCheckResult: String? = null,
    val items: List<CheckResultReplaceItem>? = null
) : BaseData() {

    private val placeHolder = "{data}"
    private val defaultColor = Color.parseColor("#FF6539")

    override fun isValid(): Boolean {
        return super.isValid() && checkResult != null &&
                !ListUtils.hasInvalidItem(items)
    }

    /**
     * Example: "Got{data} right" with num 3 gives index 4 in "Got 3  right", so the span 4..5
     * covers "3". Earlier indices stay valid because each later replacement lands further right.
     */
    fun getSpannableStringOfMainTitle(): CharSequence {
        var mainTitle = checkResult!!
        items?.forEach {
            it.index = mainTitle.indexOf(placeHolder)
            // skip the leading space inserted before the number
            if (it.index != -1) {
                it.index += 1
            }
            // Only the first remaining "{data}" is swapped, so each item fills its own
            // placeholder in order.
            mainTitle = mainTitle.replaceFirst(placeHolder, " ${it.num} ")
        }
        val spannableString = SpannableString(mainTitle)
        items?.forEach {
            if (it.index != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(defaultColor),
                    it.index,
                    it.index + it.num.toString().length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableString
    }
}
