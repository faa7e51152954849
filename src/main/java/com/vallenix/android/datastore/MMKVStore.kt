/*
 * Entry point to MMKV: init must run with the Application before openStore, or any BaseDataStore,
 * touches MMKV.
 */
package com.vallenix.android.datastore

import android.app.Application
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

object MMKVStore {
    
    fun init(application: Application) {
        MMKV.initialize(application)
    }

    fun openStore(name: String): SharedPreferences {
        return MMKVSharedPreferences(MMKV.mmkvWithID(name))
    }
}
