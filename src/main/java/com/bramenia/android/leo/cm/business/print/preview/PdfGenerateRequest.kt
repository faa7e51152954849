/*
 * Bundles the exercise type, knowledge point id, page, per-page question count and compose type
 * used to request a generated PDF.
 */
package com.bramenia.android.leo.cm.business.print.preview

import com.bramenia.android.vgo.data.BaseData

data class PdfGenerateRequest(
    /**
     * 练习类型
     */
    val exerciseType: Int,
    /**
     * 知识点id
     */
    val keypointId: Long,
    /**
     * 页码
     */
    val page: Int,
    /**
     * 每页题目数
     */
    val pageLimit: Int,
    /**
     * PDF生成类型
     */
    val pdfComposeType: Int
): BaseData()
