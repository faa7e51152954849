/*
 * Keeps the check-result screen's UI state in one LiveData. Each setter passes setState a lambda
 * that copies the current state with one field changed, so observers see a whole new snapshot.
 * Title bar setters copy both the outer state and the nested title bar state. The class also reads
 * a scale from the launching intent and derives a flower resource from an evaluation result.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.viewutil.queryFlowColorRes
import com.vallenix.android.leo.imgsearch.sdk.data.CheckResultTitle
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import appcontext.AppContextHolder
import livedata.EventLiveData
import livedata.setState
import app.locale.LocaleInfo

class CheckResultViewModel(val intent: Intent? = null) : ViewModel() {

    val events = EventLiveData<CheckEvent>()
    private val mutableState: MutableLiveData<CheckResultViewState> =
        MutableLiveData(CheckResultViewState())
    val state: LiveData<CheckResultViewState> = mutableState

    /**
     * Gives 1 both when there is no intent and when the intent has no "scale" extra.
     */
    fun getScale(): Float = intent?.getFloatExtra("scale", 1F) ?: 1F

    // Non-zero only for a finished, fully correct result with at least five items.
    fun calculateScore(oralEvaluateResultVO: OralEvaluateResultVO?): Int {
        val show = oralEvaluateResultVO != null && oralEvaluateResultVO.status == 1 &&
                oralEvaluateResultVO.isAllCorrect && oralEvaluateResultVO.totalCount >= 5
        val application: Application = AppContextHolder.get()
        // The locale check also gates the result: a fully correct, finished result of 5 items
        // still yields 0 when it is off.
        return if (LocaleInfo.isEnabled(application) && show) {
            oralEvaluateResultVO?.queryFlowColorRes() ?: 0
        } else {
            0
        }
    }

    /**
     * Only flowerRes changes; the nested copy keeps the title bar's visibility and title as they
     * were.
     */
    fun setTitleBarFlower(flowerRes: Int) = mutableState.setState {
        copy(titleBar = titleBar.copy(flowerRes = flowerRes))
    }

    fun setTitleBarTitle(title: CheckResultTitle) = mutableState.setState {
        copy(titleBar = titleBar.copy(title = title))
    }


    fun setTitleBarVisibility(isShow: Boolean) = mutableState.setState {
        copy(titleBar = titleBar.copy(isShow = isShow))
    }

    /**
     * The click is stored in the state together with its query id, not sent through events.
     */
    fun sendClickActivityBottomTitleEvent(queryId: String) = mutableState.setState {
        copy(clickEvent = ClickActivityTitleBar(queryId))
    }

    fun setBackArrowVisible(visible: Boolean) = mutableState.setState {
        copy(backArrowVisible = visible)
    }

    fun setBottomBarVisibility(isShow: Boolean) = mutableState.setState {
        copy(bottomBarVisibility = isShow)
    }

    fun setPageSlideEnable(pageSlideEnable: Boolean) = mutableState.setState {
        copy(pageSlideEnable = pageSlideEnable)
    }
}
