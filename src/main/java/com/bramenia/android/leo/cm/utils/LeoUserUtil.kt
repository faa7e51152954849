/*
 * Reads and writes the signed-in user's data through UserDataStore. fetchUserInfo gets a profile
 * from the server, and saveUserInfo copies it into the store and posts on_user_info_changed when
 * it differs from the last one saved. The checks below derive from the stored login flag, role and
 * grade, and the extra names all forward to these.
 */
package com.bramenia.android.leo.cm.utils

import android.widget.TextView
import app.hosts.ServerUrls
import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.common.datasource.UserRelatedLocalStore
import com.bramenia.android.leo.cm.service.CheckMathUserApi
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.Role
import com.bramenia.android.leo.cm.user.UserDataStore
import com.jeremyliao.liveeventbus.LiveEventBus
import user.frame.avatarFrame

/**
 * The signed-in user's state: login flag, profile fetch and the local copy kept in UserDataStore.
 */
object LeoUserUtil {

    @JvmStatic
    fun isLogin(): Boolean = UserDataStore.isLogged

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    /** Property form of isLoggedIn() for callers that read it without parentheses. */
    val isLoggedIn: Boolean
        @JvmName("getIsLoggedIn") get() = isLogin()

    /** Loads the profile from the server; a missing profile is a failure. */
    suspend fun fetchUserInfo(): UserInfo =
        CheckMathUserApi.apiService.getUserInfo() ?: throw IllegalStateException("user info is empty")

    /** Writes the profile parts that are present into the local user store. */
    @JvmStatic
    fun saveUserInfo(userInfo: UserInfo?) {
        // The profile and extra parts are applied independently, so a UserInfo with just one
        // updates only that part, and null updates nothing.
        val profile = userInfo?.userVO
        if (profile != null) {
            UserDataStore.nickName = profile.nickname
            UserDataStore.nicknameUpdatedTime = profile.nicknameUpdatedTime
            UserDataStore.role = profile.role
            UserDataStore.grade = profile.grade
            UserDataStore.gradeUpdatedTime = profile.gradeUpdatedTime
            UserDataStore.nicknameThirdParty = profile.nicknameThirdParty
            // An empty avatarId stores an empty URL instead of going through ServerUrls.
            UserDataStore.avatarUrl = if (profile.avatarId.isEmpty()) "" else ServerUrls.getImageUrl(profile.avatarId)
        }
        val extra = userInfo?.profileExtraVO
        if (extra != null) {
            UserRelatedLocalStore.replaceNickNameInRank2 = extra.hideNickname
            UserDataStore.avatarFrame = extra.avatarFrame
        }
        if (userInfo != null) {
            // The stored hash is read before it is overwritten, so the change event fires only
            // when this UserInfo's hashCode, as a string, differs from the one saved last time.
            val changed = UserDataStore.userInfoHash != userInfo.hashCode().toString()
            UserDataStore.userInfoHash = userInfo.hashCode().toString()
            // Set whether or not anything changed.
            UserDataStore.userInfoLoadComplete = true
            // 用户信息变化，通知页面刷新
            if (changed) LiveEventBus.get<Any>("on_user_info_changed").post("")
        }
    }

    fun setUserInfo(userInfo: UserInfo?) = saveUserInfo(userInfo)

    fun updateUserInfo(userInfo: UserInfo?) = saveUserInfo(userInfo)

    fun updateUser(userInfo: UserInfo?) = saveUserInfo(userInfo)

    /** A logged-in user who has not yet chosen a role or a grade must fill in the info page. */
    @JvmStatic
    fun needFillInfo(): Boolean =
        isLogin() && (Role.fromId(UserDataStore.role) == Role.UNSET || Grade.fromId(UserDataStore.grade) == Grade.UNSET)

    fun isFillInfoRequired(): Boolean = needFillInfo()

    /** No phone number is kept locally; the account-security entry follows the signed-in account. */
    fun isPhoneBinded(): Boolean = isLogin()

    /** Students are the users the Q&A recommendation is aimed at. */
    fun isTargetUser(): Boolean = isLogin() && Role.fromId(UserDataStore.role) == Role.STUDENT

    /** The name shown on leaderboards. */
    fun getRankNickname(): String = UserDataStore.nickName

    /**
     * How a null or unknown id is named is up to Role.fromId.
     */
    fun getRoleName(role: Int?): String = Role.fromId(role).desc

    fun getGradeName(grade: Int?): String = Grade.fromId(grade).desc

    /** Shows the user's nickname in the given view. */
    fun applyNicknameStyle(textView: TextView) {
        // The text is read once at call time; a later profile save doesn't change the view until
        // this runs again.
        textView.text = UserDataStore.nickName
    }
}
