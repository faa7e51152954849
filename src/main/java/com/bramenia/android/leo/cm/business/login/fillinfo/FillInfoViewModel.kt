/*
 * Collects the user's role, grade and nickname answers in a map and uploads them as one JSON
 * profile update. The setters only record a value and pulse nextStep so the activity advances.
 * submitProfile logs the attempt, then either completes at once or sends the request, reporting
 * progress through uploading and the outcome through completed.
 */
package com.bramenia.android.leo.cm.business.login.fillinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.bramenia.android.leo.cm.api.model.UserInfo
import com.bramenia.android.leo.cm.api.model.UserProfile
import com.bramenia.android.leo.cm.common.frog.FrogProxy
import com.bramenia.android.leo.cm.service.CheckMathUserApi
import com.bramenia.android.leo.cm.utils.LeoUserUtil
import app.locale.LocaleInfo
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class FillInfoViewModel : ViewModel() {

    /**
     * Holds only the answers actually given; keys absent here are left out of the request body.
     */
    private val params = hashMapOf<String, String>()

    private val _uploading = MutableLiveData<Boolean>()
    val uploading: LiveData<Boolean> = _uploading

    private val _completed = MutableLiveData<Boolean>()
    val completed: LiveData<Boolean> = _completed

    private val _nextStep = MutableLiveData<Boolean>()
    val nextStep: LiveData<Boolean> = _nextStep

    fun submitNickname(nickname: String) {
        params["nickname"] = nickname
        submitProfile()
    }

    fun setRole(role: Int) {
        params["role"] = role.toString()
        // Set to true and straight back to false: observers see the true pulse, while the retained
        // value stays false, so an observer attaching later does not advance again.
        _nextStep.value = true
        _nextStep.value = false
    }

    fun setGrade(grade: Int) {
        params["grade"] = grade.toString()
        _nextStep.value = true
        _nextStep.value = false
    }

    fun submitProfile() {
        // Only whether a nickname was entered is logged, not its text.
        val nicknameHasModified = !params["nickname"].isNullOrEmpty()
        FrogProxy.create()
            .extra("role", params["role"])
            .extra("grade", params["grade"])
            .extra("nickname", nicknameHasModified)
            .logClick("firstOpenMessagePage/nickname", "confirmSkip")

        // With no answers there is nothing to upload, so the flow finishes as a success without a
        // request.
        if (params.isEmpty()) {
            _completed.value = true
            return
        }
        viewModelScope.rxLaunch<UserProfile?>(isAllowToast = false) {
            request {
                _uploading.value = true
                val postBody = JSONObject().apply {
                    params.forEach {
                        put(it.key, it.value)
                    }
                    // The device region goes into every request alongside the collected answers.
                    put("region", LocaleInfo.getRegion(AppContextHolder.getInstance()))
                }
                val requestBody = RequestBody.create(
                    MediaType.parse("application/json"), postBody.toString()
                )
                CheckMathUserApi.apiService.modifyUserProfile(requestBody)
            }
            // The returned profile replaces the locally saved user info before completion is
            // signalled.
            onSuccess = {
                LeoUserUtil.saveUserInfo(UserInfo(it, null))
                _uploading.value = false
                _completed.value = true
            }
            // A failure reports completed as false, which the activity turns into the retry
            // dialog.
            onFailure = {
                _uploading.value = false
                _completed.value = false
            }
        }
    }
}
