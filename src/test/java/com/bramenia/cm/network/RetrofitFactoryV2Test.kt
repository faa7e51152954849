/*
 * Sends one request through a service built by RetrofitFactoryV2 to an in-process JDK HttpServer,
 * then checks both what the server received and what came back. The server's handler records the
 * request headers and the raw query into fields that the test reads after execute returns. Because
 * the call is synchronous, the handler has always run before the assertions. The handler answers
 * with a JSON sum computed from the a and b parameters.
 */
package com.bramenia.cm.network

import com.bramenia.cm.network.annotations.GsonConverter
import com.bramenia.cm.network.annotations.NotNullAndValid
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RetrofitFactoryV2Test {

    /**
     * Giving every field a default also gives the class a no-argument constructor; the test only
     * reads sum.
     */
    class SumVO(val a: Int = 0, val b: Int = 0, val sum: Int = 0)

    interface SumService {
        @GET("calc/sum")
        @NotNullAndValid
        @GsonConverter
        fun sum(@Query("a") a: Int, @Query("b") b: Int): Call<SumVO>
    }

    private lateinit var server: HttpServer
    private val seenHeaders = mutableMapOf<String, String>()
    private var seenQuery = ""

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back later from server.address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/calc/sum") { exchange ->
            exchange.requestHeaders.forEach { (name, values) -> seenHeaders[name.lowercase()] = values.first() }
            seenQuery = exchange.requestURI.rawQuery
            // A plain split of the raw query: a=2&b=3 gives {a=2, b=3}. Values are not
            // URL-decoded, and a missing a or b makes getValue throw inside the handler.
            val params = seenQuery.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val a = params.getValue("a").toInt()
            val b = params.getValue("b").toInt()
            // For a=2 and b=3 the body is {"a":2,"b":3,"sum":5}, which the test expects to come
            // back decoded with sum 5.
            val body = """{"a":$a,"b":$b,"sum":${a + b}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The content length is the size of the encoded body in bytes, matching exactly what
            // is written next.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun aRequestCarriesTheInterceptorsAdditionsAndComesBackDecoded() {
        val service = RetrofitFactoryV2.create(
            SumService::class.java, baseUrl = "http://127.0.0.1:${server.address.port}/"
        )

        val response = service.sum(2, 3).execute()

        assertTrue(response.isSuccessful)
        assertEquals(5, response.body()!!.sum)
        // UserAgentInterceptor and HeaderInterceptor
        assertTrue(seenHeaders.getValue("user-agent").startsWith("CheckMath/"))
        assertEquals("en", seenHeaders.getValue("accept-language"))
        // CommonParamsInterceptor
        assertTrue(seenQuery.contains("productId=29000002"))
        assertTrue(seenQuery.contains("platform=android"))
        assertTrue(seenQuery.contains("language=en"))
    }
}
