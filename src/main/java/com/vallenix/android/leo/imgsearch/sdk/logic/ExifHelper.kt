/*
 * JPEG-compresses a bitmap and can stamp EXIF attributes onto the result. ExifInterface edits
 * files, so applyExifInfo writes the bytes to a temp file in the exif directory, sets each
 * attribute, saves, reads the file back and then deletes it. compressWithExif keeps the plain JPEG
 * bytes whenever applyExifInfo returns null, which happens when no attributes are given or any
 * step throws.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import db.ErrorLogger
import okio.ByteString
import app.AppInfo
import util.DirectoryUtils
import java.io.ByteArrayOutputStream
import java.io.File

object ExifHelper {
    val exif: File by lazy {
        File(AppInfo.getInstance().getStorageDir(), "exif")
    }

    fun compressWithExif(
        bitmap: Bitmap?,
        quality: Int,
        exifInfo: Map<String, String?>? = null,
    ): ByteArray? {
        // A missing or recycled bitmap cannot be compressed, so the caller gets null instead of
        // bytes.
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            quality,
            outputStream
        )
        var compressedBytes = outputStream.toByteArray()


        // 写入exif信息
        compressedBytes = applyExifInfo(compressedBytes, exifInfo) ?: compressedBytes

        try {
            outputStream.close()
        } catch (ignore: Exception) {
        }
        return compressedBytes
    }

    fun writeTempFile(byteArray: ByteArray): String {
        DirectoryUtils.ensureDirectory(exif)
        // The file name is the MD5 hex of the content, so identical bytes always map to the same
        // path.
        val randomFileName = ByteString.of(*byteArray).md5().hex()
        DirectoryUtils.deleteFile(randomFileName)
        val file = File(exif, randomFileName)
        file.writeBytes(byteArray)
        return file.absolutePath
    }

    fun applyExifInfo(
        compressedBytes: ByteArray,
        cameraParam: Map<String, String?>?
    ): ByteArray? {
        var compressedEXIFBytes: ByteArray? = null
        // Stays blank until writeTempFile returns, which tells the finally block whether there is
        // a file to delete.
        var tempFilePath = ""
        if (cameraParam != null) {
            try {
                tempFilePath = writeTempFile(compressedBytes)
                val exifInterFace = ExifInterface(tempFilePath)

                for ((key, value) in cameraParam) {
                    exifInterFace.setAttribute(key, value)
                }
                // saveAttributes rewrites the temp file in place, so the bytes read next already
                // include the new tags.
                exifInterFace.saveAttributes()
                compressedEXIFBytes = File(tempFilePath).readBytes()
            } catch (t: Exception) {
                t.printStackTrace()
                ErrorLogger.logException(t)
            } finally {
                if (!tempFilePath.isBlank()) {
                    DirectoryUtils.deleteFile(tempFilePath)
                }
            }
        }
        return compressedEXIFBytes
    }
}
