/*
 * Exception wrapping a conversion failure, with optional url and response text.
 */
package com.bramenia.cm.network.converter

/**
 * 包装网络返回的转换异常，附带请求的 url 和返回内容。
 */

class NetworkResponseConvertException(cause: Throwable) : Exception(cause) {
    var url: String? = null
    var contentData: String? = null
}
