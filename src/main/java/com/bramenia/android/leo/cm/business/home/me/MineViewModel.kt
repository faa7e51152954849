/*
 * Builds the ordered rows of the profile screen from user, VIP, ticket and point state and
 * publishes them as one list. loadItems runs at construction and can be called again to rebuild.
 * Each call gathers fresh rows from the build helpers, adds the ticket and VIP rows only when
 * their checks pass, and replaces the whole list value. Every row type implements isContentSame,
 * so successive lists can be diffed row by row.
 */
package com.bramenia.android.leo.cm.business.home.me

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.utils.ext.dpToPx
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.utils.MainViewAbUtil
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.data.MineTicket
import com.bramenia.android.leo.cm.ticket.VideoTicketHelper
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.Role
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.data.BaseData
import appcontext.AppContextHolder
import app.locale.LocaleInfo
import user.frame.avatarFrame
import android.view.ViewGroup

class MineViewModel : ViewModel() {

    /**
     * loadItems writes here, and liveItems is derived from it through asLiveData.
     */
    val items: MutableLiveData<List<BaseData>> = MutableLiveData()
    val liveItems: LiveData<List<BaseData>> = items.asLiveData()

    /**
     * Fills the list during construction, so items already holds a value before any caller
     * reloads.
     */
    init {
        loadItems()
    }

    /**
     * Trailing spacer that spans the full width and is 50dp tall, converted to pixels when this is
     * called.
     */
    fun createDividerData(): CmDividerData {
        return CmDividerData(
            ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                50.dpToPx()
            ),
        )
    }

    fun buildHeader(): MineHeader {
        val userDataStore = UserDataStore.instance
        val avatarUrl = userDataStore.avatarUrl
        // A missing avatar frame gives an empty pendant URL instead of null.
        val pendantUrl = userDataStore.avatarFrame?.headUrl ?: ""
        val nickName = userDataStore.nickName

        val grade = Grade.fromId(userDataStore.grade)
        val role = Role.fromId(userDataStore.role)

        // When role and grade are both set they are joined with a middle dot, so descs "A" and "B"
        // give "A·B". A single set value shows alone, and neither set gives an empty string.
        val roleGradeText = when {
            (role != Role.UNSET && grade != Grade.UNSET) -> "${role.desc}·${grade.desc}"
            (role != Role.UNSET) -> role.desc
            (grade != Grade.UNSET) -> grade.desc
            else -> ""
        }
        val isVip = VipManager.isVipActive()
        val isLogin = userDataStore.isLogged

        return MineHeader(
            avatarUrl = avatarUrl,
            pendantUrl = pendantUrl,
            roleGradeText = roleGradeText,
            nickName = nickName,
            isVip = isVip,
            isLogin = isLogin,
        )
    }

    fun buildPointData(): MinePoint {
        val point = UserDataStore.instance.userTotalPoint
        // A logged-out user and a user with sign-in still available both get the check-in text.
        // Only a logged-in user without a pending sign-in sees the task text.
        val pointTip = when {
            !LeoUserUtil.isLoggedIn -> UiUtils.getString(R.string.coin_my_checkin)
            PointTask.SIGN_IN.isTaskAvailable() -> UiUtils.getString(R.string.coin_my_checkin)
            else -> UiUtils.getString(R.string.coin_my_task)
        }
        return MinePoint(totalPoint = point, pointTip = pointTip)
    }

    fun buildToolsData(): MineTools {
        // Logged-out users always see the recommend tip. Logged-in users see it only while that
        // task is available.
        val showRecommendTip = if (LeoUserUtil.isLoggedIn) {
            PointTask.RECOMMEND_TO_FRIENDS.isTaskAvailable()
        } else {
            true
        }
        return MineTools(showRecommendTip = showRecommendTip)
    }

    fun loadItems() {
        val items = mutableListOf<BaseData>()
        items.add(buildHeader())
        // The ticket and VIP rows are optional, so the rows after them can move by up to two
        // positions.
        if (MainViewAbUtil.isTicketEnabled()) {
            items.add(MineTicket(ticketTotal = VideoTicketHelper.ticketTotal))
        }
        if (LocaleInfo.isLocaleSupported(AppContextHolder.getInstance())) {
            items.add(MineVip().apply { vipStatus = VipManager.vip.vipStatus })
        }
        items.add(buildPointData())
        items.add(buildToolsData())
        items.add(createDividerData())
        // A new list is assigned on each call, so observers get a fresh instance to compare with
        // the old one. Setting value must happen on the main thread.
        this.items.value = items
    }
}
