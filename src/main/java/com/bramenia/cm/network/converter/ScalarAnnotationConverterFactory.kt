/*
 * Sends request and response conversion to Retrofit's scalars converter only for service methods
 * annotated with ScalarConverter, and declines the rest so other factories can handle them.
 */
package com.bramenia.cm.network.converter

import com.bramenia.cm.network.annotations.ScalarConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type

class ScalarAnnotationConverterFactory : Converter.Factory() {

    private val scalarsFactory = ScalarsConverterFactory.create()

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The first ScalarConverter on the method decides, and the scalars factory's answer,
        // including null for unsupported types, is returned unchanged.
        methodAnnotations.forEach { annotation ->
            if (annotation is ScalarConverter) {
                return scalarsFactory.requestBodyConverter(
                    type,
                    parameterAnnotations,
                    methodAnnotations,
                    retrofit
                )
            }
        }
        // Returning null lets Retrofit continue with the next factory.
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The method's annotations arrive here, so one ScalarConverter covers both directions.
        annotations.forEach { annotation ->
            if (annotation is ScalarConverter) {
                return scalarsFactory.responseBodyConverter(type, annotations, retrofit)
            }
        }
        return null
    }

}
