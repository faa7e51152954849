/*
 * Reports an error that was already handled to Sentry. The constructor walks the given cause down
 * to its innermost throwable and stores it as this exception's cause. convertToSentryEvent wraps
 * that root in a handled mechanism of the given type at ERROR level, and subclasses can add to the
 * event.
 */
package com.bramenia.android.leo.cm.crashreport

import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.exception.ExceptionMechanismException
import io.sentry.protocol.Mechanism

open class SentryHandledException(
    // Sentry mechanism type
    private val mechanismType: String,
    cause: Throwable?,
) : RuntimeException() {
    init {
        /**
         * 删除 外层，只获取直接的 Throwable。
         */
        var e: Throwable? = cause
        // If A is caused by B, which is caused by C, the loop stops at C; a null cause stays null.
        while (e?.cause != null) {
            e = e.cause
        }
        super.initCause(e)
    }

    /**
     * The init block has already set the cause, so any later call throws IllegalStateException.
     */
    final override fun initCause(cause: Throwable?): Throwable = super.initCause(cause)

    /**
     * 构建 上传sentry所需 event
     */
    open fun convertToSentryEvent(): SentryEvent {
        val mechanism = Mechanism().apply {
            type = mechanismType
            isHandled = true
        }

        // Without a cause, a placeholder exception keeps the event valid.
        val exception = cause ?: Exception("cause is null, create this as default")
        val cause = ExceptionMechanismException(mechanism, exception, Thread.currentThread())
        val ySentryEvent = SentryEvent(cause)
        ySentryEvent.level = SentryLevel.ERROR

        return ySentryEvent
    }
}
