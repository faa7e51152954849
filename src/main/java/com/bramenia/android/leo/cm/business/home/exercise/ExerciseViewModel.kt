/*
 * Builds the exercise tab's fixed row list and exposes it as state. Join requests are forwarded to
 * a repository that reports back through a separate one-shot event stream. Load and retry rebuild
 * the same static list locally with no network call. Joining shares the view model's scope and
 * event LiveData with the repository.
 */
package com.bramenia.android.leo.cm.business.home.exercise

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseDaysVO
import com.bramenia.android.leo.cm.business.home.model.ExerciseChallengeData
import com.bramenia.android.leo.cm.business.home.model.ExerciseItemData
import com.bramenia.android.leo.cm.business.home.model.ExerciseTabConfig
import com.bramenia.android.leo.cm.utils.UiUtils
import com.bramenia.android.vgo.data.BaseData
import livedata.EventLiveData
import livedata.setState

class ExerciseViewModel : ViewModel(), ExerciseStore {

    private val mutableState = MutableLiveData(ExerciseTabState())
    override val state = mutableState.asLiveData()
    private val eventLiveData = EventLiveData<ExerciseEvent>()
    override val events = eventLiveData.asLiveData()
    /**
     * Created lazily on the first join; it writes into the same eventLiveData exposed as events,
     * so its events bypass state entirely.
     */
    private val repository by lazy { ExerciseTabRepository(viewModelScope, eventLiveData) }

    init {
        // Runs during construction, so the default Loading state is replaced by the built list
        // right away.
        dispatch(ExerciseAction.LoadAction)
    }


    override fun dispatch(action: ExerciseAction) {
        when (action) {
            is ExerciseAction.LoadAction -> {
                formatData()
            }

            is ExerciseAction.RetryAction -> {
                // Retry does the same as load because building the list has no step that can fail.
                formatData()
            }

            is ExerciseAction.JoinChallenge -> {
                repository.joinChallenge(action.code)
            }
        }
    }

    /**
     * List order is fixed: the ContinuousExerciseDaysVO and ExerciseChallengeData rows, a bold
     * heading, four ExerciseItemData entries, then a 100dp-tall divider.
     */
    private fun formatData() {
        val dataList = mutableListOf<BaseData>()
        dataList.clear()
        dataList.add(ContinuousExerciseDaysVO())
        dataList.add(ExerciseChallengeData())
        dataList.add(
            TextItemData.Builder().setText(UiUtils.getString(R.string.practice_challenge))
                .setTypeface2(Typeface.DEFAULT_BOLD)
                .setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setUnitAndSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                .setColor(Color.parseColor("#272727"))
                .setRect(16.dpToPx(), 34.dpToPx(), 16.dpToPx(), 0).build()
        )

        // The keys are constants passed to ExerciseTabConfig.createForKey, so every load produces
        // the same four entries.
        dataList.add(ExerciseItemData(ExerciseTabConfig.createForKey("vip_mentalCalculation_v1")))
        dataList.add(ExerciseItemData(ExerciseTabConfig.createForKey("vip_verticalCalculation_v1")))
        dataList.add(ExerciseItemData(ExerciseTabConfig.createForKey("vip_grid100Calculation_v1")))
        dataList.add(ExerciseItemData(ExerciseTabConfig.createForKey("vip_mathWorksheets_v1")))
        dataList.add(CmDividerData(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100.dpToPx())))

        mutableState.setState {
            // A fresh list is built on each call and swapped in whole with Success(false), so a
            // retry replaces the rows rather than appending to them.
            copy(pageState = EmptyState.Success(false), dataList = dataList)
        }
    }
}
