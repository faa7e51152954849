package com.vallenix.android.leo.imgsearch.sdk.check

import com.bramenia.cm.network.RetrofitFactoryV2
import com.vallenix.android.leo.imgsearch.sdk.network.api.CheckMathApiService
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServerLink
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.zip.CRC32
import testsupport.initAppParts

/**
 * Job 1, the marking rule of a photo check: the photo goes up through the app's own check service
 * (POST oral/evaluations/check) and each arithmetic item comes back marked by computing it: right
 * (type 1), wrong (2) or unanswered (3), with the right/total counts the result page shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckMarkingTest {

    @Test
    fun eachSumIsMarkedByComputingIt() {
        initAppParts()
        val server = StubServerLink.startForApp()
        try {
            // The stand-in server has no OCR: it reads the photo's text from the PNG's comment.
            val photo = pngWithText("12+7=19\n8×6=46\n9-4=")
            val part = MultipartBody.Part.createFormData(
                "file", "image.png", RequestBody.create(MediaType.parse("image/png"), photo)
            )
            val service = RetrofitFactoryV2.create(CheckMathApiService::class.java)
            val result = runBlocking { service.query(listOf(part)) }

            assertEquals(3, result.totalCount)
            assertEquals(1, result.rightCount)
            assertEquals(listOf(1, 2, 3), result.items.map { it.type })
            assertTrue(!result.isAllCorrect)
            assertTrue(server.requestLog.contains("POST /leo-cm-oral/android/evaluations/check"))
        } finally {
            server.stop()
        }
    }

    /** A small white PNG with a tEXt "Comment" chunk that carries the photo's text. */
    private fun pngWithText(text: String): ByteArray {
        val img = java.awt.image.BufferedImage(60, 60, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val png = ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
        val data = ("Comment\u0000" + text).toByteArray(Charsets.ISO_8859_1)
        val chunk = ByteBuffer.allocate(12 + data.size)
        chunk.putInt(data.size).put("tEXt".toByteArray(Charsets.ISO_8859_1)).put(data)
        val crc = CRC32().apply { update(chunk.array(), 4, 4 + data.size) }
        chunk.putInt(crc.value.toInt())
        val afterHeader = 8 + 25
        return ByteArrayOutputStream().apply {
            write(png, 0, afterHeader)
            write(chunk.array())
            write(png, afterHeader, png.size - afterHeader)
        }.toByteArray()
    }
}
