/*
 * Keeps the VIP record as a JSON string and a free-trial flag in a named data store; every
 * accessor is synchronized on the object, so reads and writes of either field don't interleave.
 */
package com.bramenia.android.leo.cm.business.vip

import com.vallenix.android.datastore.BaseDataStore
import com.vallenix.android.leo.utils.ext.toJson3
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object VipStore : BaseDataStore("check_math_vip_store") {
    private var vipHasFreeTrial by createProperty<Boolean>(
        false, since = "V1.20.0"
    )

    private var vipStr by createProperty<String>(
        "", since = "V1.21.0"
    )


    @Synchronized
    fun setVip(vip: Vip) {
        vipStr = toJson3(vip)
    }

    @Synchronized
    fun setHasFreeTrial(hasFreeTrial: Boolean) {
        vipHasFreeTrial = hasFreeTrial
    }

    @Synchronized
    fun getVip(): Vip? {
        val json = vipStr
        // Any exception while parsing the stored JSON gives null instead of propagating to the
        // caller.
        return try {
            Gson().fromJson(json, object : TypeToken<Vip>(){}.type)

        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getHasFreeTrial(): Boolean {
        return vipHasFreeTrial
    }

}
