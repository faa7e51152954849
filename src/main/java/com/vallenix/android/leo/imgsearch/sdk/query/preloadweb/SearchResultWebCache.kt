/*
 * Keeps a pool of preloaded search-result web controllers so a page can take a ready web view
 * instead of inflating one. init fills the pool and records the search page's content-md5 header.
 * acquire hands out a pooled or new controller under a key, and release detaches it and returns it
 * to the pool. trim cuts the pool down to capacity, and reloadIfNeed reloads pooled pages when
 * that header changes.
 */
package com.vallenix.android.leo.imgsearch.sdk.query.preloadweb

import android.view.ViewGroup
import appcontext.AppContextHolder
import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.imgsearch.sdk.utils.H5UrlProvider
import com.vallenix.android.leo.utils.ext.rxLaunch
import db.ErrorLogger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

class SearchResultWebCache {
    // 已分发的未回收的 <key, WebController>
    private val controllers: MutableMap<String, SearchResultWebController> = HashMap()

    // 已回收的
    private val pool = CopyOnWriteArrayList<SearchResultWebController>()

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Set only after an actual reload, so reloadIfNeed skips checking for two minutes after each
     * reload.
     */
    private var lastReloadTime: Long = 0L

    /**
     * Baseline md5 from init; while it is null or empty, reloadIfNeed never reloads.
     */
    private var contentMd5: String? = null

    private var enabled = true

    /**
     * Overwritten from config in init; trim keeps the pool at this size.
     */
    private var capacity: Int = 5

    fun acquire(key: String): SearchResultWebController {
        // Takes the oldest pooled controller, or builds a new one when the pool is empty.
        val ctl = if (!enabled || pool.isEmpty()) {
            SearchResultWebController(AppContextHolder.getInstance())
        } else {
            pool.removeAt(0)
        }
        controllers[key] = ctl
        return ctl
    }

    // 预加载
    fun init() {
        // optInt yields 0 for a missing key, so the fallback of 1 applies only to absent or empty
        // config or a parse error. For example, {"capacity":4} gives capacity 4 and initCnt 0,
        // which means no preloading.
        val initCnt = try {
            OrionHelper.getOrionContent("cm.search.web.preload.config")
                ?.takeIf { it.isNotEmpty() }
                ?.let { JSONObject(it) }
                ?.also { capacity = it.optInt("capacity") }
                ?.optInt("initCnt")
                ?: 1
        } catch (t: Throwable) {
            1
        }

        // A zero or negative count skips both filling the pool and fetching the md5 baseline.
        if (!enabled || initCnt <= 0) return
        repeat(initCnt) {
            pool.add(SearchResultWebController(ImgSearchSdk.getInstance().application))
        }
        // HEAD request on the IO scope, storing the content-md5 header as the baseline that
        // reloadIfNeed compares against.
        scope.rxLaunch {
            request {
                val api = ApiFactory.createCheckMathApiService()
                val md5 = api.getHead(H5UrlProvider.getUrl("search")).headers()["content-md5"]
                contentMd5 = md5
            }
        }
    }

    fun release(key: String) {
        val ctl = controllers.remove(key)
        // A controller whose view has no ViewGroup parent is left as it is, neither pooled nor
        // destroyed.
        if (!detach(ctl)) return
        if (enabled) {
            // recycle removes the previous user's commands before the controller goes back to the
            // pool.
            ctl?.recycle()
            pool.add(ctl!!)
        } else {
            ctl?.destroy()
        }
    }

    fun trim() {
        if (enabled) {
            // The indices are fixed when the loop starts, so with 7 pooled and capacity 5, i=5 and
            // i=6 each drop the last element, leaving 5.
            for (i in pool.indices) {
                if (i < capacity) continue
                val ctl = pool.removeAt(pool.size - 1)
                detach(ctl)
                ctl.destroy()
            }
        } else {
            for (i in pool.indices) {
                val ctl = pool[i]
                if (!detach(ctl)) continue
                ctl.destroy()
            }
            // Empties the pool even of controllers that were not destroyed above.
            pool.clear()
        }
    }

    fun reloadIfNeed() {
        try {
            // Throttle: returns if a reload happened less than two minutes ago.
            if (System.currentTimeMillis() - lastReloadTime < TimeUnit.MINUTES.toMillis(2L)) return
            scope.rxLaunch {
                request {
                    val api = ApiFactory.createCheckMathApiService()
                    api.getHead(H5UrlProvider.getUrl("search"))
                        .headers()["content-md5"]
                }
                onSuccess { newContentMd5 ->
                    if (contentMd5.isNullOrEmpty() || newContentMd5 == contentMd5) return@onSuccess
                    pool.forEach { it.webApp.reload() }
                    lastReloadTime = System.currentTimeMillis()
                }
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    private fun detach(ctl: SearchResultWebController?) :Boolean {
        // True only when the view was actually removed from a ViewGroup parent.
        val parent = ctl?.view?.parent ?: return false
        return if (parent is ViewGroup) {
            parent.removeView(ctl.view)
            true
        }else{
            false
        }
    }

    companion object {
        fun getInstance(): SearchResultWebCache {
            return instance
        }

        /**
         * Single shared instance, created with the companion object.
         */
        private val instance = SearchResultWebCache()

        fun init() {
            instance.init()
        }
    }
}
