package com.bramenia.android.leo.cm.common.dialog

/**
 * 弹窗管理器提供者
 */
interface DialogManagerProvider {
    /**
     * 获取弹窗管理器
     * 返回 null 表示没有提供弹窗管理器
     */
    fun getDialogManager(): DialogManager?
}
