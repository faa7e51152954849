/*
 * Pairs each kind of goods with its integer code in type.
 */
package com.bramenia.android.leo.cm.business.usercenter.avatar

enum class GoodsType(val type: Int){
    Avatar(1),
    CAMERA(2)
}
