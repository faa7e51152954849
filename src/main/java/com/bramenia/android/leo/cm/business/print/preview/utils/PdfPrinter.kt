/*
 * Starts a system print job for a PDF file, with the file name as the job name and PdfPrintAdapter
 * supplying the bytes. Exceptions thrown while creating or submitting the job are caught and
 * discarded.
 */
package com.bramenia.android.leo.cm.business.print.preview.utils

import android.content.Context
import android.print.PrintManager

object PdfPrinter {

    fun print(context: Context, filePath: String, fileName: String) {
        // 初始化打印服务
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // 创建打印任务
        try {
            val printAdapter = PdfPrintAdapter(filePath, fileName)
            printManager.print(
                fileName,
                printAdapter,
                null
            )
        }catch (e:Exception){

        }
    }
}
