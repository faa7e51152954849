/*
 * Wraps the response converter Retrofit would otherwise pick next, so that bodies of methods
 * carrying NeedDecode are decompressed with GzipCodec before that converter parses them.
 */
package com.bramenia.cm.network.converter

import codec.GzipCodec
import com.bramenia.cm.network.annotations.NeedDecode
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class DecodingResponseConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, *>? {
        // This factory is skipped, so the delegate is the next one that matches; with a null
        // retrofit the delegate is null and every conversion yields null.
        val converter = retrofit?.nextResponseBodyConverter<Any>(this, type, annotations)
        // A converter is returned for every type, which ends Retrofit's search here.
        return Converter<ResponseBody, Any> { body -> decodeIfNeeded(annotations, converter, body) }
    }

    companion object {
        fun create(): DecodingResponseConverterFactory {
            return DecodingResponseConverterFactory()
        }

        fun decodeIfNeeded(
            annotations: Array<out Annotation>?,
            converter: Converter<ResponseBody, Any>?,
            body: ResponseBody
        ): Any? {
            return if (annotations?.any { it is NeedDecode } == true) {
                // The whole body is read into memory, and the rebuilt body keeps the original
                // content type.
                val decompressData = GzipCodec.decompress(body.bytes())
                val decompressBody = ResponseBody.create(body.contentType(), decompressData)
                converter?.convert(decompressBody)
            } else {
                converter?.convert(body)
            }

        }
    }
}
