/*
 * Holds values in memory under generated URIs, and get and remove first map a URI through refs to
 * its origin.
 */
package com.bramenia.android.vgo.list.coordinator.utils

import android.net.Uri
import java.util.LinkedList
import java.util.UUID

abstract class LinkMemoryCacheHelper<T> {
    val scheme: String get() = "memcache"
    abstract val authority: String
    private val cache = HashMap<Uri, T>()
    private val refs = LinkedList<Pair<Uri, Uri>>() // active End -> origin

    fun resolve(uri: Uri): Uri {
        return refs.find { it.first == uri }?.second ?: uri
    }

    @Synchronized
    fun store(data: T?): Uri? {
        if (data == null) return null
        val id = UUID.randomUUID().toString()
        val uri = Uri.parse("$scheme://$authority/$id")
        cache[uri] = data
        return uri
    }

    @Synchronized
    fun remove(uri: Uri?) {
        if (uri == null) return
        val originUri = resolve(uri)
        cache.remove(originUri)
        // Also drops every ref pointing at the removed origin.
        refs.removeAll { pair -> pair.second == originUri }
    }

    fun get(uri: Uri?): T? {
        if (uri == null) return null
        return cache[resolve(uri)]
    }
}
