package com.bramenia.android.leo.cm.business.print.preview

/**
 * 进度状态
 */
class ProgressState(
    /**
     * 控制进度是否展示
     */
    var isShowProgressBar: Boolean = false,
    /**
     * 当前完成进度
     */
    var progress: Int = 0,
    /**
     * 进度说明文字信息
     */
    var progressTipText: String = ""
) {

}
