/*
 * A Vip counts as active when vipStatus is 1 or 2; a null Vip gives false.
 */
package com.bramenia.android.leo.cm.business.vip

fun Vip?.isVip() = this?.let {
    it.vipStatus in listOf(2,1)
} ?: false
