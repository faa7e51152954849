/*
 * Unpacks a zip file into a directory, entry by entry, and reports success as a Boolean instead of
 * throwing.
 */
package archive

import java.io.File
import java.util.zip.ZipInputStream

/**
 * Unpacks zip archives (the downloaded Lottie icon packs).
 */
object ZipUtils {

    /**
     * Extracts every entry of [zipFile] under [destDir]; false when the archive cannot be read or an
     * entry would land outside [destDir].
     */
    fun unzip(zipFile: File, destDir: String): Boolean = try {
        // Canonical paths resolve .. and symlinks, so the containment check compares real
        // locations.
        val root = File(destDir).canonicalFile
        // Creates the destination directory if it does not exist.
        root.mkdirs()
        // use closes the stream whether the copy ends normally or by exception.
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entry ->
                val out = File(root, entry.name).canonicalFile
                // The appended separator stops a sibling such as /data/icons2/a from passing for
                // root /data/icons, and ../x resolves outside and is rejected. An entry naming the
                // root itself also fails. The IllegalArgumentException is caught below.
                require(out.path.startsWith(root.path + File.separator)) { "bad entry ${entry.name}" }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    // Makes the entry's parent folders, since an archive may list a file before or
                    // without its folder entries.
                    out.parentFile?.mkdirs()
                    // copyTo reads only up to the end of the current entry, because the
                    // ZipInputStream stops there.
                    out.outputStream().use { zip.copyTo(it) }
                }
            }
        }
        true
    } catch (e: Exception) {
        // Files written before the failure stay on disk.
        false
    }
}
