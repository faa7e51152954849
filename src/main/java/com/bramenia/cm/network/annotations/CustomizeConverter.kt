package com.bramenia.cm.network.annotations

import kotlin.reflect.KClass

/**
 * [value] 包含converter的类型
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CustomizeConverter(vararg val value: KClass<*>) {
}
