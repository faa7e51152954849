/*
 * Preloads the remote resources that the home page's cached Orion configuration refers to.
 * preloadResource runs on an IO coroutine. It reads the cached module list and removes duplicate
 * keys. It then passes the list through processModules to collectLottieUrls, which opens each
 * triple-item module and hands its remote Lottie URLs to preloadLottieIcons. Afterwards it gathers
 * text keys from the A/B-selected home modules and syncs their remote text.
 */
package com.bramenia.android.leo.cm.business.init

import appcontext.AppContextHolder
import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.business.home.main.HomeTemplateType
import com.bramenia.android.leo.cm.business.home.main.KeyListProvider
import com.bramenia.android.leo.cm.business.home.main.ModuleKeyData
import com.bramenia.android.leo.cm.business.home.main.ModuleKeyVO
import com.bramenia.android.leo.cm.business.home.main.TripleItemData
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.leo.cm.remote.res.RemoteLangRes
import com.bramenia.android.leo.cm.utils.download.LottieIconRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 主页 Orion 配置中引用的远程资源集中预加载。
 */
object OrionResourceHelper : CoroutineScope {

    /**
     * Backs this object's CoroutineScope implementation; preloading uses its own IO scope instead.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private fun collectLottieUrls(moduleList: List<ModuleKeyVO>) {
        val lottieUrls = mutableListOf<String>()
        moduleList.forEach { moduleVO ->
            if (moduleVO.type != HomeTemplateType.TYPE_TRIPLE_ITEM.type) return@forEach
            val templateType = HomeTemplateType.fromType(moduleVO.type) ?: return@forEach
            val rawModule = OrionHelper.loadCachedModule(moduleVO.key, templateType.moduleClass)
            // A cache miss or a module of another class is skipped rather than failing the scan.
            val tripleItemData = rawModule as? TripleItemData ?: return@forEach
            tripleItemData.items.forEach { item ->
                if (item.isRemoteLottieUrl()) {
                    lottieUrls.add(item.getResUrl())
                }
            }
        }
        preloadLottieIcons(lottieUrls.toList())
    }

    private fun preloadLottieIcons(urls: List<String>) {
        urls.forEach { url ->
            val res = LottieIconRes.fromUrl(url) ?: return@forEach
            // The completion callback only logs success.
            res.syncCameraIconCache {
                LOG.logInfo("debug", "url:$url 下载成功")
            }
        }
    }

    fun preloadResource() {
        CoroutineScope(Dispatchers.IO + LeoNetworkCoroutineExceptionHandler(
            AppContextHolder.getInstance(),
            false,
        )).launch {
            OrionHelper.loadCachedModule("cm.home.modules", ModuleKeyData::class.java)?.let { module ->
                if (module.isValid()) {
                    // distinctBy keeps the first entry for each key, so every module's cache is
                    // read once.
                    processModules(module.items.distinctBy { it.key })
                }
            }

            // Key collection runs even when the cached module list is missing or invalid.
            val keyList = MainViewAbUtil.getModuleList()
                .filterIsInstance<KeyListProvider>()
                .flatMap(KeyListProvider::getKeyList)
            if (keyList.isNotEmpty()) {
                // Null keys are dropped before syncing.
                RemoteLangRes.syncRemoteText(keyList.filterNotNull())
            }
        }
    }

    /**
     * Scans the given modules for remote Lottie icons and starts caching them.
     */
    fun processModules(moduleList: List<ModuleKeyVO>) {
        collectLottieUrls(moduleList)
    }
}
