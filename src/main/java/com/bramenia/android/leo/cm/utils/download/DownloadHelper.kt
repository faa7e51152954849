/*
 * Downloads a URL on an IO coroutine and stores the bytes at a given path, then calls onSuccess,
 * or onError if the coroutine throws. start launches the work and saveFile does the disk side.
 */
package com.bramenia.android.leo.cm.utils.download

import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.bramenia.android.leo.cm.business.exercise.rotate.DownloadService
import com.bramenia.cm.network.RetrofitFactoryV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import util.DirectoryUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class DownloadHelper(
    val url: String,
    val filePath: String,
    val onSuccess: () -> Unit = {},
    val onError: () -> Unit = {}
) {

    fun start(){
        GlobalScope.launch(
            Dispatchers.IO + LeoNetworkCoroutineExceptionHandler(
                AppContextHolder.getInstance(),
                false,
                onException = { _, _ -> onError() }
            )
        ) {
            val response = RetrofitFactoryV2.create(DownloadService::class.java).download(url)
            // A non-success status becomes an HttpException, which the handler above turns into
            // onError, so onSuccess is skipped.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // The whole body is held in memory, and onSuccess runs on the IO thread once saveFile
            // returns.
            saveFile(filePath, response.body()!!.bytes())
            onSuccess()
        }

    }

    /**
     * 保存文件 可以检查文件夹下其他的无用文件【与保存的文件 文件名不相同】，并删除
     * @param filePath 保存文件的路径 注意 包含文件名
     * @param fileBytes 保存文件的字节流
     */
    fun saveFile(filePath: String, fileBytes: ByteArray) {
        val dirPath = filePath.substringBeforeLast("/")
        val fileName = filePath.substringAfterLast("/")
        val dirFile = File(dirPath)
        if (!dirFile.exists()) {
            dirFile.mkdir()
        } else {
            // Every other plain file in the directory, such as an older download or a leftover
            // .tmp, is deleted; subdirectories stay.
            dirFile.listFiles { file -> file.isFile && file.name != fileName }.forEach { file -> file.delete() }
        }
        // Writing to x.zip.tmp and then renaming onto x.zip keeps a half-written file off the
        // target path.
        val newFile = File(filePath + ".tmp")
        if (newFile.exists()) {
            DirectoryUtils.delete(newFile)
        }
        DirectoryUtils.create(newFile)
        BufferedOutputStream(FileOutputStream(newFile)).use {
            it.write(fileBytes)
            it.flush()
        }
        val oldFile = File(filePath)
        if (newFile.isFile && newFile.exists()) {
            newFile.renameTo(oldFile)
        }
    }
}
