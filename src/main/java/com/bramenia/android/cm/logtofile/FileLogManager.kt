/*
 * Sets up log4j file logging once, when the object is first accessed: output goes to cm.log in the
 * app files directory and rolls at 1 MiB with up to four backups. createLogger wraps a log4j
 * logger in a MessageLogger that queues each write on a one-at-a-time IO dispatcher. getLogFiles
 * lists the active file and whichever backups exist.
 */
package com.bramenia.android.cm.logtofile

import app.config.AppConfig
import appcontext.AppContextHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import logconfig.LogFileConfigurator
import org.apache.log4j.Level
import org.apache.log4j.Logger

object FileLogManager {

    @Suppress("MemberVisibilityCanPrivate")
    val logFilePath = AppContextHolder.getAppContext().filesDir.absolutePath +
            File.separator + "cm.log"

    /**
     * Used both by the rollover config and by getLogFiles, so the backup names listed there match
     * those log4j creates.
     */
    private val maxBackupSize = 4

    init {

        // 1024 * 1024 = 1,048,576 bytes per file before rollover.
        val maxFileSize = 1024 * 1024L

        val configuration = LogFileConfigurator().apply {
            setFileName(logFilePath)
            setRootLevel(Level.ALL)
            setLevel("org.apache", Level.ALL)
            setMaxFileSize(maxFileSize)
            // Each write is flushed only in debug builds; otherwise recent lines may still be
            // buffered.
            setImmediateFlush(AppConfig.instance.isDebug())
            setMaxBackupSize(maxBackupSize)
            setLayout("%d[%p][%c] == %m%n")
        }

        configuration.build()
    }

    /**
     * The dispatcher is made per returned logger, so write order holds only within one logger, not
     * across two created for the same tag.
     */
    fun createLogger(tag: String) = object : MessageLogger {

        private val logger = Logger.getLogger(tag)

        // single-threaded dispatcher keeps the log writes in order
        private val dispatcher = Dispatchers.IO.limitedParallelism(1)

        override fun logError(message: String, error: Throwable?) {
            // A new scope on every call keeps no Job, so callers cannot wait for or cancel the
            // write.
            CoroutineScope(dispatcher).launch {
                logger?.error(message, error)
            }
        }

        override fun logInfo(message: String, error: Throwable?) {
            CoroutineScope(dispatcher).launch {
                logger?.info(message, error)
            }
        }

        override fun logDebug(message: String, error: Throwable?) {
            CoroutineScope(dispatcher).launch {
                logger?.debug(message, error)
            }
        }
    }

    fun getLogFiles(): List<File> {
        return try {
            val pathList = mutableListOf(logFilePath)
            // With maxBackupSize 4 this adds cm.log.1 through cm.log.4; the filter below drops
            // absent ones.
            for (index in 1..maxBackupSize) {
                pathList.add(logFilePath + "." + index)
            }
            pathList.map { File(it) }.filter { it.exists() }
        } catch (e: Exception) {
            // Any failure while building paths yields no files instead of an exception.
            emptyList()
        }
    }
}
