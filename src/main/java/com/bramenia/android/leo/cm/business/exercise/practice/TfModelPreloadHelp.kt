/*
 * Fetches the handwriting model config list as JSON from OrionHelper on the IO dispatcher and
 * parses it. It then preloads each valid entry in its own child coroutine.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import com.vallenix.android.cm.orion.OrionHelper
import com.bramenia.android.cm.log.LOG
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler

import appcontext.AppContextHolder

import app.json.GsonJsonParser

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object TfModelPreloadHelp {

    fun preload() {
        val handler = LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance(), false)
        // Each call builds a new scope with its own Job, so repeated calls start separate runs.
        val scope = CoroutineScope(Dispatchers.IO.plus(handler))
        scope.launch {
            val json = OrionHelper.getOrionContent("cm.tflite.handwriting.config")
            // Each valid config is preloaded in its own coroutine
            GsonJsonParser.fromJsonListOf(json, HandwritingTfModelConfig::class.java)
                ?.filter { it.isValid() }
                ?.map {
                    LOG.logDebug(
                        "leo-debug",
                        "HandwritingTfModelConfig.preload=$it"
                    )
                    // These children run concurrently under the outer coroutine, so an exception
                    // in one cancels the rest before it reaches the handler.
                    launch {
                        it.preload()
                    }
                }
        }
    }
}
