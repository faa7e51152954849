/*
 * Streams an HTTP response body into a file while computing its MD5, and keeps the file only when
 * the digest matches the expected value. downloadToFile writes to a temporary sibling file, hashes
 * each chunk as it is written, then either renames or deletes that file. It always returns a
 * success flag paired with the computed hex digest.
 */
package app.download

import util.DirectoryUtils
import com.bramenia.android.cm.log.LOG
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest

object FileDownloader {
    @JvmStatic
    fun toHexString(b: ByteArray): String {
        val sb = StringBuilder()
        for (bb in b) {
            // Each byte becomes exactly two lowercase hex digits, with negative bytes shown
            // unsigned; for example -1 gives "ff".
            val tmp = String.format("%02x", bb)
            sb.append(tmp)
        }
        return sb.toString()
    }

    @JvmStatic
    fun downloadToFile(body: ResponseBody?, toSaveFile: File, targetMd5: String):Pair<Boolean,String>{
        // A missing body counts as failure and carries an empty digest.
        if (body == null) return Pair(false,"")
        var input: InputStream? = null
        try {
            // Writing to "<target>.tmp" means the real target is only touched by the final rename,
            // after the checksum passes.
            val tempFile = File("${toSaveFile.absolutePath}.tmp")
            if (tempFile.exists()) {
                DirectoryUtils.delete(tempFile)
            }
            DirectoryUtils.create(tempFile)
            val bis = body.byteStream()
            input = bis
            val md = MessageDigest.getInstance("MD5")
            FileOutputStream(tempFile).use { fos ->
                val buf = ByteArray(4096)
                while (true) {
                    val position = bis.read(buf)
                    if (position == -1) {
                        break
                    }
                    // Only positive counts are hashed and written, so the digest covers exactly
                    // the bytes saved.
                    if (position > 0) {
                        md.update(buf, 0, position)
                        fos.write(buf, 0, position)
                    }
                }
                fos.flush()
            }
            val bytes = md.digest()
            val md5 = toHexString(bytes)
            var success = false
            if (tempFile.isFile && tempFile.exists()) {
                // The comparison is case-sensitive, so targetMd5 must be lowercase hex to ever
                // match.
                if (md5 == targetMd5) {
                    tempFile.renameTo(toSaveFile)
                    success = true
                } else {
                    tempFile.delete()
                }
            }
            return Pair(success,md5)
        } catch (e: Exception) {
            LOG.logDebug("saveFile", e.toString())
        } finally {
            input?.close()
        }
        // Reached only after an exception; the stream has already been closed in finally.
        return Pair(false,"")
    }

}
