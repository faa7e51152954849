/*
 * Builds a display name for the current user from the user id, and shows the nickname in a text
 * view.
 */
package com.bramenia.android.leo.cm.utils

import android.widget.TextView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.bramenia.android.leo.cm.user.api.CMUserDelegate

/*
 * 用户名生成工具
 *
 * 根据userId通过哈希算法生成 "User-" 加5位数字的用户名
 */

/**
 * 根据userId生成用户名
 * 使用哈希算法确保相同userId始终生成相同的用户名
 *
 * @param ytkUserId 用户ID
 * @return 形如 "User-xxxxx" 的用户名，xxxxx 为5位数字
 */
fun generateUserName(ytkUserId: Int): String {
    val s = ytkUserId.toString()
    var hash = 0L
    for (c in s.toByteArray()) {
        // Each character byte adds byte times 16 times 31. For userId 12, bytes 49 and 50 give
        // 24304 + 24800 = 49104, so the name is User-49104.
        hash += ((c.toInt() shl 4) * 31).toLong()
    }

    // 取哈希值格式化结果的前5位
    // 使用String.format确保固定长度（前面补0）
    val hashCode = String.format("%05d", hash)

    val substring = hashCode.substring(0, 5)
    return "User-${substring}"
}

/**
 * 获取当前登录用户的用户名
 * 根据当前用户的userId实时生成用户名
 *
 * @return 用户名，如果未登录则返回空字符串
 */
fun getDisplayName(): String {
    val userInterface = CMUserDelegate.DEFAULT
    return if (!userInterface.isLogin) {
        return ""
    } else {
        generateUserName(userInterface.userId)
    }
}

fun bindDisplayName(textView: TextView) {
    val userInterface = CMUserDelegate.DEFAULT
    // With an empty nickname the visibility is left untouched, yet the text is still set to the
    // empty string.
    if (userInterface.nickname.isNotEmpty()) {
        textView.applyVisibilityDefaults(true)
    }
    textView.text = userInterface.nickname
}
