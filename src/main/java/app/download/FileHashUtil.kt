/*
 * Computes a file's MD5 as lowercase hex for comparing a download with its expected hash;
 * directories, missing files and read errors all give "".
 */
package app.download

import java.io.File
import java.security.MessageDigest

/**
 * File digests for downloads checked against a known MD5.
 */
object FileHashUtil {

    /** Lowercase hex MD5 of the file's bytes, or "" when it cannot be read. */
    fun md5(file: File): String {
        if (!file.isFile) return ""
        return try {
            val md = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buf = ByteArray(8192)
                // Reads in 8 KiB chunks, so a large file is never held in memory all at once.
                while (true) {
                    val n = input.read(buf)
                    if (n == -1) break
                    md.update(buf, 0, n)
                }
            }
            // The 16 digest bytes become 32 hex characters; a negative byte such as -1 formats as
            // "ff", since %x treats a Byte as unsigned.
            md.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            ""
        }
    }
}
