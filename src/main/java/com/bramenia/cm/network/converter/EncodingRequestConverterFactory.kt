/*
 * Compresses request bodies for parameters annotated with both NeedEncode and Body. It lets the
 * next Retrofit converter serialize the argument, then compresses those bytes with GzipCodec and
 * sends them as application/octet-stream; parameters without NeedEncode are declined.
 */
package com.bramenia.cm.network.converter

import codec.GzipCodec
import com.bramenia.cm.network.annotations.NeedEncode
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.Body
import java.lang.reflect.Type

class EncodingRequestConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {

        // Only parameter annotations are checked, so NeedEncode on the method itself has no
        // effect.
        val needCompress = parameterAnnotations.any { it is NeedEncode }
        if (needCompress) {
            val paramAnnotation = parameterAnnotations.any { it is Body }
            if (!paramAnnotation) {
                // This is thrown while Retrofit looks up the converter, before any request is
                // sent.
                throw IllegalArgumentException("@NeedEncode must use with @Body")
            }

            // This lookup starts after this factory, so the delegate is whichever later factory
            // accepts the type.
            val converter = retrofit.nextRequestBodyConverter<Any>(
                this,
                type,
                parameterAnnotations,
                methodAnnotations
            ) as Converter<Any, RequestBody>
            return Converter<Any, RequestBody> { arg ->
                encodeBody(converter, arg)
            }
        } else {
            // Returning null lets Retrofit offer the parameter to the next factory.
            return null
        }
    }

    companion object {
        fun create(): EncodingRequestConverterFactory {
            return EncodingRequestConverterFactory()
        }

        /**
         * The result is null when the delegate returns null or GzipCodec.compress returns null.
         */
        fun encodeBody(converter: Converter<Any, RequestBody>, arg: Any): RequestBody? {
            val buffer = Buffer()
            val requestBody = converter.convert(arg)
            var body: RequestBody? = null
            if (requestBody != null) {
                // The delegate's complete serialized output is buffered in memory and compressed
                // as one byte array.
                requestBody.writeTo(buffer)
                val compressed = GzipCodec.compress(buffer.readByteArray())
                if (compressed != null) {
                    // The delegate's content type is replaced, so the server sees only
                    // octet-stream.
                    body = RequestBody.create(MediaType.parse("application/octet-stream"), compressed)
                }
            }
            return body
        }
    }
}
