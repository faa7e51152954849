/*
 * Holds a token and enabled flag that subclasses send with each query.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

abstract class BaseQuerySource : QuerySource {
    var token: String = ""
    var enabled: Boolean = false
}
