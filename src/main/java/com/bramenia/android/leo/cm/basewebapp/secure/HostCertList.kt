/*
 * Wrapper holding the host certificate entries that get cached together.
 */
package com.bramenia.android.leo.cm.basewebapp.secure

import com.bramenia.android.vgo.data.BaseData

data class HostCertList(val hostCerts: List<HostCert>) : BaseData()
