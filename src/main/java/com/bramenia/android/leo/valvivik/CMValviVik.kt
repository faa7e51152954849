/*
 * init can be called more than once: the installed flag makes later calls return at once, so only
 * one interceptor is added to the container chain.
 */
package com.bramenia.android.leo.valvivik

import app.hosts.HostConfig
import app.valvivik.ValviVikInterceptor
import app.valvivik.ValviVikSelector
import com.bramenia.cm.network.RetrofitFactoryV2

/**
 * Host fallback ("ValviVik") for the app's API requests: the interceptor joins the shared network
 * client's container chain and moves a failing host's requests on to the next host of its list.
 * The list starts with the API host of the current environment; this build knows no backup host,
 * so requests stay on it.
 */
object CMValviVik {
    private var installed = false

    fun init() {
        if (installed) return
        installed = true
        // getApiDomain is read once, here; the selector keeps that host even if the value
        // getApiDomain returns changes later.
        RetrofitFactoryV2.containerInterceptor.addInterceptor(
            ValviVikInterceptor(arrayOf(ValviVikSelector(arrayOf(HostConfig.getApiDomain()))))
        )
    }
}
