/*
 * Stores gate keepers by app id, replacing an app's whole set on each put.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperRegistry {
    private val keepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        // Null means there was no put for this app, while an empty put yields an empty list.
        val keepers = keepersByApp[appId] ?: return null
        return keepers.values.toList()
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val map = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach {
            // If names repeat, the last entry kept under that name wins.
            map[it.name] = it
        }
        keepersByApp[appId] = map
    }
}
