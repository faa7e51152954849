/*
 * Collects the upload tasks of one batch, whose images go to a folder named by the group's
 * creation time inside the cache's upload_question_img directory. enqueueTask saves and starts
 * each task off the caller's thread, and the other members read or prune the CopyOnWriteArrayList
 * that the manager polls.
 */
package com.bramenia.android.leo.cm.feedback.uploadcontent

import android.graphics.Bitmap
import android.net.Uri
import app.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class UploadTaskGroup(val token: String, val groupType: Int) {

    private val imageDir = File(AppInfo.instance.cacheDir, "upload_question_img")
    private val batchDir = File(imageDir, System.currentTimeMillis().toString())

    private val tasks = CopyOnWriteArrayList<UploadTask>()


    fun enqueueTask(bitmap: Bitmap){
        // A task is added only after its save succeeds and its upload has started, so it may be
        // missing from tasks when this call returns.
        CoroutineScope(Dispatchers.IO).launch {
            util.DirectoryUtils.createDirectory(imageDir)
            util.DirectoryUtils.createDirectory(batchDir)
            val task = UploadTask(batchDir)
            if (task.saveBitmap(bitmap)){
                task.exec()
                tasks.add(task)
            }
        }
    }

    fun removeTaskByUri(uri: Uri) {
        tasks.firstOrNull { it.uri == uri }?.let {
            tasks.remove(it)
            it.delete()
        }
    }

    fun removeTaskAt(index: Int){
        // The index follows the order in which saves finished, not the order of enqueueTask calls.
        tasks.elementAtOrNull(index)?.let {
            tasks.remove(it)
            it.delete()
        }
    }

    fun startUploads() {
        tasks.forEach { if (!it.hasUrl()) it.exec() }
    }

    val isAllDone: Boolean
        get() = tasks.all { it.isDone }

    fun resetAll(){
        tasks.forEach { it.reset() }
    }

    val urls: List<String>
        get() = tasks.map { it.url }.filterNotNull()

    val uris: List<Uri>
        get() = tasks.map { it.uri }

    fun countPending(): Int = tasks.count { !it.hasUrl() }

    val isAllUrlReady:Boolean
        get() = tasks.all { it.hasUrl() }

    fun clear() {
        // Files are deleted before the list is emptied; on any exception the trace is printed and
        // the remaining steps are skipped.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                tasks.forEach { it.delete() }
                batchDir.deleteRecursively()
                tasks.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
