/*
 * Runnable that calls SearchResultWebCache.init when run.
 */
package com.bramenia.android.leo.cm.business.init

import com.vallenix.android.leo.imgsearch.sdk.query.preloadweb.SearchResultWebCache

class SearchWebCacheWarmer : Runnable {
    override fun run() {
        SearchResultWebCache.init()
    }
}
