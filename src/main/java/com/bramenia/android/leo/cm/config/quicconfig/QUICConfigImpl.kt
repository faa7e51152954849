/*
 * Supplies QUIC network settings through the QUICConfig interface by reading a cached remote
 * config module on every call. It falls back to a default-constructed QUICConfigData when the
 * module is absent.
 */
package com.bramenia.android.leo.cm.config.quicconfig

import com.bramenia.android.leo.service.api.ServiceImpl
import com.bramenia.cm.network.utils.QUICConfig
import com.bramenia.cm.network.utils.QUICConfigData
import com.bramenia.cm.network.utils.RegexConfig
import com.vallenix.android.cm.orion.OrionHelper

/**
 * The app's QUIC settings, read from the remote (Orion) config "cm.quic.config" each time they are
 * asked for; without that config QUIC stays off.
 */
@ServiceImpl
class QUICConfigImpl : QUICConfig {
    /**
     * This is a getter, not a stored value: each access loads the cached module again, so a later
     * config update is seen on the next call, and the two methods below may read different loads.
     */
    private val config: QUICConfigData
        get() = OrionHelper.loadCachedModule("cm.quic.config", QUICConfigData::class.java) ?: QUICConfigData()

    override fun isQuicEnabled(): Boolean = config.quicEnabled

    /**
     * Returns the list from whichever load this call made; with no cached module it is the default
     * QUICConfigData's list.
     */
    override fun getQuicRequestRegexConfigs(): List<RegexConfig> = config.quicRequestRegexConfigs
}
