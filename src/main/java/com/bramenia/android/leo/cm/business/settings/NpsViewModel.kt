/*
 * Sends the chosen score, together with the app language, to the nps endpoint as a JSON body and
 * reports progress and outcome through LiveData. loading is set to true when the request is built
 * and back to false in both result handlers, so the activity's indicator is hidden whichever
 * handler runs. successResult becomes true or false to match, and NpsActivity reacts only to true.
 */
package com.bramenia.android.leo.cm.business.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.google.gson.GsonBuilder
import com.bramenia.android.leo.cm.api.CheckMathApi
import appcontext.AppContextHolder
import okhttp3.MediaType
import okhttp3.RequestBody
import app.locale.LocaleInfo

class NpsViewModel: ViewModel() {
    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    private val successData = MutableLiveData<Boolean>()
    val successResult: LiveData<Boolean> = successData

    /**
     * The request is launched in viewModelScope, so it is tied to this ViewModel's lifetime, and
     * isAllowToast is passed as false.
     */
    fun submit(score: Int) {
        viewModelScope.rxLaunch(
            isAllowToast = false) {
                onSuccess = {
                    loadingData.value = false
                    successData.value = true
                }
                onRequest = {
                    loadingData.value = true
                    val map = hashMapOf<String, Any>(
                        "language" to LocaleInfo.getLanguage(AppContextHolder.getInstance()),
                        "score" to score
                    )
                    CheckMathApi.getApiService().nps(
                        data = RequestBody.create(
                            MediaType.parse("application/json"),
                            GsonBuilder().create().toJson(map)
                        )
                    )
                }
                onFailure = {
                    loadingData.value = false
                    successData.value = false
                }
            }
    }
}
