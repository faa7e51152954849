package com.bramenia.android.leo.cm.common.datasource

import com.vallenix.android.datastore.BaseDataStore

/**
 * Key-value data that bh5 pages keep on the device (CheckMath_GetBh5Data / CheckMath_SetBh5Data),
 * shared by every user of the device.
 */
object WebDataStore : BaseDataStore("web_data_store")
