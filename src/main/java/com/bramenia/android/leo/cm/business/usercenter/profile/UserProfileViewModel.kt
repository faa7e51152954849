/*
 * Edits the signed-in user's profile for a screen. The screen writes `role` and `grade` directly,
 * and both start at the UNSET ids. `saveUserInfo` compares those values and the given nickname
 * with `UserDataStore` and builds a JSON body holding only the changed fields, plus the region on
 * every call. It sends the body through `rxLaunch`. `loading`, `saveSuccess` and `saveFailure`
 * report the result back to the screen.
 */
package com.bramenia.android.leo.cm.business.usercenter.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.bramenia.android.leo.cm.api.CheckMathApi
import com.bramenia.android.leo.cm.api.model.UserProfileExtraInfo
import com.bramenia.android.leo.cm.common.datasource.UserRelatedLocalStore
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.Role
import com.bramenia.android.leo.cm.user.UserDataStore
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import app.locale.LocaleInfo
import okhttp3.MediaType
import okhttp3.RequestBody

class UserProfileViewModel : ViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableSaveFailure = MutableLiveData<Boolean>()
    val saveFailure: LiveData<Boolean> = mutableSaveFailure

    private val mutableSaveSuccess = MutableLiveData<Boolean>()
    val saveSuccess: LiveData<Boolean> = mutableSaveSuccess

    var role: MutableLiveData<Int> = MutableLiveData<Int>(Role.UNSET.id)
    var grade: MutableLiveData<Int> = MutableLiveData<Int>(Grade.UNSET.id)

    fun saveUserInfo(nickname: String?, replaceNickNameInRank: Boolean) {

        viewModelScope.rxLaunch(AppContextHolder.getInstance()) {
            request {
                mutableLoading.value = true
                val params = hashMapOf<String, Any>()

                val userVO = hashMapOf<String, Any?>()
                // A field is sent only when it differs from the stored value, so unchanged fields
                // are left out of `userVO`.
                if (role.value != UserDataStore.instance.role) {
                    userVO["role"] = role.value
                }
                if (grade.value != UserDataStore.instance.grade) {
                    userVO["grade"] = grade.value
                }
                // A null or empty nickname is never sent, so this call cannot clear the nickname.
                if (!nickname.isNullOrEmpty() && nickname != UserDataStore.instance.nickName) {
                    userVO["nickname"] = nickname
                }
                // The region is added unconditionally, so `userVO` always has at least this key
                // even when nothing else changed.
                userVO["region"] = LocaleInfo.getRegion(AppContextHolder.getInstance())
                params["userVO"] = userVO

                // `profileExtraVO` is included only when the rank-name flag differs from the
                // locally stored `replaceNickNameInRank2`.
                if (replaceNickNameInRank != UserRelatedLocalStore.instance.replaceNickNameInRank2) {
                    params["profileExtraVO"] = UserProfileExtraInfo(replaceNickNameInRank)
                }
                val body = RequestBody.create(MediaType.parse("application/json"), params.toJsonSafe())
                CheckMathApi.getApiService().modifyUserInfo(body)
            }
            // The server response goes to `LeoUserUtil.updateUser` before `saveSuccess` is set.
            onSuccess = {
                mutableLoading.value = false
                LeoUserUtil.updateUser(it)
                mutableSaveSuccess.value = true
            }
            // On failure no local user data is touched. Only `loading` is cleared and the failure
            // flag is raised.
            onFailure = {
                mutableLoading.value = false
                mutableSaveFailure.value = true
            }
        }
    }
}
