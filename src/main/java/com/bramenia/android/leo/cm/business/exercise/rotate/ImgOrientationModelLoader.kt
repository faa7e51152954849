/*
 * Locates the orientation model named by the config that OrionHelper caches under
 * "cm.tflite.orientation.detect". preload downloads the model on a Default-dispatcher coroutine
 * into rootDir/tflite as <md5>.tflite when that file is missing. createModelProvider never
 * downloads; it returns a provider only if that file already exists, otherwise null.
 */
package com.bramenia.android.leo.cm.business.exercise.rotate

import app.AppInfo
import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.bramenia.android.leo.cm.business.exercise.practice.InterpreterProvider
import com.bramenia.cm.network.RetrofitFactoryV2
import app.download.FileDownloader
import util.DirectoryUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File

object ImgOrientationModelLoader {
    private val modelDir = AppInfo.instance().rootDir() + "/tflite"

    fun createModelProvider(): InterpreterProvider? {
        val config = fetchConfig()
        if (config != null) {
            // The file name depends on the md5, so a config with a new md5 points at a new file.
            val modelFileName = "${config.md5}.tflite"
            val modelFile = File(modelDir, modelFileName)
            if (modelFile.exists() && modelFile.isFile) {
                return LocalModelProvider(modelFile, config)
            }
        }
        return null
    }

    private fun fetchConfig(): RotateConfig? {
        return OrionHelper.loadCachedModule(
            "cm.tflite.orientation.detect",
            RotateConfig::class.java
        )
    }

    fun preload() {
        CoroutineScope(Dispatchers.Default).rxLaunch<Unit>(isAllowToast = false) {
            request {
                val config = fetchConfig()
                if (config != null) {
                    // 存储目录
                    DirectoryUtils.createDirectory(File(modelDir))

                    val modelFileName = "${config.md5}.tflite"
                    val modelFile = File(modelDir, modelFileName)
                    val existsFileName = File(modelDir).listFiles()?.any {
                        it.name == modelFileName
                    } == true
                    if (modelFile.exists() && modelFile.isFile && existsFileName) {//已存在且下载成功
                        return@request
                    } else {
                        // Retrofit's body() is null for an unsuccessful response, and that value
                        // is passed on to FileDownloader along with the target file and md5.
                        RetrofitFactoryV2.create(DownloadService::class.java)
                            .download(config.url)
                            .let { response ->
                                FileDownloader.downloadToFile(response.body(), modelFile, config.md5)
                            }
                    }
                }
            }
        }
    }

}
