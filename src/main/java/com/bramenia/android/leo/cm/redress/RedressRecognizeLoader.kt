/*
 * Keeps one TensorFlow Lite model file in a directory under the app root and fetches it on an IO
 * coroutine when it is absent. isModelDownloaded and the download job both check the same fixed
 * file name. loadJob is the only shared state, and it stops overlapping downloads.
 * createModelLoader points a file-cache loader at that same path.
 */
package com.bramenia.android.leo.cm.redress

import appcontext.AppContextHolder
import app.AppInfo
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.bramenia.cm.network.DownloadService
import com.bramenia.cm.network.RetrofitFactoryV2
import app.download.FileDownloader
import util.DirectoryUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object RedressRecognizeLoader {
    /**
     * Latest download job; ensureModelLoaded reads it so that a second call made while a download
     * runs returns at once.
     */
    private var loadJob: Job? = null

    /**
     * model 路径
     */
    private val modelDir = "${AppInfo.getInstance().getRootDir()}/redress_tflite"

    fun isModelDownloaded(): Boolean {
        val file = File(modelDir, "dcc88a624d320883b81a1e4a7ca7a11d.tflite")
        return file.isFile && file.exists()
    }

    /**
     * 检查并加载模型到设备本地
     */
    fun ensureModelLoaded() {
        // Only a running job blocks a new start; a finished, failed or cancelled job lets the next
        // call launch again.
        if (loadJob?.isActive == true) {
            return
        }
        val handler = LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance(), false)
        loadJob = CoroutineScope(Dispatchers.IO).launch(handler) {
            DirectoryUtils.ensureDirectory(File(modelDir))
            val modeFile = File(modelDir, "dcc88a624d320883b81a1e4a7ca7a11d.tflite")
            // listFiles returns null when the directory can't be listed, and null fails the ==
            // true test below, so a download follows.
            val modelInDir = File(modelDir).listFiles()?.any { it.name == "dcc88a624d320883b81a1e4a7ca7a11d.tflite" }

            // All three checks must pass to skip the download; any failure downloads again over
            // modeFile.
            if (modeFile.exists() &&
                modeFile.isFile &&
                modelInDir == true
            ) {
                return@launch
            }
            val service = RetrofitFactoryV2.create(DownloadService::class.java)
            FileDownloader.downloadToFile(
                service.download(
                    "https://static.example/cms/static-resources/1080495545476059136.tflite"
                ),
                modeFile,
                "dcc88a624d320883b81a1e4a7ca7a11d"
            )
        }
    }

    /**
     * 创建模型加载器
     */
    fun createModelLoader(): TfliteModelLoader = FileCacheTfliteModelLoader(
        File(modelDir, "dcc88a624d320883b81a1e4a7ca7a11d.tflite")
    )
}
