/*
 * Exposes whether QUIC is on and which request patterns may use it.
 */
package com.bramenia.cm.network.utils

import service.ModuleApi

interface QUICConfig : ModuleApi {

    /**
     * 是否允许QUIC
     */
    fun isQuicEnabled(): Boolean

    /**
     * 允许QUIC的请求配置
     */
    fun getQuicRequestRegexConfigs(): List<RegexConfig>

}
