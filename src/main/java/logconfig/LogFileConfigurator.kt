package logconfig

import java.io.File
import org.apache.log4j.Level
import org.apache.log4j.LogManager
import org.apache.log4j.Logger
import org.apache.log4j.PatternLayout
import org.apache.log4j.RollingFileAppender

/**
 * Sets up log4j to write into a rolling log file: [fileName] rolls over at [maxFileSize] bytes and
 * keeps [maxBackupSize] backups (fileName.1 … fileName.N), each line formatted by [layout].
 */
class LogFileConfigurator {
    private var fileName: String = "log4j.log"
    private var rootLevel: Level = Level.DEBUG
    private val levels = LinkedHashMap<String, Level>()
    private var maxFileSize: Long = 512 * 1024L
    private var immediateFlush: Boolean = true
    private var maxBackupSize: Int = 5
    private var layout: String = "%d - [%p::%c::%C] - %m%n"

    fun setFileName(fileName: String) { this.fileName = fileName }

    fun setRootLevel(level: Level) { rootLevel = level }

    fun setLevel(loggerName: String, level: Level) { levels[loggerName] = level }

    fun setMaxFileSize(maxFileSize: Long) { this.maxFileSize = maxFileSize }

    fun setImmediateFlush(immediateFlush: Boolean) { this.immediateFlush = immediateFlush }

    fun setMaxBackupSize(maxBackupSize: Int) { this.maxBackupSize = maxBackupSize }

    fun setLayout(layout: String) { this.layout = layout }

    /** Resets log4j and attaches the rolling file appender to the root logger. */
    fun build() {
        LogManager.getLoggerRepository().resetConfiguration()
        File(fileName).parentFile?.mkdirs()
        val appender = RollingFileAppender(PatternLayout(layout), fileName)
        appender.maximumFileSize = maxFileSize
        appender.maxBackupIndex = maxBackupSize
        appender.immediateFlush = immediateFlush
        val root = Logger.getRootLogger()
        root.addAppender(appender)
        root.level = rootLevel
        levels.forEach { (name, level) -> Logger.getLogger(name).level = level }
    }
}
