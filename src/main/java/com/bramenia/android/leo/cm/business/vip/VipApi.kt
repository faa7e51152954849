/*
 * Creates the VipService Retrofit client, pointed at the API domain forced to HTTPS, on first read
 * of vipService, then reuses it.
 */
package com.bramenia.android.leo.cm.business.vip

import com.bramenia.cm.network.RetrofitFactoryV2
import app.hosts.HostConfig

object VipApi {

    private val vipServiceLazy = lazy {
        RetrofitFactoryV2.create(VipService::class.java, HostConfig.run { getApiDomain().ensureHttps() })
    }

    val vipService: VipService
        get() {
            return vipServiceLazy.value
        }
}
