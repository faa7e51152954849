/*
 * Tracks whether one image region is in the wrong book, and adds or removes it through the
 * check-math API. fetchWrongBookState, add and remove each launch a request with rxLaunch and
 * publish the outcome on inWrongBook. add and remove also switch loading on and off and post a
 * WrongBookNumChangedEvent to the shared CheckResultViewModel. remove deletes the wrongBookId
 * stored by an earlier fetch or add, so one of those must run first.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.vallenix.android.leo.utils.ext.toJsonSafe
import livedata.setEvent

class WrongBookViewModel(private val activityViewModel: CheckResultViewModel) : ViewModel() {

    private val mutableInWrongBook: MutableLiveData<Boolean> = MutableLiveData()
    val inWrongBook: LiveData<Boolean> = mutableInWrongBook

    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean> = mutableLoading
    private fun showLoading() {
        mutableLoading.value = true
    }

    private fun hideLoading() {
        mutableLoading.value = false
    }

    /**
     * Stays 0 until a fetch or add stores a server id. remove sends whatever value is held,
     * including 0.
     */
    private var wrongBookId: Long = 0
    fun fetchWrongBookState(imageId: String, rect: RectangleVO) {
        viewModelScope.rxLaunch(
            AppContextHolder.getInstance(),
            false
        ) {
            onSuccess {
                // The value is true only when the fetched id is above 0.
                mutableInWrongBook.value = it
            }
            request {
                val params = mapOf(
                    "imageId" to imageId,
                    "position" to rect,
                )
                // The server result is converted with toLong and kept for a later remove. A result
                // of 0 or less reads as not in the wrong book.
                wrongBookId = ApiFactory.createCheckMathApiService()
                    .isInWrongBook(params.toJsonSafe().toJsonRequestBody())
                    .toLong()
                wrongBookId > 0
            }
        }
    }

    fun remove(queryId: String, imageId: String, rect: RectangleVO) {
        viewModelScope.rxLaunch(AppContextHolder.getInstance(), true) {
            onSuccess {
                mutableInWrongBook.value = false
                hideLoading()
                activityViewModel.events.setEvent(
                    CheckEvent.WrongBookNumChangedEvent(
                        queryId,
                        false,
                        buildKey(queryId, rect)
                    )
                )
            }
            onFailure {
                hideLoading()
            }
            request {
                // Loading is set here and cleared in both onSuccess and onFailure, so it does not
                // stay on after an error.
                showLoading()
                // The list holds only the one stored id. wrongBookId is not reset after the
                // delete.
                ApiFactory.createCheckMathApiService().deleteWrongBook(listOf(wrongBookId))
            }
        }
    }

    /**
     * The key is queryId followed by the rectangle's key. For example, "q1" with a rectangle key
     * "r" gives "q1r".
     */
    private fun buildKey(queryId: String, position: RectangleVO): String {
        return queryId + position.key()
    }

    fun add(queryId: String, imageId: String, rect: RectangleVO, labelId: Long?) {
        viewModelScope.rxLaunch(AppContextHolder.getInstance(), true) {
            onSuccess {
                mutableInWrongBook.value = true
                hideLoading()
                activityViewModel.events.setEvent(
                    CheckEvent.WrongBookNumChangedEvent(
                        queryId,
                        true,
                        buildKey(queryId, rect)
                    )
                )
            }
            onFailure {
                hideLoading()
            }
            request {
                showLoading()
                // The body has the same imageId and position fields as the fetch request, plus a
                // labelId.
                val params = mapOf(
                    "imageId" to imageId,
                    "position" to rect,
                    "labelId" to (labelId ?: 0L),
                )
                // The id the server returns replaces any earlier id, so a later remove deletes
                // this entry.
                wrongBookId =
                    ApiFactory.createCheckMathApiService()
                        .addWrongBook(params.toJsonSafe().toJsonRequestBody())
                        .toLong()
                wrongBookId > 0
            }
        }
    }


}
