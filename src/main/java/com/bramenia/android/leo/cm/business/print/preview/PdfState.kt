/*
 * Lists states for generation, PDF download, library download and display, with completion, tip or
 * failure variants, indexed 0 to 10 in order.
 */
package com.bramenia.android.leo.cm.business.print.preview

enum class PdfState(val index:Int) {
    generate(0),
    generateComplete(1),
    generateFailed(2),
    downloadPdf(3),
    downloadPdfTip(4),
    downloadPdfFailed(5),
    downloadLibs(6),
    downloadLibsTip(7),
    downloadLibsFailed(8),
    display(9),
    displayFailed(10),
    ;
}
