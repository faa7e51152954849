/*
 * Wraps whichever response converter follows it in Retrofit's chain so that conversion failures
 * are reported through ErrorLogger. For each response, responseBodyConverter's returned converter
 * buffers the body, copies it as UTF-8 text, and then delegates. If delegation throws, postError
 * records the exception with that text and the error is rethrown. postError skips the listed
 * socket and TLS exceptions and logs on a background IO scope, taking the method and path from the
 * Retrofit annotations via parseMethodAndPath.
 */
package com.bramenia.cm.network.converter

import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketException
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import javax.net.ssl.SSLProtocolException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import okhttp3.internal.http2.StreamResetException
import db.ErrorLogger
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.OPTIONS
import retrofit2.http.POST
import retrofit2.http.PUT

class ReportWrapper :
    Converter.Factory() {

    /**
     * This scope is never cancelled. Each report runs as its own launch on the IO dispatcher, so
     * reporting does not block the conversion thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Transport failures are not reported. Matching uses isInstance, so subclasses of these types
     * are skipped too.
     */
    private val ignoredExceptions: List<Class<out IOException>> = listOf(
            SocketException::class.java,
            SocketTimeoutException::class.java,
            StreamResetException::class.java,
            SSLProtocolException::class.java,
        )

    private fun displayResponseLogging(
        converter: Converter<ResponseBody, *>,
        type: Type,
        annotations: Array<Annotation>,
        value: ResponseBody
    ): Any? {
        val body = value.source()
        // Pulls the whole response into the source's buffer so the full text is available before
        // conversion starts.
        body.request(Long.MAX_VALUE) // Buffer the entire body.
        val buffer = body.buffer

        // Reads from a copy so the converter below still sees every byte; reading the buffer
        // itself would leave the converter an empty body.
        val tempBuffer = buffer.clone()
        // The text is decoded as UTF-8 regardless of any charset the response declares.
        val charset = Charset.forName("UTF-8")
        val bufferedString: String = tempBuffer.readString(charset)
        return try {
            converter.convert(value)
        } catch (e: Throwable) {
            postError(e, type, annotations, bufferedString)
            // Rethrown so the Retrofit call still fails as it would without this wrapper.
            throw e
        }
    }

    private fun parseMethodAndPath(annotations: Array<Annotation>): Pair<String, String> {
        var httpMethod: String? = ""
        var path = ""
        annotations.forEach { annotation ->
            if (annotation is GET) {
                path = annotation.value
                httpMethod = annotation.annotationClass.simpleName
            }
            if (annotation is POST) {
                path = annotation.value
                httpMethod = annotation.annotationClass.simpleName
            }
            if (annotation is PUT) {
                path = annotation.value
                httpMethod = annotation.annotationClass.simpleName
            }
            if (annotation is DELETE) {
                path = annotation.value
                httpMethod = annotation.annotationClass.simpleName
            }
            if (annotation is HEAD) {
                path = annotation.value
                httpMethod = annotation.annotationClass.simpleName
            }
            if (annotation is OPTIONS) {
                path = annotation.value
                httpMethod = annotation.annotationClass.simpleName
            }
            if (annotation is HTTP) {
                path = annotation.path
                httpMethod = annotation.method
            }
        }

        return Pair(httpMethod ?: "", path)
    }

    private fun postError(e: Throwable, type: Type, annotations: Array<Annotation>, contentData : String? = null) {
        if (ignoredExceptions.any { it.isInstance(e) }) return
        scope.launch(SilentExceptionHandler()) {
            // 获取请求的方法和路径标示
            val (httpMethod, path) = parseMethodAndPath(annotations)
            val extraInfo = mapOf(
                "method" to httpMethod,
                "path" to path,
                "type" to "$type"
            )
            val convertException = NetworkResponseConvertException(e)
            convertException.contentData = contentData
            // Uses the annotation's path template rather than the resolved URL, giving for example
            // "user/{id}::GET".
            convertException.url = "${path}::${httpMethod}"
            ErrorLogger.instance.log("NetworkResponseConvertFailure", extraInfo, convertException)
        }
    }

    override fun responseBodyConverter(
        type: Type,//目标类型
        annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? {//response body 的转换器
        try {
            // Asks Retrofit for the factory registered after this one, so this wrapper must be
            // added before the real converter. The lookup throws if no later factory handles the
            // type.
            val stringConverter: Converter<ResponseBody, *> =
                retrofit.nextResponseBodyConverter<Any?>(
                    this,
                    type,
                    annotations
                )
            return Converter<ResponseBody, Any?> { value ->
                displayResponseLogging(
                    stringConverter as Converter<ResponseBody, *>,
                    type,
                    annotations,
                    value,
                )//把类型是type的annotations转换处理类穿进去 
            }
        } catch (e: Throwable) {
            // Lookup failures are reported without body text, since no response exists yet, and
            // are then rethrown.
            postError(e, type, annotations)
            throw e
        }
    }

    /**
     * Empty handler: exceptions thrown inside logging coroutines are discarded rather than passed
     * to the default handler.
     */
    private class SilentExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }
}
