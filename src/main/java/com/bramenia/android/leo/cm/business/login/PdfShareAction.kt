/*
 * Sends the preview state's PDF path and name to PdfPrinter.print when given a non-null context,
 * replacing a null path or name with an empty string; a null context does nothing.
 */
package com.bramenia.android.leo.cm.business.login

import android.content.Context
import com.bramenia.android.leo.cm.business.print.preview.PdfPreviewState
import com.bramenia.android.leo.cm.business.print.preview.utils.PdfPrinter
import com.bramenia.android.leo.cm.user.LoginCallback

class PdfShareAction(private val pdfViewLiveData: PdfPreviewState) : LoginCallback {

    override fun onAlreadyLoggedIn(context: Context?) {
        context?.let {
            PdfPrinter.print(
                it,
                filePath = pdfViewLiveData.pdfPath ?: "",
                fileName = pdfViewLiveData.pdfName ?: "",
            )
        }
    }
}
