/*
 * Read-only, upper-case named record of account, app, device and camera details for feedback,
 * which FeedbackData.createExtraData fills positionally in declaration order.
 */
package com.vallenix.android.leo.imgsearch.sdk.data

import com.bramenia.android.vgo.data.BaseData

class FeedbackExtraData(
    val ACCOUNT: String,
    val APP_VERSION: String,
    val BRAND: String,
    val CAMERA_MAX_RESOLUTION: Int,
    val CAMERA_USED_RESOLUTION: Int,
    val IS_AUTO_FOCUS_SUPPORTED: String,
    val NETWORK: String,
    val SYS_VERSION: String,
    val MODEL: String,
    val DEVICE_INFO: String,
    val IS_TORCH_SUPPORTED: String,
    val IS_FOCUS_SUPPORTED: String,
    val RESOLUTION_USED: Int,
    val RESOLUTION_MAX: Int,
    val FINGERPRINT: String,
) : BaseData()
