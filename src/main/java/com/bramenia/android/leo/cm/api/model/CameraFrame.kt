package com.bramenia.android.leo.cm.api.model

import com.bramenia.android.vgo.data.BaseData

/**
 * ```
 * {
 * 	"code": 0,
 * 	"msg": null,
 * 	"data": {
 * 		"goodsKey": "3000_ICON_PHOTO_1",
 * 		"goodsImgUrl": "<image url>",
 * 		"cameraUrl": "<image url>"
 *                }
 * }
 * ```
 */
data class CameraFrame(
    val goodsKey: String? = null,
    val goodsImgUrl: String? = null,
    val cameraUrl: String? = null
) : BaseData()
