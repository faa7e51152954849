/*
 * Supplies Gson converters only to Retrofit methods annotated with @GsonConverter and declines all
 * other methods. A bare annotation uses a factory built from the Gson passed to the constructor.
 * An annotation carrying GsonConverterAdapter entries gets a factory from gsonFactoryFor, whose
 * Gson registers an instance of each listed adapter class for its target class. That factory is
 * kept in cachedFactory alongside the adapter set it came from, so the two fields change together.
 */
package com.bramenia.cm.network.converter

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bramenia.cm.network.annotations.GsonConverter
import com.bramenia.cm.network.annotations.GsonConverterAdapter
import java.lang.reflect.Type
import kotlin.reflect.full.createInstance
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GsonAdapterConverterFactory(gson: Gson) : Converter.Factory() {
    private var cachedFactory: GsonConverterFactory? = null
    private val defaultFactory: GsonConverterFactory
    private var adapters: Set<GsonConverterAdapter> = setOf()

    /**
     * Rebuilds only when the requested set holds an entry that the cached set lacks. For example,
     * with {A, B} cached, a request for {A} gives an empty diff, so the factory with both A and B
     * registered is reused; a later request for {C} rebuilds with C only.
     */
    fun gsonFactoryFor(clazzAdapterList: Array<out GsonConverterAdapter>): GsonConverterFactory {
        // An empty list gets a new lenient Gson on every call and leaves the cache untouched.
        if (clazzAdapterList.isEmpty()) {
            return GsonConverterFactory.create(
                GsonBuilder().setLenient().create()
            )
        }
        val newAdapters = clazzAdapterList.toSet()
        val diff = newAdapters - adapters
        if (diff.isNotEmpty()) {
            // Cached Gson.
            adapters = newAdapters
            val gsonBuilder = GsonBuilder()
            clazzAdapterList.forEach { clazzAdapter ->
                clazzAdapter.adapters.forEach { clazz ->
                    gsonBuilder.registerTypeAdapter(clazzAdapter.clazz.java, clazz.createInstance())
                }
            }

            cachedFactory = GsonConverterFactory.create(gsonBuilder.create())
        }

        // Non-null here: the first non-empty call always differs from the initially empty set, so
        // it builds the factory.
        return cachedFactory!!
    }

    init {
        defaultFactory = GsonConverterFactory.create(gson)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        for (ann in methodAnnotations) {
            // Only the first @GsonConverter found is used.
            if (ann is GsonConverter) {
                if (ann.value.isNotEmpty()) {
                    return gsonFactoryFor(ann.value)
                        .requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
                }

                return defaultFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
            }
        }
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        for (ann in annotations) {
            if (ann is GsonConverter) {

                if (ann.value.isNotEmpty()) {
                    return gsonFactoryFor(ann.value)
                        .responseBodyConverter(type, annotations, retrofit)
                }

                return defaultFactory.responseBodyConverter(type, annotations, retrofit)
            }
        }
        return null
    }
}
