/*
 * Opens PdfSendEmailActivity for a non-null context, passing the preview state's PDF URL and name
 * plus the key point id. A null URL or name is sent as an empty string, and a null context does
 * nothing.
 */
package com.bramenia.android.leo.cm.business.login

import android.content.Context
import com.bramenia.android.leo.cm.business.print.preview.PdfPreviewState
import com.bramenia.android.leo.cm.business.print.preview.share.PdfSendEmailActivity
import com.bramenia.android.leo.cm.user.LoginCallback

/**
 * pdf文档发送邮件的路由
 */
class PdfEmailAction(
    private val pdfViewLiveData: PdfPreviewState,
    private val keyPointId: Long,
) :
    LoginCallback {

    override fun onAlreadyLoggedIn(context: Context?) {
        context?.let {
            PdfSendEmailActivity.start(it,
                pdfUrl = pdfViewLiveData.pdfUrl ?: "",
                pdfName = pdfViewLiveData.pdfName ?: "",
                keypointId = keyPointId,
            )
        }
    }
}
