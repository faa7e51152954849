/*
 * Selects Moshi JSON conversion per service method through a MoshiConverter method annotation.
 * When the annotation lists no adapter classes, a factory built from the constructor's Moshi is
 * used. When it lists some, a Moshi is built from instances of those classes plus
 * KotlinJsonAdapterFactory, and the result is cached for the last requested set. Methods without
 * the annotation are declined, so later factories can handle them.
 */
package com.bramenia.cm.network.converter

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.bramenia.cm.network.annotations.MoshiConverter
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type

class MoshiAnnotationConverterFactory(moshi: Moshi) : Converter.Factory() {

    /**
     * This is used for MoshiConverter annotations with an empty value.
     */
    private var defaultConverterFactory = MoshiConverterFactory.create(moshi)
    /**
     * This cache holds the factory built for adapterTypes and is replaced whenever a requested
     * class is not in that set.
     */
    private var customConverterFactory: MoshiConverterFactory? = null
    private var adapterTypes: Set<KClass<*>> = emptySet()
    /**
     * These flags are read by createConverterFactory, so they affect only custom factories built
     * after they are set.
     */
    private var lenient = false
    private var failOnUnknown = false
    private var nullSerialization = false

    private fun createConverterFactory(moshi: Moshi): MoshiConverterFactory {
        var converterFactory: MoshiConverterFactory = MoshiConverterFactory.create(moshi)
        if (lenient) {
            converterFactory = converterFactory.asLenient()
        }
        if (failOnUnknown) {
            converterFactory = converterFactory.failOnUnknown()
        }
        if (nullSerialization) {
            converterFactory = converterFactory.withNullSerialization()
        }
        return converterFactory
    }

    /**
     * Both the default factory and the flag for later custom factories are updated. A custom
     * factory that is already cached is not rebuilt.
     */
    fun enableLenient(): MoshiAnnotationConverterFactory {
        defaultConverterFactory = defaultConverterFactory.asLenient()
        lenient = true
        return this
    }

    /**
     * Synchronization keeps customConverterFactory and adapterTypes consistent when converters are
     * requested from several threads.
     */
    @Synchronized
    private fun factoryForAdapters(adapterList: Array<out KClass<*>>): MoshiConverterFactory {
        if (adapterList.isEmpty()) {
            val defaultMoshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            return createConverterFactory(moshi = defaultMoshi)
        }
        // The cache is reused when every requested class is already in it. For example, a cache
        // built for A and B serves a request for A alone, but a request for C rebuilds with only
        // C.
        val needCreateNewFactory = adapterList.any { !adapterTypes.contains(it) }
        if (!needCreateNewFactory) {
            return customConverterFactory!!
        }
        val newMoshi = with(Moshi.Builder()) {
            // Each class needs a public no-argument constructor for createInstance; adapters added
            // first take priority over KotlinJsonAdapterFactory, which is added after them.
            adapterList.forEachIndexed { _, kClass ->
                add(kClass.createInstance())
            }
            add(KotlinJsonAdapterFactory()).build()
        }
        customConverterFactory = createConverterFactory(moshi = newMoshi)
        // The set is replaced, not merged, so alternating between two disjoint adapter lists
        // rebuilds the factory each time.
        adapterTypes = adapterList.toSet()
        return customConverterFactory!!
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The first MoshiConverter on the method decides; the parameter's own annotations are not
        // checked.
        methodAnnotations.forEach { annotation ->
            if (annotation is MoshiConverter) {
                return if (annotation.value.isEmpty()) {
                    defaultConverterFactory.requestBodyConverter(
                        type,
                        parameterAnnotations,
                        methodAnnotations,
                        retrofit
                    )
                } else {
                    factoryForAdapters(annotation.value).requestBodyConverter(
                        type,
                        parameterAnnotations,
                        methodAnnotations,
                        retrofit
                    )
                }
            }
        }
        // Returning null passes the method on to the next registered factory.
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Retrofit passes the method's annotations here, so the same MoshiConverter controls both
        // directions.
        annotations.forEach { annotation ->
            if (annotation is MoshiConverter) {
                return if (annotation.value.isEmpty()) {
                    defaultConverterFactory.responseBodyConverter(type, annotations, retrofit)
                } else {
                    factoryForAdapters(annotation.value).responseBodyConverter(
                        type,
                        annotations,
                        retrofit
                    )
                }
            }
        }
        return null
    }

}
