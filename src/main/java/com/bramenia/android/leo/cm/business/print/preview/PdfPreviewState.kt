package com.bramenia.android.leo.cm.business.print.preview

/**
 * 预览状态
 */
class PdfPreviewState(

    /**
     * pdf路径
     */
    var pdfPath: String? = null,
    /**
     * pdf名字
     */
    var pdfName: String? = null,

    /**
     * 原始的pdf链接
     */
    var pdfUrl : String? = null,

    /**
     * 控制是否显示 pdf预览
     */
    var isShow: Boolean = false
) {

}
