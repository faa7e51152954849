/*
 * Holds the home screen's state: the feed list, optional section items, videos, and a coin count
 * read from UserDataStore when no value is passed. Guide and calendar data come from
 * MainViewAbUtil on every read rather than being stored.
 */
package com.bramenia.android.leo.cm.business.home.main

import com.bramenia.android.leo.cm.business.home.main.utils.HomePageStyle
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.vgo.data.BaseData

data class MainViewState(
    val dataList: List<BaseData> = listOf(),
    //  推荐课程 item data
    val recommendItemData: HomeRecommendItemData? = null,

    //  挑战视频 item data
    val challengeItemData: HomeChallengeItemData? = null,

    //  提问列表 item data
    val questionAndAnswerItemData: HomeQuestionAndAnswerList? = null,

    val homeVideos: HomeVideoVO? = null,

    val coinCount: Int = UserDataStore.instance.userTotalPoint,
) : BaseData() {
    /**
     * Declared in the body, so it is left out of equals, copy and toString, and every instance
     * uses style B.
     */
    private val homePageStyle: HomePageStyle = HomePageStyle.B

    //  背景色
    val bgColor: Int
        get() = homePageStyle.bgColor

    //  日历背景图标
    val homeCalendarIcon: Int
        get() = homePageStyle.calendarIcon

    //  历史记录背景图标
    val homeHistoryIcon: Int
        get() = homePageStyle.historyIcon


    //  AB实验中的首页指引
    val guideInfo: HomeGuideInfoData
        get() = MainViewAbUtil.getHomeGuideInfo()

    // 首页日历顶部的提示
    val calendarData: CalendarData
        get() = MainViewAbUtil.getCalendarData()
}
