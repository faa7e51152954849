/*
 * Runs queued tasks in FIFO order, one per idle pass of the looper of the thread that calls
 * attachToLooper.
 */
package com.bramenia.android.leo.cm.business.init

import android.os.Looper
import android.os.MessageQueue
import java.util.LinkedList
import java.util.Queue

/**
 * 在主线程空闲时逐个执行排队的任务。
 */
class IdleTaskQueue {

    private val tasks: Queue<Runnable> = LinkedList()

    private val idleHandler = MessageQueue.IdleHandler {
        if (tasks.isNotEmpty()) {
            tasks.poll()?.run()
        }
        // Returning false once the queue is empty removes the handler, so tasks enqueued later
        // need another attachToLooper call.
        tasks.isNotEmpty()
    }

    fun enqueue(task: Runnable): IdleTaskQueue = apply { tasks.add(task) }

    fun attachToLooper() {
        Looper.myQueue().addIdleHandler(idleHandler)
    }
}
