/*
 * Exposes OriginApiService, created by RetrofitFactoryV2 on first access against the API domain
 * after ensureHttps is applied to it.
 */
package com.vallenix.android.cm.orion.network

import com.bramenia.cm.network.RetrofitFactoryV2
import app.hosts.HostConfig

object ApiServices {

    val originApiService: OriginApiService by lazy {
        RetrofitFactoryV2.create(
            OriginApiService::class.java,
            with(HostConfig) { getApiDomain().ensureHttps() }
        )
    }
}
