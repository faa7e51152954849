/*
 * Saves bitmaps as uniquely named files in a bitmap_cache folder under the app cache directory and
 * can return them as content URIs. On first use of the object, init launches an IO coroutine that
 * waits 500 ms and then deletes entries last modified at least 7 days ago. saveBitmap chooses the
 * file extension and delegates to compressToFile, and saveBitmapAsUri adds toContentUri on top.
 */
package com.bramenia.android.leo.cm.common.datasource

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import appcontext.AppContextHolder
import app.AppInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object BitmapFileCache {

    private val cacheDir = File(AppInfo.getInstance().getCacheDir(), "bitmap_cache")

    /**
     * An empty handler means any exception from the cleanup coroutine is dropped without logging.
     */
    private class SilentExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    init {
        CoroutineScope(Dispatchers.IO + SilentExceptionHandler()).launch {
            delay(500)
            // The comparison uses >=, so an entry modified exactly 7 days ago is deleted, while
            // one modified 6 days ago is kept.
            cacheDir.listFiles().filter { file ->
                System.currentTimeMillis() - file.lastModified() >= TimeUnit.DAYS.toMillis(7)
            }.forEach(::deleteRecursively)
        }
    }

    private fun deleteRecursively(file: File) {
        if (!file.exists()) {
            return
        }
        // Children are removed first because File.delete fails on a directory that is not empty.
        if (file.isDirectory) {
            val files = file.listFiles()
            if (!files.isNullOrEmpty()) {
                for (f in files) {
                    deleteRecursively(f)
                }
            }
        }
        // rename to a unique path first, then delete it
        val newFile = File(file.absolutePath + System.currentTimeMillis())
        file.renameTo(newFile)
        newFile.delete()
    }

    fun saveBitmap(
        bitmap: Bitmap,
        format: CompressFormat = CompressFormat.JPEG,
        quality: Int = 90
    ): File? {
        // WEBP and any other format not listed get the webp extension.
        val fileFormat = when (format) {
            CompressFormat.JPEG -> "jpg"
            CompressFormat.PNG -> "png"
            else -> "webp"
        }
        // A name built from the hash code and the current millis, such as 12345_<millis>.jpg,
        // keeps repeated saves of the same bitmap apart. The result is null when writing fails.
        return bitmap.compressToFile(File(cacheDir, "${bitmap.hashCode()}_${System.currentTimeMillis()}.$fileFormat"), format, quality)
    }

    fun saveBitmapAsUri(
        bitmap: Bitmap,
        format: CompressFormat = CompressFormat.JPEG,
        quality: Int = 90
    ): Uri? {
        val file = saveBitmap(bitmap, format, quality)
        // Returns null when saveBitmap returned null.
        return file?.let { it.toContentUri(AppContextHolder.getInstance()) }
    }

}
