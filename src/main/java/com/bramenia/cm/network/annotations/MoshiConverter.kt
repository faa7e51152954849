/*
 * Function annotation, retained at runtime, carrying an arbitrary list of classes.
 */
package com.bramenia.cm.network.annotations

import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class MoshiConverter(vararg val value: KClass<*>)
