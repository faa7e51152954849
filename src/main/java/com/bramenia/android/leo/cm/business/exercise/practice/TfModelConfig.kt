/*
 * Describes one downloadable TFLite model by URL and MD5 and maps it to a local file at
 * root/subDir/<md5>.tflite, where subclasses supply subDir. hasCached only checks that this file
 * exists. preload creates the directories and downloads into that path when the file is missing.
 * clearDir removes the whole subdirectory. Call preload only after isValid() is true, because it
 * dereferences url and md5 with !!.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import com.bramenia.android.leo.cm.business.exercise.rotate.DownloadService
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.cm.network.RetrofitFactoryV2
import app.download.FileDownloader
import app.AppInfo
import util.DirectoryUtils
import java.io.File

abstract class TfModelConfig(
    var url: String?,
    val md5: String?,
    val threshold: Float = 0.1f
) : BaseData() {

    /**
     * 模型子目录
     */
    abstract val subDir: String

    val dirPath: String get() = "$storeDirRootPath/$subDir"
    /**
     * The file is named after the checksum, so an md5 of "ab12" gives "ab12.tflite", and a new md5
     * gets its own file beside the old one.
     */
    val fileName: String get() = "$md5.$TFLITE_FILE_SUFFIX"

    /**
     * 模型文件的本地存储路径
     */
    val modelFilePath: String get() = "$dirPath/$fileName"

    fun hasCached(): Boolean {
        return File(modelFilePath).let { it.exists() && it.isFile }
    }

    override fun isValid(): Boolean {
        return super.isValid() && !url.isNullOrEmpty() && !md5.isNullOrEmpty()
    }

    /**
     * Throws NullPointerException if url or md5 is null, so callers must filter with isValid()
     * first.
     */
    suspend fun preload() {
        val url = this.url!!
        val md5 = this.md5!!
        DirectoryUtils.ensureDir(File(storeDirRootPath))
        DirectoryUtils.ensureDir(File(dirPath))

        val file = File(modelFilePath)
        // A second check that the exact name appears in the directory listing; a download happens
        // if any one of the three checks fails.
        val fileExist = File(dirPath).listFiles()?.any { it.name == fileName } == true

        if (!file.exists() || !file.isFile || !fileExist) {
            val response = RetrofitFactoryV2.create(DownloadService::class.java).download(url)
            // The expected md5 is passed along with the response body and the target file.
            FileDownloader.downloadToFile(response.body(), file, md5)
        }
    }

    fun clearDir() {
        DirectoryUtils.deleteDir(dirPath)
    }

    override fun toString(): String {
        return "TfModelConfig(url=$url, md5=$md5, threshold=$threshold)"
    }

    companion object {

        const val TFLITE_FILE_SUFFIX = "tflite"

        /**
         * Evaluated once, when the companion is initialised, from the app's root directory.
         */
        private val storeDirRootPath = "${AppInfo.getInstance().getRootDirPath()}/handwritingtflite"

    }

}
