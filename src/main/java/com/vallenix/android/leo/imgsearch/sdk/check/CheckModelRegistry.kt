/*
 * Keeps one QueryFeedbackCacheModel and one MathJSWebViewPool keyed by their classes, registers
 * itself in ModelMemoryCache and keeps the returned uri. Callers look models up by class; release
 * frees every pooled web view and drops the registration.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.net.Uri
import com.vallenix.android.leo.utils.IModel
import com.vallenix.android.leo.utils.ModelMemoryCache

class CheckModelRegistry : IModel {

    val uri: Uri?

    private val models = mutableMapOf<Class<out IModel>, IModel>()

    init {
        models[QueryFeedbackCacheModel::class.java] = QueryFeedbackCacheModel()

        models[MathJSWebViewPool::class.java] = MathJSWebViewPool()

        // Registration comes after both models are stored, so the cached registry already holds
        // them.
        uri = ModelMemoryCache.put(this)
    }

    fun release() {
        getModel(MathJSWebViewPool::class.java)?.releaseAll()
        ModelMemoryCache.remove(uri)
    }

    /**
     * Returns null for any class not put in the map in init.
     */
    fun <T : IModel> getModel(clazz: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return models[clazz] as T?
    }
}
