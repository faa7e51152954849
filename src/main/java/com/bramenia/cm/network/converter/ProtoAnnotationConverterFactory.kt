/*
 * Sends request and response conversion to Retrofit's protobuf converter only for service methods
 * annotated with ProtoConverter, and declines all others so later factories can handle them.
 */
package com.bramenia.cm.network.converter

import com.bramenia.cm.network.annotations.ProtoConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory
import java.lang.reflect.Type

class ProtoAnnotationConverterFactory : Converter.Factory() {

    private val protoFactory = ProtoConverterFactory.create()

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // Only method annotations are checked, and whatever the proto factory returns, including
        // null, is passed straight back.
        methodAnnotations.forEach { annotation ->
            if (annotation is ProtoConverter) {
                return protoFactory.requestBodyConverter(
                    type,
                    parameterAnnotations,
                    methodAnnotations,
                    retrofit
                )
            }
        }
        // Returning null lets Retrofit try the next factory.
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // These are the service method's annotations, so one ProtoConverter covers both request
        // and response.
        annotations.forEach { annotation ->
            if (annotation is ProtoConverter) {
                return protoFactory.responseBodyConverter(type, annotations, retrofit)
            }
        }
        return null
    }

}
