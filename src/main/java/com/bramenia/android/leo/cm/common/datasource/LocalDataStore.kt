package com.bramenia.android.leo.cm.common.datasource

import com.vallenix.android.datastore.BaseDataStore

/**
 * Local debug settings of this device.
 */
object LocalDataStore : BaseDataStore("local_data_store") {
    /** Whether a test build still checks bh5 pages' certificates (LeoSecureWebViewClient). */
    val enableBh5CheckWhenNotOnline2: Boolean
        get() = getPrefs().getBoolean("enableBh5CheckWhenNotOnline", false)
}
