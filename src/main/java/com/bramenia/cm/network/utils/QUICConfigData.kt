package com.bramenia.cm.network.utils

import com.bramenia.android.vgo.data.BaseData

/**
 * ===============================================
 * QUIC 配置
 * ===============================================
 */
data class QUICConfigData(
    val quicEnabled: Boolean = false,
    val quicHintHosts: String = "",
    val quicRequestRegexConfigs: List<RegexConfig> = emptyList()
) : BaseData()
