/*
 * Describes a Lottie animation packed as a zip at a URL and manages its local copy under the app
 * store directory. Paths come from key and the URL's md5: with key checkmath and hash M, the zip
 * is storeDir/lottie/checkmath/M.zip and it unpacks to storeDir/lottie/checkmath/res/M, where
 * data.json and images/ are read. syncCameraIconCache downloads through DownloadHelper only when
 * data.json is absent. On success the zip is unpacked; on failure the zip and the unpacked tree
 * are cleared.
 */
package com.bramenia.android.leo.cm.utils.download

import app.AppInfo
import archive.ZipUtils
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.utils.recyclerview.DiffContentItem
import com.bramenia.android.vgo.data.BaseData
import db.ErrorLogger
import util.HexUtils
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import kotlin.io.deleteRecursively

/*
*
*  图标的下载
*  key 唯一键
*  url 下载地址
*  md5 下载地址的md5码
*
 */

class LottieIconRes private constructor(
    @Transient val key: String = "",
    val url: String,
    val md5: String,
) : BaseData(), DiffContentItem {

    private val storeDir: File
        get() {
            return File(AppInfo.get().storeDir, "lottie")
        }

    private val dirPath: String
        get() {
            return "${storeDir}/$key"
        }

    private val fileName: String
        get() {
            return "$md5.zip"
        }
    private val filePath: String
        get() {
            return "${dirPath}/$fileName"
        }

    private val unZipDir: String
        get() {
            return "res/$md5"
        }

    private val lottiePath: String
        get() {
            return "${dirPath}/$unZipDir"
        }


    fun getLottieImage(fileName: String): File? {
        val imageFile = File("$lottiePath/images/$fileName")
        return if (!imageFile.exists()) null else imageFile
    }

    val lottieJson: InputStream?
        get(){
            // A missing data.json makes FileInputStream throw, which is logged and gives null. The
            // caller must close the stream it gets.
            return try {
                FileInputStream(File("${lottiePath}/data.json"))
            } catch (e: Exception) {
                ErrorLogger.instance.log(e)
                null
            }
        }


    val isHaveLottie: Boolean
        get() {
            val dataFile = File("${lottiePath}/data.json")
            return dataFile.exists() && dataFile.isFile
        }
    val isHaveLottieImage: Boolean
        get() {
            val imageFile = File("$lottiePath/images")
            return imageFile.exists()
        }

    fun loadFromRemote(
        onSuccess: () -> Unit = {},
        onError: () -> Unit = {}
    ) {
        // DownloadHelper deletes every other plain file in dirPath, so zips from earlier URLs
        // under the same key are removed, while their res folders are kept.
        DownloadHelper(
            url,
            filePath,
            onSuccess = {
                val unzipDir = File(dirPath, unZipDir)
                val file = File(filePath)
                if (file.exists()) {
                    // If unzipping fails, only the zip is deleted and neither callback runs; the
                    // same holds when the zip is missing.
                    if (!ZipUtils.unzip(file, unzipDir.absolutePath)) {
                        //解压失败，删除文件
                        file.delete()
                    } else {
                        onSuccess()
                    }
                }
            },
            onError = {
                onError()
                removeInValidCache()
            }
        ).start()

    }
    fun removeInValidCache(){
        try {
            val zipFile = File(filePath)
            if (zipFile.exists()) {
                zipFile.delete()
            }
            val unzipDir = File(lottiePath)
            if (unzipDir.exists()) {
                unzipDir.deleteRecursively()
            }
        } catch (e: java.lang.Exception) {
            LOG.logDebug("removeInValidCache", "removeFailed")
        }
    }

    fun syncCameraIconCache(onSuccess: () -> Unit = {}, onError: () -> Unit = {}) {
        // When isValid is false nothing happens, and neither callback is invoked.
        if (isValid()) {
            if (!isHaveLottie) {
                loadFromRemote(onSuccess, onError)
            } else {
                onSuccess()
            }
        }
    }

    companion object {
        fun fromUrl(lottieUrl: String): LottieIconRes? {
            // A blank URL gives no resource. Every other URL gets the fixed key checkmath and a
            // hash of the URL, so the same URL always maps to the same folders.
            if (lottieUrl.isBlank()) return null
            val urlMd5 = HexUtils.md5Hex(lottieUrl)
            return LottieIconRes(
                key = "checkmath",
                url = lottieUrl,
                md5 = urlMd5
            )
        }
    }

    override fun isContentSame(other: Any?): Boolean {
        return other is LottieIconRes && key == other.key && url == other.url && md5 == other.md5
    }
}
