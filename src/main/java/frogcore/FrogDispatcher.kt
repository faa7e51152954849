/*
 * All store and send work runs on the executor, which by default is one thread, so saves and sends
 * happen one at a time in call order.
 */
package frogcore

import frogmodel.FrogRecord
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Queues frog records: each is saved to the store on a background thread; when the policy says so
 * (or on flush) batches are read from the store, sent, and the delivered keys removed.
 */
class FrogDispatcher(
    private val sender: FrogSender,
    private val store: FrogStore,
    private val policy: SendPolicy,
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
) {
    fun enqueue(record: FrogRecord) {
        // Key and content are read on the caller's thread, so extras added to the record after
        // enqueue are not saved.
        val key = record.key
        val content = record.content
        executor.execute {
            store.save(key, content)
            // Nothing is held in memory, so the in-memory count passed to the policy is always 0.
            if (policy.shouldSend(0, store.count())) {
                sendStored()
            }
        }
    }

    fun flush() {
        executor.execute { sendStored() }
    }

    /**
     * Sends batches until the store is drained or a send delivers nothing. With a limit of 50 and
     * 120 stored logs, batches of 50, 50 and 20 go out. Undelivered logs stay stored, since load
     * does not remove them.
     */
    private fun sendStored() {
        val limit = policy.getBatchLimit().coerceAtLeast(1)
        var batch = store.load(limit, false)
        while (batch.isNotEmpty()) {
            val sent = sender.sendBatch(batch)
            if (sent.isEmpty()) return
            store.remove(sent)
            // A batch shorter than the limit means the store had nothing more.
            if (batch.size < limit) return
            batch = store.load(limit, false)
        }
    }
}
