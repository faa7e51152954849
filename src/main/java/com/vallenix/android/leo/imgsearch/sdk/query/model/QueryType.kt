/*
 * Maps each query result kind to the int code stored in type.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.model

enum class QueryType(val type: Int) {
    /**
     * 检查结果
     */
    Check(0),

    /**
     * 搜题结果
     */
    Search(2),
}
