/*
 * Streams an HTTP response body into a file as a flow of download states, and drives that flow for
 * a URL. Reads run on the IO dispatcher. Each block read emits cumulative progress, and then
 * either the finished file or an error follows. A file whose byte count differs from the declared
 * length, or whose copy throws, is deleted. download collects the flow and copies each state into
 * optional LiveData.
 */
package com.bramenia.android.leo.cm.business.print.preview.utils

import androidx.lifecycle.MutableLiveData
import com.bramenia.cm.network.RetrofitFactoryV2
import util.DirectoryUtils
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.CancellationException
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import okhttp3.ResponseBody

fun ResponseBody.downloadToFileWithProgress(path: String): Flow<DownloadState> =
    flow {
        // The file is kept only when the byte count matches the declared length
        var canDelete = true
        DirectoryUtils.checkPath(path)
        val targetFile = File(path)
        DirectoryUtils.ensureDirectory(targetFile)
        try {
            byteStream().use { input ->
                FileOutputStream(targetFile).use { output ->
                    val totalBytes = contentLength()
                    val data = ByteArray(8_192)
                    var progressBytes = 0L
                    while (true) {
                        val bytes = input.read(data)
                        if (bytes == -1) break
                        output.write(data, 0, bytes)
                        progressBytes += bytes
                        // Reads may return fewer than 8,192 bytes, so with 20,000 declared bytes
                        // the progress values might be 8192, 16384, 20000.
                        emit(DownloadState.Progress(progressBytes, totalBytes))
                    }
                    when {
                        progressBytes < totalBytes ->
                            emit(DownloadState.Error(Exception("missing bytes")))

                        progressBytes > totalBytes ->
                            emit(DownloadState.Error(Exception("too many bytes")))

                        else -> canDelete = false
                    }
                }
            }
            if (!canDelete) emit(DownloadState.Finished(targetFile))
        } catch (e: Exception) {
            // Cancellation is rethrown rather than reported as an error, and the finally block
            // still deletes the partial file.
            if (e is CancellationException) throw e
            emit(DownloadState.Error(e))
        } finally {
            if (canDelete) targetFile.delete()
        }
    }.flowOn(Dispatchers.IO).distinctUntilChanged()

/**
 * Setting LiveData.value requires the main thread, and states arrive in the caller's context, so
 * call this from a main-thread coroutine when status is given.
 */
suspend fun download(url:String,path:String,status:MutableLiveData<DownloadState>?) = coroutineScope {
    val downloadApiService = RetrofitFactoryV2.create(DownloadApiService::class.java)
    downloadApiService.download(url)
        .downloadToFileWithProgress(path)
        .onEach { downloadState ->
            status?.value = downloadState
        }
        .collect()
}
