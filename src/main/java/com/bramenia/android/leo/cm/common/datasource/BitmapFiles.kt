/*
 * Provides file helpers for the bitmap cache: creating a file together with its parent directory,
 * turning a file into a shareable Uri, and compressing a Bitmap into a file.
 */
package com.bramenia.android.leo.cm.common.datasource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

fun File.createFileWithParents(): Boolean {
    val parentFile = this.parentFile
    // If the parent path exists as a regular file, it is deleted so mkdirs can create a directory
    // there; when the parent is simply missing, delete does nothing.
    if (parentFile != null && !parentFile.isDirectory) {
        parentFile.delete()
        parentFile.mkdirs()
    }
    // createNewFile returns false and keeps an existing file, which compressToFile then
    // overwrites.
    return createNewFile()
}

fun File.toContentUri(context: Context): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", this)
    } else {
        Uri.fromFile(this)
    }
}

/** Writes the bitmap to [outFile]; returns null if anything fails. */
fun Bitmap.compressToFile(outFile: File, format: CompressFormat, quality: Int): File? {
    return try {
        outFile.createFileWithParents()
        // use closes the stream even if compress throws.
        FileOutputStream(outFile).use { out ->
            compress(format, quality, out)
        }
        outFile
    } catch (e: Exception) {
        null
    }
}
