/*
 * Keeps every live upload group in one process-wide list. upload waits on all of them and returns
 * the count of tasks still without a URL plus their URLs keyed by groupType.
 */
package com.bramenia.android.leo.cm.feedback.uploadcontent

import android.net.Uri
import kotlinx.coroutines.delay
import java.util.concurrent.CopyOnWriteArrayList

object UploadTaskManager {

    val groups = CopyOnWriteArrayList<UploadTaskGroup>()

    fun createGroup(groupType: Int): UploadTaskGroup {
        val token = java.util.UUID.randomUUID().toString()
        val grp = UploadTaskGroup(token, groupType)
        groups.add(grp)
        return grp
    }

    /**
     * The first group of this groupType, created when there is none yet, so every screen that
     * names the same groupType shares one group.
     */
    fun getGroup(groupType: Int): UploadTaskGroup =
        groups.find { it.groupType == groupType } ?: createGroup(groupType)

    fun findGroup(token: String?): UploadTaskGroup? =
        groups.find { it.token == token }

    fun removeGroup(group: UploadTaskGroup) {
        groups.remove(group)
    }

    suspend fun upload(): Pair<Int, Map<Int, List<String>>> {
        // Failed tasks go back to idle, so this run tries them again.
        groups.forEach { it.resetAll() }

        while (true) {
            // startUploads relaunches failed tasks on each pass, so the loop ends only when a
            // single check finds every task finished or failed. With no groups, it ends at once.
            if (groups.all { it.isAllDone }) break
            groups.forEach { it.startUploads() }
            delay(50)
        }

        var pend = 0
        groups.forEach { pend += it.countPending() }

        // Groups that share a groupType have their URLs joined under one key.
        val group = groups.groupBy { it.groupType }
        val result = group.mapValues { (_, grp) ->
            grp.flatMap { it.urls }
        }

        return Pair(pend, result)
    }

    fun removeTaskByUri(uri: Uri) {
        groups.forEach { it.removeTaskByUri(uri) }
    }
    fun getAllUris(): List<Uri> = groups.flatMap { it.uris }

    fun getUrisByType(groupType: Int): List<Uri> {
        return groups
            .filter { it.groupType == groupType }
            .flatMap { it.uris }
    }

    fun clearAll() {
        // Each group's cleanup runs later on its own coroutine, while the list is emptied right
        // away.
        groups.forEach { it.clear() }
        groups.clear()
    }
}
