/*
 * Pairs the target class clazz with adapter classes that GsonAdapterConverterFactory instantiates
 * and registers for it.
 */
package com.bramenia.cm.network.annotations

import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GsonConverterAdapter(val adapters: Array<KClass<*>> = [], val clazz : KClass<out Any>)
