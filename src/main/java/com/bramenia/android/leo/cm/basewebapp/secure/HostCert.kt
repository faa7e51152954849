/*
 * Immutable record pairing a host name with its PEM certificate text.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import com.bramenia.android.vgo.data.BaseData

data class HostCert(val host: String, val pemCert: String) : BaseData()
