/*
 * Registers every factory on the builder in list order and returns the same builder for chaining.
 */
package com.bramenia.cm.network

import retrofit2.Converter
import retrofit2.Retrofit

fun Retrofit.Builder.addConverterFactories(factories: List<Converter.Factory>): Retrofit.Builder {
    factories.forEach {
        addConverterFactory(it)
    }
    return this
}
