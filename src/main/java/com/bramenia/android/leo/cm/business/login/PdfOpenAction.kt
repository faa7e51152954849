/*
 * Hands a File built from the preview state's pdfPath to LogReporter.shareFile for a non-null
 * context. A null path becomes an empty path, and a null context does nothing.
 */
package com.bramenia.android.leo.cm.business.login

import android.content.Context
import share.checkmath.LogReporter
import com.bramenia.android.leo.cm.business.print.preview.PdfPreviewState
import com.bramenia.android.leo.cm.user.LoginCallback
import java.io.File

/**
 * pdf文档打开的路由
 */
class PdfOpenAction(private val pdfViewLiveData: PdfPreviewState) : LoginCallback {

    override fun onAlreadyLoggedIn(context: Context?) {
        context?.let {
            LogReporter.shareFile(
                it,
                File(pdfViewLiveData.pdfPath ?: ""),
            )
        }
    }
}
