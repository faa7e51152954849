/*
 * Turns loosely typed maps into host entries and saves them through VenLocalConfigStore.
 * handleData rebuilds the list and returns this so calls can be chained; updateLocalConfig clears
 * the store, then saves only a non-empty list.
 */
package com.bramenia.android.vgo.virtual.env.kit.model

import androidx.annotation.Keep
import app.virtualenv.VenLocalConfigStore

@Keep
class VenLocalConfig(
    var venList: MutableList<VenHost> = mutableListOf()
) {

    fun handleData(listMap: List<Map<String, Any?>>?): VenLocalConfig {
        // Clearing first means null or empty input leaves an empty list.
        this.venList.clear()
        if (listMap.isNullOrEmpty()) return this

        for (map in listMap) {
            // A map that lacks a key or has a wrong type is skipped; from two maps where one lacks
            // virtualHost, one entry is added.
            val path = map["path"] as? String ?: continue
            val baseHosts = map["baseHosts"] as? List<String> ?: continue
            val virtualHost = map["virtualHost"] as? String ?: continue
            this.venList.add(VenHost(baseHosts, path, virtualHost))
        }
        return this
    }

    fun updateLocalConfig() {
        val instance = VenLocalConfigStore
        instance.clear()
        if (this.venList.isNotEmpty()) {
            instance.saveConfig(this)
        }
    }

    companion object {
        fun getLocalConfig(): VenLocalConfig? {
            return VenLocalConfigStore.getConfig()
        }
    }
}
