/*
 * Standalone helpers for creating files, formatting stack traces, serializing to JSON, building
 * content URIs, saving bitmaps, reading query parameters and converting rects. They share no
 * state, and only saveBitmap calls another helper here, createFileAndParents, before it writes.
 */
@file:JvmName("CommonExtKt")

package com.vallenix.android.leo.utils.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import java.io.File
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter

/**
 * 如果文件所属文件夹不存在就创建再创建文件，否则直接创建文件
 */
@Suppress("unused")
fun File.createFileAndParents(): Boolean {
    // A parent path that exists as a regular file is deleted so that mkdirs can make a directory
    // there. When the parent is missing, delete simply returns false.
    parentFile?.let {
        if (!it.isDirectory) {
            it.delete()
            it.mkdirs()
        }
    }
    // Returns false when the file already exists, and throws IOException when the parent could not
    // be created.
    return createNewFile()
}

/**
 * Get Throwable stack trace.
 */
@Suppress("unused")
fun Throwable?.stackTraceToString(): String {
    if (this == null) return ""
    val stringWriter = StringWriter()
    // Stack frames and causes are written into the in-memory writer.
    printStackTrace(PrintWriter(stringWriter, true))
    return stringWriter.toString()
}

@Suppress("UNUSED")
fun Any.toJsonSafe(): String {
    return try {
        GsonBuilder().create().toJson(this)
    } catch (e: Exception) {
        ""
    }
}

/**
 * 获取Uri
 */
@Suppress("unused")
fun File.toContentUri(context: Context): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // The authority must match a FileProvider declared as package name plus ".provider". Files
        // outside its configured paths make this throw.
        FileProvider.getUriForFile(context, "${context.applicationContext.packageName}.provider", this)
    } else {
        Uri.fromFile(this)
    }
}

@Suppress("unused")
fun Bitmap.saveBitmap(
    outFile: File,
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 90
): File? {
    return try {
        outFile.createFileAndParents()
        val fos = FileOutputStream(outFile)
        // use closes the stream even when compress throws. An exception then makes the method
        // return null.
        fos.use {
            this.compress(format, quality, fos)
            outFile
        }
    } catch (e: Exception) {
        null
    }
}

@Suppress("unused")
fun <T> MutableLiveData<T>.asLiveData() = this as LiveData<T>

@Suppress("unused")
fun Uri.getQueryParamOrDefault(key: String, default: String = ""): String {
    return try {
        // A missing key yields default, and opaque URIs, which throw here, also fall back to
        // default.
        this.getQueryParameter(key) ?: default
    } catch (t: Throwable) {
        default
    }
}

@Suppress("unused")
fun Rect.toRectF(): RectF = RectF(this)
