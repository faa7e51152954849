/*
 * Carries one result string as a BaseData payload.
 */
package com.bramenia.android.cm.webappcommand

import com.bramenia.android.vgo.data.BaseData

data class DecryptOrEncryptData(val result: String) : BaseData()
