/*
 * Puts a single delegate Converter.Factory behind the @CustomizeConverter method annotation. For
 * request bodies, response bodies and strings alike, the annotations are scanned for a
 * CustomizeConverter whose class list contains the delegate's exact runtime class. On a match the
 * call is forwarded unchanged to the delegate; otherwise null is returned. Several instances
 * wrapping different delegates can sit in Retrofit's list, each answering only for methods that
 * name its delegate.
 */
package com.bramenia.cm.network.converter

import com.bramenia.cm.network.annotations.CustomizeConverter
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class CustomizeConverterFactory(private val delegate: Converter.Factory) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        for (ann in methodAnnotations) {
            if (ann is CustomizeConverter) {
                for (converterClass in ann.value) {
                    // Exact class equality: naming a superclass or interface of the delegate does
                    // not match.
                    if (delegate.javaClass == converterClass.java) {
                        return delegate.requestBodyConverter(
                            type,
                            parameterAnnotations,
                            methodAnnotations,
                            retrofit
                        )
                    }
                }
            }
        }
        // Null tells Retrofit this factory declines, so it goes on to the next registered factory.
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        for (ann in annotations) {
            if (ann is CustomizeConverter) {
                for (converterClass in ann.value) {
                    if (delegate.javaClass == converterClass.java) {
                        return delegate.responseBodyConverter(type, annotations, retrofit)
                    }
                }
            }
        }
        return null
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        for (ann in annotations) {
            if (ann is CustomizeConverter) {
                for (converterClass in ann.value) {
                    if (delegate.javaClass == converterClass.java) {
                        return delegate.stringConverter(type, annotations, retrofit)
                    }
                }
            }
        }
        return null
    }

}
