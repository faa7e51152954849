/*
 * Download URL and md5 of the model; the md5 also names the file.
 */
package com.bramenia.android.leo.cm.business.exercise.rotate

import com.bramenia.android.vgo.data.BaseData

data class RotateConfig(val url: String, val md5: String) : BaseData()
