/*
 * Maps each raw home module loaded by MainViewAbUtil into zero or more display items. Some pass
 * through unchanged, some are dropped when disabled or empty, and triple-item modules are split
 * into rows. Daily tasks are joined against PointManager's user task list. The share button's
 * title comes from MainViewAbUtil's language text. Types without a branch in convert produce
 * nothing, so a new module type shows up only once it is handled there.
 */
package com.bramenia.android.leo.cm.business.home.main.utils

import com.vallenix.android.leo.imgsearch.sdk.query.model.QAEnableData
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.business.home.main.HomeBannerVO
import com.bramenia.android.leo.cm.business.home.main.HomeDailyTaskDataVO
import com.bramenia.android.leo.cm.business.home.main.HomeDailyTaskItemData
import com.bramenia.android.leo.cm.business.home.main.HomeQuestionAndAnswerList
import com.bramenia.android.leo.cm.business.home.main.HomeRecommendShareButton
import com.bramenia.android.leo.cm.business.home.main.HomeVideoEnableData
import com.bramenia.android.leo.cm.business.home.main.ShareButtonItemData
import com.bramenia.android.leo.cm.business.home.main.TripleItemData
import com.bramenia.android.leo.cm.business.home.main.TripleItemVO
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.vgo.data.BaseData

object MainViewDataConverter {

    fun convert(data: BaseData): List<BaseData> {
        return when (data) {
            is HomeBannerVO -> convertBanner(data)
            is HomeDailyTaskDataVO -> convertDailyTask(data)
            is HomeVideoEnableData -> convertVideo(data)
            is TripleItemVO -> tripleItemDataConverter(data)
            is QAEnableData -> convertQa(data)
            is ShareButtonItemData -> convertShareButton(data)
            else -> emptyList()
        }
    }

    private fun convertBanner(data: HomeBannerVO): List<BaseData> {
        return listOf(data)
    }

    private fun convertDailyTask(data: HomeDailyTaskDataVO): List<BaseData> {
        // Keeps only configured tasks that the user's task list also contains, in config order.
        // Every displayed field comes from the matching user task, not from the config item. The
        // force-unwrap below relies on the filter having matched the same taskID.
        val items = data.taskList
            .filter { item -> PointManager.getUserTaskList().any { it.taskId == item.taskID } }
            .map { item ->
                val userTask = PointManager.getUserTaskList().firstOrNull { it.taskId == item.taskID }!!
                HomeDailyTaskItemData(
                    userTask.taskId,
                    userTask.taskName,
                    userTask.points,
                    userTask.taskType,
                    userTask.done
                )
            }
        // A section with no matching tasks is dropped even when isShow is true, and so is any
        // section with isShow false.
        return if (items.isNotEmpty() && data.isShow) {
            listOf(HomeDailyTaskDataVO(data.isShow, items))
        } else {
            emptyList()
        }
    }


    private fun convertVideo(data: HomeVideoEnableData): List<BaseData> {
        return if (data.isEnabled) {
            listOf(data)
        } else {
            emptyList()
        }
    }

    private fun tripleItemDataConverter(data: TripleItemVO): List<BaseData> {
        val list = mutableListOf<BaseData>()

        // index restarts at 1 for each module and keeps counting across that module's rows; for
        // example, 5 items with spanSize 2 give rows [1,2], [3,4], [5], with the last row shorter.
        data.moduleList.forEach { module ->
            //修正 index 序号
            var index = 1
            // 按 spanSize 分组，每组生成一行
            module.items.chunked(module.spanSize) { configItemList ->
                val subList = ArrayList(configItemList).map { configItem ->
                    with(configItem.copy()) {
                        // Works on a copy, so the index is set on the new object rather than on
                        // the module's own item objects.
                        init()
                        this.index = index++
                        return@with this
                    }
                }
                list += TripleItemData(subList, module.spanSize)
            }
        }
        return list
    }

    private fun convertQa(data: QAEnableData): List<BaseData> {
        return if (data.isEnabled) {
            // An enabled QA module becomes an empty question list; nothing in this converter fills
            // it.
            listOf(HomeQuestionAndAnswerList(emptyList()))
        } else {
            emptyList()
        }
    }

    private fun convertShareButton(data: ShareButtonItemData): List<BaseData> {
        // Logged-out users always get the button enabled; logged-in users get it only while the
        // recommend-to-friends task is available.
        val enable = if (LeoUserUtil.isLoggedIn()) {
            PointTask.RECOMMEND_TO_FRIENDS.isTaskAvailable()
        } else {
            true
        }

        // A blank or missing translation falls back to the config's defaultTitle.
        val title = MainViewAbUtil.getLangText(data.titleKey).let {
            it.ifBlank { data.defaultTitle }
        }
        return listOf(HomeRecommendShareButton(title, enable))
    }
}
