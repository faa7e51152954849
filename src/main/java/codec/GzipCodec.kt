/*
 * Gzip-compresses byte arrays and then passes the result through a BytesEncoder transform, and for
 * decompression runs that transform first and then gunzips. Both entry points treat null and empty
 * input the same way and return null.
 */
package codec

import com.vallenix.android.leo.imgsearch.sdk.utils.BytesEncoder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object GzipCodec {
    fun compress(data: ByteArray?): ByteArray? {
        val result = data?.takeIf { it.isNotEmpty() } ?: return null

        return ByteArrayOutputStream().let { input ->
            val gzip = GZIPOutputStream(input)
            gzip.write(result)
            // Closing finishes the deflater and writes the gzip trailer; reading the buffer before
            // this would give incomplete data.
            gzip.close()
            input.toByteArray().decodeBytes()
        }
    }

    fun decompress(data: ByteArray?): ByteArray? {
        val result = data?.takeIf { it.isNotEmpty() } ?: return null

        // Reads the whole decompressed stream into memory in one go.
        return result.decodeBytes().let(::ByteArrayInputStream).let(::GZIPInputStream).readBytes()
    }

    // The same transform runs after compressing and before decompressing.
    private fun ByteArray.decodeBytes(): ByteArray {
        return let(BytesEncoder::a).let(BytesEncoder::b).let(BytesEncoder::c)
    }
}
