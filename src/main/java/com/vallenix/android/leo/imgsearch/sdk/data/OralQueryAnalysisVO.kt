/*
 * Analysis of one oral query: knowledge point, answer text or formula, analysis segments and
 * video, plus a transient display number.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData
import util.validity.ListUtils

class OralQueryAnalysisVO : BaseData() {
    /**
     * 知识点
     */
    var keypoint: AnalysisKeypointVO? = null

    var answer: String? = null

    var mathCommonContent: String? = null

    var content: String? = null

    /**
     * 完整解析， 由多个段构成 ， 详见 AnalysisContentVO
     */
    var fullAnalysis: List<AnalysisContentVO>? = null
        get() = ListUtils.filterValid(field)

    var analysis: String? = null

    var video: VideoVO? = null


    /**
     * 编号
     */
    @Transient
    var serialNumber = 0
    /**
     * Reads through the fullAnalysis getter, which passes the stored list through
     * ListUtils.filterValid on every read, so the filtered list is what gets checked. isHasAnswer
     * below accepts either answer or mathCommonContent.
     */
    fun isHasAnalysis(): Boolean {
        return !fullAnalysis.isNullOrEmpty()
    }

    fun isHasAnswer(): Boolean {
        return !answer.isNullOrEmpty() || !mathCommonContent.isNullOrEmpty()
    }
}
