/*
 * One page from a paged source: its items, whether another page follows, and the nullable key for
 * the next request.
 */
package com.vallenix.android.solar.recyclerview

data class ModelPage<K, V>(
    val dataList: List<V>,
    val hasNext: Boolean,
    val nextKey: K?
)
