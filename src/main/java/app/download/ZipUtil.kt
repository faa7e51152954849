package app.download

import java.io.File
import java.util.zip.ZipInputStream

/**
 * Unpacks downloaded zip archives.
 */
object ZipUtil {

    /**
     * Extracts every entry of [zipFile] under [targetDir]; entries that would land outside it are
     * refused. Returns false when anything fails.
     */
    fun unzip(zipFile: File, targetDir: String): Boolean {
        val root = File(targetDir).canonicalFile
        return try {
            ZipInputStream(zipFile.inputStream().buffered()).use { zis ->
                while (true) {
                    val entry = zis.nextEntry ?: break
                    val out = File(root, entry.name).canonicalFile
                    if (!out.path.startsWith(root.path + File.separator)) return false
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { zis.copyTo(it) }
                    }
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
