/*
 * Passes error messages and exceptions to a crash client, or queues them in two thread-safe lists
 * while no client exists. Nothing is sent until ensureClient has created the client. Queued items
 * are replayed only when a later report of the same kind arrives. That later report goes out
 * first, then the queue is sent and cleared.
 */
package app.crash

import db.ErrorReporter

import java.util.concurrent.CopyOnWriteArrayList

import app.crash2.SentryCrashReporter

import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore

import appcontext.AppContextHolder

/**
 * client 创建前的上报先暂存，等 client 可用后下次上报时一并补发。
 */
object CrashReporter : ErrorReporter {
    private var client: SentryCrashReporter? = null
    private val pendingThrowables = CopyOnWriteArrayList<Throwable>()
    private val pendingPosts = CopyOnWriteArrayList<CrashPostData>()

    override fun setDeviceId(deviceId: String) {
        // A device id set before the client exists is not queued and is lost.
        if (client != null) {
            client?.setDeviceId(deviceId)
        }
    }

    override fun reportMessage(message: String, extras: Map<String, String>, e: Throwable?) {
        if (client != null) {
            client?.reportMessage(message, extras, e)
            // Messages and exceptions are flushed separately, so a queued exception waits for the
            // next reportException even when messages are already flowing.
            if (pendingPosts.isNotEmpty()) {
                for (post in pendingPosts) {
                    client?.reportMessage(post.message, post.extras, post.e)
                }
                pendingPosts.clear()
            }
        } else {
            pendingPosts.add(CrashPostData(message, extras, e))
        }
    }

    override fun reportException(e: Throwable) {
        if (client != null) {
            client?.reportException(e)
            if (pendingThrowables.isNotEmpty()) {
                for (t in pendingThrowables) {
                    client?.reportException(t)
                }
                pendingThrowables.clear()
            }
        } else {
            pendingThrowables.add(e)
        }
    }

    private fun createClient(): SentryCrashReporter {
        val revisionTags: Map<String, String> = mapOf("GitHash" to "651f22976")

        return SentryCrashReporter(
            context = AppContextHolder.getInstance(),
            environment = "production",
            anrEnable = true,
            deviceId = CheckMathDataStore.deviceId,
            tags = revisionTags
        )
    }

    /**
     * Creates the client on the first call only; later calls keep the existing instance.
     */
    fun ensureClient() {
        if (client == null) {
            client = createClient()
        }
    }
}
