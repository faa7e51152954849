/*
 * Exposes one shared upload service, built by RetrofitFactoryV2 on first access.
 */
package com.bramenia.android.leo.cm.feedback.network

import com.bramenia.cm.network.RetrofitFactoryV2

object CmFeedBackApi {

    val apiService: CmUploadSourceApiService by lazy {
        RetrofitFactoryV2.create(CmUploadSourceApiService::class.java)
    }

}
