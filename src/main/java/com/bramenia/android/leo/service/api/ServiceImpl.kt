package com.bramenia.android.leo.service.api

/**
 * Marks a class as the implementation of a ModuleApi interface. ServiceRegistryHelper lists each
 * marked class (with [alias], blank for none) so that ServiceLocator can resolve it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ServiceImpl(val alias: String = "")
