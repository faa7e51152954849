/*
 * Maps each token to its latest QueryTask in a concurrent map. Starting a task for a token first
 * cancels and removes any task already stored under it. Cancelling removes the entry and cancels
 * that task's scope.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import android.graphics.Bitmap
import java.util.concurrent.ConcurrentHashMap

object QueryTaskRegistry {
    private val tasks = ConcurrentHashMap<String, QueryTask>()

    fun startTask(token: String, bitmap: Bitmap?, source: BaseQuerySource) {
        cancelTask(token)
        val task = QueryTask.createTask(bitmap, token, source)
        tasks[token] = task
        task.execute()
    }

    fun getTask(token: String?): QueryTask? {
        return token?.let { tasks[it] }
    }

    fun cancelTask(token: String?) {
        // A null token, or one with no stored task, does nothing.
        token?.let { tasks.remove(it) }?.cancelScope()
    }

    override fun toString(): String {
        return super.toString() + "\n" + " map size : " + tasks.size + " info " + Integer.toHexString(
            tasks.hashCode()
        ) + ": " + tasks
    }
}
