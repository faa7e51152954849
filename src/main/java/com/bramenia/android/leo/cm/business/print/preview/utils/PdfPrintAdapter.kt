/*
 * Sends an already rendered PDF file to the Android print framework without changing it. onLayout
 * reports one document that has the given name and no page count, unless cancellation was
 * requested first. onWrite then copies the file's bytes into the destination descriptor the
 * framework provides and reports all pages as written. Any error while opening, copying or closing
 * the streams is logged and reported to the callback as a failure with a localized message.
 */
package com.bramenia.android.leo.cm.business.print.preview.utils

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import app.res2.StringResourceIds
import app.resources.getString as string
import com.bramenia.android.cm.log.LOG
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 打印适配器
 */
class PdfPrintAdapter(private val pdfPath: String, private val fileName: String) :
    PrintDocumentAdapter() {

    /**
     * No layout work is needed because the PDF already exists, so the method finishes at once and
     * passes true to report the content as changed.
     */
    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle
    ) {
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled() // 布局被取消
            return
        }

        // No page count is set, so the framework receives the default unknown page count.
        val pdi = PrintDocumentInfo.Builder(fileName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT) // 设置内容类型
            .build()
        callback.onLayoutFinished(pdi, true) // 布局完成后调用回调
    }

    /**
     * The requested page ranges and the cancellation signal are not read here; the whole file is
     * copied and ALL_PAGES is reported.
     */
    override fun onWrite(
        pages: Array<PageRange?>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(pdfPath) // 打开打印文件文件流
            outputStream = FileOutputStream(destination.fileDescriptor) // 打开目标文件输出流

            val buf = ByteArray(1024)
            var bytesRead: Int
            // read returns -1 at end of file, and any value that is not positive ends the loop.
            // For example, a 2500-byte file is written as chunks of 1024, 1024 and 452 bytes.
            while ((inputStream.read(buf).also { bytesRead = it }) > 0) {
                outputStream.write(buf, 0, bytesRead) // 将数据写入到输出流
            }
            //写入完成后调用此onWriteFinished 才会正常结束打印任务
            callback?.onWriteFinished(arrayOf(PageRange.ALL_PAGES)) // 写入完成后调用回调标记写入完成
        } catch (e: FileNotFoundException) {
            LOG.logDebug(this, e)
            callback?.onWriteFailed(string(StringResourceIds.print_print_error))  // 发生异常时标记写入失败 传入的参数为错误信息,
        } catch (e: Exception) {
            LOG.logDebug(this, e)
            callback?.onWriteFailed(string(StringResourceIds.print_print_error))  // 发生异常时标记写入失败 传入的参数为错误信息,
        } finally {
            // This runs after both success and failure; an IOException from closing is logged and
            // also sent to onWriteFailed.
            try {
                outputStream?.close() // 关闭输出流
                inputStream?.close() // 关闭输入流
            } catch (e: IOException) {
                LOG.logDebug(this, e)
                callback?.onWriteFailed(string(StringResourceIds.print_print_error))  // 在关闭流时发生异常时标记写入失败 传入的参数为错误信息
            }
        }
    }
}
