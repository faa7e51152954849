/*
 * Runtime function annotation holding GsonConverterAdapter entries, read by
 * GsonAdapterConverterFactory.
 */
package com.bramenia.cm.network.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonConverter(vararg val value: GsonConverterAdapter)
