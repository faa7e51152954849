package com.bramenia.android.leo.cm.common.datasource

import com.vallenix.android.datastore.BaseDataStore

/**
 * Key-value data that bh5 pages keep for the signed-in user (CheckMath_GetBh5UserData /
 * CheckMath_SetBh5UserData); cleared on logout.
 */
object WebUserRelatedDataStore : BaseDataStore("web_user_related_data_store")
