/*
 * Reads a JSON list of handwriting model configs from OrionHelper under one fixed key, and uses it
 * two ways. resolveConfig picks the entry whose lang matches the current locale and returns a
 * file-based loader only if that model is already on disk; otherwise it returns MathTfModelLoader.
 * preloadAll downloads every valid entry in the background. resolveConfig never downloads, so a
 * locale's model is used only after an earlier preloadAll has finished storing it.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import app.json.GsonJsonParser
import app.json.MoshiJsonParser
import app.locale.LocaleInfo
import com.vallenix.android.cm.orion.OrionHelper
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.bramenia.android.cm.log.LOG
import appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TfModelManager {

    fun resolveConfig(context: Context): ModelLoader {
        // Any parse exception becomes null, which leads to the MathTfModelLoader fallback; find
        // returns the first entry with a matching lang.
        val config = runCatching {
            GsonJsonParser.fromJsonListOf(
                OrionHelper.getOrionContent("cm.tflite.handwriting.config"),
                HandwritingTfModelConfig::class.java
            )
                ?.find { it.lang == LocaleInfo.getCommonLocale(context) }
        }
            .getOrNull()
        LOG.logInfo("leo-debug", "HandwritingTfModelConfig?=${config}")
        LOG.logInfo("leo-debug", "HandwritingTfModelConfig?.hasCached()=${config?.hasCached()}")
        return if (config?.hasCached() == true) {
            FileTfModelLoader(config)
        } else {
            MathTfModelLoader()
        }
    }

    fun preloadAll() {
        val handler = LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance(), false)
        // The scope has a plain Job and belongs to no lifecycle, so an exception in one child
        // cancels its siblings and goes to the handler.
        CoroutineScope(Dispatchers.Default + handler).launch {
            MoshiJsonParser
                .fromJsonList(
                    OrionHelper.getOrionContent("cm.tflite.handwriting.config"),
                    HandwritingTfModelConfig::class.java
                )
                ?.filter { it.isValid() }
                ?.map {
                    LOG.logInfo("leo-debug", "HandwritingTfModelConfig.preload=${it}")
                    // One child coroutine per valid config, so the downloads run concurrently.
                    launch {
                        it.preload()
                    }
                }
        }
    }

}
