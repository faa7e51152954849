/*
 * Maps each home template type string to the data class that holds that module's content.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.vallenix.android.leo.imgsearch.sdk.query.model.QAEnableData
import com.bramenia.android.vgo.data.BaseData

enum class HomeTemplateType(val type: String, val moduleClass: Class<out BaseData>) {
    /**
     * 三项模块
     */
    TYPE_TRIPLE_ITEM("TripleItem", TripleItemVO::class.java),

    /**
     * banner模块
     */
    TYPE_BANNER("Banner", HomeBannerVO::class.java),

    /**
     *  转发自定义按钮
     */
    TYPE_SHARE_BUTTON("ShareButton", ShareButtonItemData::class.java),

    /**
     * 每日任务
     */
    TYPE_DAILY_TASK("DailyTask", HomeDailyTaskDataVO::class.java),

    /**
     * 答疑入口
     */
    TYPE_QA_ENTRANCE("QACommunity", QAEnableData::class.java),

    /**
     * 视频播放入口
     */
    TYPE_VIDEO_ENABLED("Video", HomeVideoEnableData::class.java),
    ;

    companion object {
        /**
         * Searches all constants linearly for an exact, case-sensitive match; an unknown string
         * such as "tripleitem" returns null, so callers must handle unrecognized types.
         */
        fun fromType(type: String): HomeTemplateType? {
            return values().find { it.type == type }
        }
    }
}
