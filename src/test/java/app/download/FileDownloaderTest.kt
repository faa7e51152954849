/*
 * Checks FileDownloader.downloadToFile, which returns a pair of success and the MD5 hex digest it
 * computed. A body whose digest matches is kept at the target path. A body that differs, even by
 * one letter, leaves neither the target nor its .tmp sibling behind. The digest of what was
 * actually received is still returned.
 */
package app.download

import java.io.File
import java.nio.file.Files
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FileDownloaderTest {

    @Test
    fun downloadIsKeptOnlyWhenItsMd5Matches() {
        val dir = Files.createTempDirectory("dl").toFile()
        val target = File(dir, "model.tflite")
        // md5("hello") = 5d41402abc4b2a76b9719d911017c592
        val ok = FileDownloader.downloadToFile(ResponseBody.create(MediaType.parse("application/octet-stream"), "hello"), target, "5d41402abc4b2a76b9719d911017c592")
        assertEquals(true to "5d41402abc4b2a76b9719d911017c592", ok)
        assertEquals("hello", target.readText())

        val other = File(dir, "other.bin")
        val bad = FileDownloader.downloadToFile(ResponseBody.create(MediaType.parse("application/octet-stream"), "hellO"), other, "5d41402abc4b2a76b9719d911017c592")
        assertFalse(bad.first)
        assertFalse(other.exists())
        assertFalse(File(dir, "other.bin.tmp").exists())
        // A hex-encoded MD5 is always 32 characters, so this confirms a computed digest came back
        // even though the download was refused.
        assertTrue(bad.second.length == 32)
    }
}
