package app.crash2

import android.content.Context
import app.config.AppConfig
import com.vallenix.android.leo.utils.ext.stackTraceToString
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.cm.logtofile.FileLogManager
import com.bramenia.android.leo.cm.crashreport.SentryHandledException
import com.bramenia.android.leo.cm.crashreport.UploadLogEvent
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.cm.network.converter.NetworkResponseConvertException
import db.ErrorReporter
import io.sentry.Attachment
import io.sentry.Hint
import io.sentry.Scope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Sets up Sentry once, when the object is built. deviceId is a var read at send time by beforeSend
 * and buildIdentifier, so a value passed to setDeviceId applies to every later event and
 * attachment name, not to earlier ones.
 */
class SentryCrashReporter(context: Context,
                          environment: String,
                          anrEnable:Boolean,
                          private var deviceId: String,
                          tags: Map<String, String>?) : ErrorReporter {

        init {
        SentryAndroid.init(context.applicationContext) { options ->
            options.beforeSend = SentryOptions.BeforeSendCallback { event, hint ->
                event.addLogAttachments(hint)

                if (AppConfig.instance.isDebug()) {
                    val isCrashMessage = "isCrash = ${event.isCrashed}"
                    val eText = "sentry.e=${event.throwable.stackTraceToString()}"
                }

                val user = User()
                user.id = deviceId
                event.user = user

                tags?.forEach {
                    event.setTag(it.key, it.value)
                }

                // Without fingerprints this gives ["{{ default }}", release], which keeps Sentry's
                // default grouping but splits it by release; existing ["a"] becomes ["a",
                // release].
                val fps =
                    if (event.fingerprints.isNullOrEmpty()) listOf("{{ default }}", event.release) else event.fingerprints.orEmpty() + event.release
                event.fingerprints = fps
                // Upload-log events also get the device id and the local day, so one device on one
                // day forms its own group, e.g. [..., release, "abc", "2024-01-02"].
                if (event.throwable is UploadLogEvent) {
                    val today = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))
                    event.fingerprints = event.fingerprints?.plus(deviceId)?.plus(today)
                }
                event
            }

            // NDK crash reporting is always on, ANR reporting follows anrEnable
            options.isEnableNdk = true
            options.isAnrEnabled = anrEnable

            options.sampleRate = 1.0
            options.isEnableAutoSessionTracking = true
            // The app must stay in the background for 1000 ms before a new session starts.
            options.sessionTrackingIntervalMillis = 1000
            options.maxBreadcrumbs = 200
            // sentry-android 6.4.2 has no isEnableFramesTracking; its frames tracker runs only with activity tracing, off below
            options.isEnableScopeSync = false
            options.environment = environment
            // Only 1% of transactions are traced.
            options.tracesSampleRate = 0.01
            options.isEnableAutoActivityLifecycleTracing = false
        }
    }

    override fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    override fun reportMessage(message: String, extras: Map<String, String>, e: Throwable?) {
        // withScope works on a temporary copy of the scope, so the response-body attachment that
        // handleConvertException adds goes only with this capture.
        Sentry.withScope {
            val event = SentryEvent(e)
            event.handleConvertException(e, it)//大数据日志放到attachment

            val tempMessage = io.sentry.protocol.Message()
            tempMessage.formatted = message
            // Only the extras' keys go into params; the key-value pairs go into the event's extras
            // below.
            tempMessage.params = extras.keys.toList()

            // The message is also a tag, so these reports can be searched by their exact text.
            event.setTag("messageTag", message)
            event.message = tempMessage
            event.setExtras(extras)

            Sentry.captureEvent(event)
        }
    }


    override fun reportException(throwable: Throwable) {
        // A SentryHandledException builds its own SentryEvent; any other throwable is captured as
        // a plain exception.
        if (throwable is SentryHandledException) {
            val event = throwable.convertToSentryEvent()
            Sentry.captureEvent(event)
        } else {
            Sentry.captureException(throwable)
        }
    }

    /**
     * Attachments go on the hint, so they belong only to this event. A crash matches both
     * conditions, because isMemoryLeak counts crashes, so it carries logcat and the local log
     * files.
     */
    private fun SentryEvent.addLogAttachments(hint: Hint) {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
        if (isMemoryLeak(this)) {
            val logcatBytes = readLogcat()
            // An empty array means reading or compressing failed, so no attachment is added.
            if (logcatBytes.isNotEmpty()) {
                hint.addAttachment(
                    Attachment(
                        logcatBytes,
                        "$date.logcat.${buildIdentifier()}.custom.log.zip"
                    )
                )
            }
        }
        if (this.throwable is UploadLogEvent || isCrashed) {
            val localFiles = zipLocalLogs()
            if (localFiles.isNotEmpty()) {
                hint.addAttachment(
                    Attachment(
                        localFiles,
                        "$date.localfile.${buildIdentifier()}.custom.log.zip"
                    )
                )
            }
        }
    }

    private fun readLogcat(): ByteArray {
        // Reads the last 1800 logcat lines for every tag at verbose level.
        val process = Runtime.getRuntime().exec("logcat -t 1800 *:V")
        val bufferedReader = process.inputStream
        return bufferedReader.gzipStream()
    }

    /**
     * Gzips an identifier line followed by the whole stream. Any exception is logged and gives an
     * empty array, which the callers treat as having nothing to attach.
     */
    private fun InputStream.gzipStream(): ByteArray {
        return try {
            val byteArrayOutputStream = ByteArrayOutputStream(1024)
            val gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
            this.use { inputStream ->
                gzipOutputStream.use { gzip ->
                    gzip.write(buildIdentifier().toByteArray())
                    gzip.write("\n".toByteArray())
                    gzip.write(inputStream.readBytes())
                }
            }
            // This read comes after the gzip stream is closed, so the gzip trailer is already in
            // the buffer and the bytes are complete.
            byteArrayOutputStream.use { it.toByteArray() }
        } catch (e: Exception) {
            LOG.logError("SentryCrashReporter", "gzip input stream", e)
            ByteArray(0)
        }
    }

    private fun zipLocalLogs(): ByteArray {
        val logFiles = FileLogManager.getLogFiles()
        try {
            val outputStream = ByteArrayOutputStream(1024)
            ZipOutputStream(outputStream).use { out ->
                logFiles.forEach {
                    FileInputStream(it).use { fi ->
                        // name the file inside the zip file
                        val entry = ZipEntry(it.name)
                        out.putNextEntry(entry)
                        out.write(fi.readBytes())
                    }
                }
            }
            // This read comes after the ZipOutputStream is closed, so the zip's central directory
            // has been written.
            return outputStream.use { it.toByteArray() }
        } catch (e: Exception) {
            LOG.logError("SentryCrashReporter", "event track input stream", e)
            return ByteArray(0)
        }
    }

    private fun SentryEvent.handleConvertException(e: Throwable?, scope: Scope) {
        if (e is NetworkResponseConvertException) {
            // attach convert failed response body
            e.contentData?.takeIf { it.isNotEmpty() }
                ?.run {
                    // The response body is gzipped into an attachment on the scope and then
                    // cleared. Reporting the same exception object again therefore attaches
                    // nothing more.
                    val gzipped = ByteArrayInputStream(toString().toByteArray()).gzipStream()
                    val filename = "${buildIdentifier()}.response.zip"
                    val attachment = Attachment(gzipped, filename)
                    scope.addAttachment(attachment)
                    e.contentData = null
                }
            // fingerprint with url
            e.url?.run {
                // The URL is added to the fingerprints, e.g. null becomes [url] and ["a"] becomes
                // ["a", url]. It is then cleared so it is added only once.
                this@handleConvertException.fingerprints =
                    (this@handleConvertException.fingerprints ?: emptyList()) + this
                e.url = null
            }
        }
    }

    private fun isMemoryLeak(event: SentryEvent): Boolean {
        // Every crash counts here, so crashes always try to attach logcat.
        if (event.isCrashed) return true
        // Looks for the marker text in both the raw and the formatted message. A message set by
        // reportMessage has only formatted filled.
        return event.message?.message?.contains("MemoryLeakException") == true ||
            event.message?.formatted?.contains("MemoryLeakException") == true
    }

    /**
     * For example, deviceId "abc" and userId 7 give "D:abc-U:7".
     */
    private fun buildIdentifier() = "D:$deviceId-U:${CMUserDelegate.DEFAULT.userId}"

    companion object

}
