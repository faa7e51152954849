/*
 * Reads the network mode from private preferences, returning an empty string when unset.
 */
package com.bramenia.cm.network

import android.content.Context
import appcontext.AppContextHolder

object CmNetConfig {

    fun getMode() = AppContextHolder.get().getSharedPreferences("cm-net-config", Context.MODE_PRIVATE)
        .getString("mode", "").orEmpty()

}
