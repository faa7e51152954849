/*
 * Accumulates pages from a suspending page source into one LiveData list, and keeps the last
 * fetched page to supply the next key and the has-more flag.
 */
package com.vallenix.android.solar.recyclerview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SimplePagingRepository<K, V>(val pagingSource: suspend (K?) -> ModelPage<K, V>) {

    private val liveList: MutableLiveData<List<V>> = MutableLiveData()
    private var currentPage: ModelPage<K, V>? = null

    /**
     * A reset starts from an empty list and a null key; otherwise the new page is appended, so 20
     * current items plus a 10-item page give 30.
     */
    suspend fun fetchDataList(isReset: Boolean): List<V> {
        // toMutableList copies the current value, so the list that observers already hold is not
        // mutated.
        val data = liveList.value.orEmpty().toMutableList()
        if (isReset) {
            data.clear()
            // A reset passes a null key, so the source restarts from the
            // first page.
        }
        currentPage = pagingSource(if (isReset) null else getNextKey())
        data.addAll(currentPage?.dataList.orEmpty())
        // This assignment runs after pagingSource resumes, so the function must be called from a
        // main-thread coroutine context.
        liveList.value = data
        return data
    }

    /**
     * Returns false before the first fetch, because currentPage starts as null.
     */
    fun hasMore(): Boolean {
        return currentPage?.hasNext ?: false
    }

    fun getNextKey(): K? {
        return currentPage?.nextKey
    }

    val dataList: LiveData<List<V>>
        get() = liveList

    /**
     * Replaces the list but keeps currentPage, so the next non-reset fetch still uses the last
     * page's key.
     */
    fun setLiveList(list: List<V>) {
        this.liveList.value = list
    }
}
