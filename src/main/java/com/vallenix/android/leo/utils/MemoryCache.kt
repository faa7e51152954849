package com.vallenix.android.leo.utils

import android.net.Uri
import android.util.ArrayMap
import java.util.UUID

abstract class MemoryCache<T> {
    private val dataStore = ArrayMap<Uri, T>()

    abstract fun getAuthority(): String

    fun getScheme() = "memcache"

    @Synchronized
    fun put(data: T?): Uri? {
        // Null data stores nothing and returns null.
        if (data == null) return null
        val tag = UUID.randomUUID().toString()
        val uri = Uri.parse("${getScheme()}://${getAuthority()}/$tag")
        dataStore[uri] = data
        return uri
    }

    fun get(uri: Uri?): T? {
        if (uri == null) return null

        return dataStore[resolveAlias(uri)]
    }

    @Synchronized
    fun remove(uri: Uri?) {
        if (uri == null) return

        val standardUri = resolveAlias(uri)
        dataStore.remove(standardUri)
        aliasStore.values.remove(standardUri)
    }

    // alias uri -> uri under which the data is stored
    private val aliasStore = ArrayMap<Uri, Uri>()

    /** Makes [alias] resolve to the entry stored under [uri]. */
    @Synchronized
    fun addAlias(alias: Uri, uri: Uri) {
        // Resolving first collapses chains: addAlias(b, a) then addAlias(c, b) stores c -> a, so a
        // lookup needs only one hop.
        aliasStore[alias] = resolveAlias(uri)
    }

    fun resolveAlias(uri: Uri): Uri {
        return aliasStore[uri] ?: uri
    }
}
