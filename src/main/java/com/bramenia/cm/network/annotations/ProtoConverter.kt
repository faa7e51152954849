/*
 * Parameterless function annotation kept at runtime so reflection can see it.
 */
package com.bramenia.cm.network.annotations

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ProtoConverter
