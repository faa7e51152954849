package com.bramenia.cm.network.annotations

/**
 * 标识这个参数入参需要被Encode。
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class NeedEncode
