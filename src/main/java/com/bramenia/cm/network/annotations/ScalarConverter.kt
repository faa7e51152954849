/*
 * Marker annotation on functions, retained at runtime, carrying no values.
 */
package com.bramenia.cm.network.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScalarConverter
