/*
 * Builds the exercise tab's item list and exposes it as state through the ExerciseStore contract.
 * Every action goes through dispatch: load and retry rebuild the list synchronously, while joining
 * a challenge is handed to the repository, which shares this view model's coroutine scope and
 * event stream. Each rebuild creates a new list, so the state holds one complete list per update
 * rather than accumulating items.
 */
package com.bramenia.android.leo.cm.business.home.exercise

import android.graphics.Color
import android.graphics.Rect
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

class VipExerciseViewModel : ViewModel(), ExerciseStore {

    /**
     * Lazy so the repository is built only on the first join request; an eager initializer here
     * would run before _events below is assigned and would pass it uninitialised.
     */
    private val _repository by lazy { ExerciseTabRepository(viewModelScope, _events) }

    private val _state = MutableLiveData(
        ExerciseTabState()
    )
    override val state: LiveData<ExerciseTabState> = _state.asLiveData()

    private val _events = EventLiveData<ExerciseEvent>()
    override val events: LiveData<List<ExerciseEvent>> = _events.asLiveData()


    init {
        // Runs after all property initializers above, so _state exists when the first list is
        // published.
        dispatch(ExerciseAction.LoadAction)
    }

    override fun dispatch(action: ExerciseAction) {
        when (action) {
            is ExerciseAction.LoadAction -> loadData()
            is ExerciseAction.RetryAction -> retry()
            is ExerciseAction.JoinChallenge -> _repository.joinChallenge(action.code)
        }
    }

    /**
     * Adds five exercise entries, the daily entrance plus four keyed configurations, each with an
     * alternating margin.
     */
    private fun appendTabItems(list: MutableList<BaseData>) {
        val shortMargin = Rect().apply {
            left = dpToPx(8)
        }
        val margin = Rect().apply {
            right = dpToPx(8)
        }

        val items = ArrayList<ExerciseItemData>()
        items.add(ExerciseItemData(ExerciseTabConfig.createDailyEntrance()))
        items.add(ExerciseItemData(ExerciseTabConfig.createForKey("vip_mentalCalculation_v1")))
        items.add(ExerciseItemData(ExerciseTabConfig.createForKey("vip_verticalCalculation_v1")))
        items.add(ExerciseItemData(ExerciseTabConfig.createForKey("vip_grid100Calculation_v1")))
        items.add(ExerciseItemData(ExerciseTabConfig.createForKey("vip_mathWorksheets_v1")))
        // Even indices get an 8dp left margin and odd ones an 8dp right margin: of five items,
        // indices 0, 2 and 4 take the left one and 1 and 3 the right. The two Rect objects are
        // shared by all items that use them.
        items.forEachIndexed { index, exerciseItemData ->
            exerciseItemData.margin = (if (index % 2 == 0) shortMargin else margin)
        }

        list.addAll(items)
    }

    /**
     * The list order is the display order: continuous-days card, challenge card, bold 24dp title,
     * the exercise entries, and last a divider 100dp tall.
     */
    private fun formatData() {
        val items = mutableListOf<BaseData>()

        items.clear()

        items.add(ContinuousExerciseDaysVO())
        items.add(ExerciseChallengeData())
        //标题
        items.add(
            TextItemData.Builder()
                .setText(UiUtils.getString(R.string.practice_exercise)).setTypeface2(Typeface.DEFAULT_BOLD)
                .setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                .setUnitAndSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                .setColor(Color.parseColor("#272727"))
                .setRect(dpToPx(16), dpToPx(34), dpToPx(16), 0)
                .build()
        )

        appendTabItems(items)

        items.add(
            CmDividerData(
                ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(100)
                )
            )
        )

        // Publishes the finished list together with a success empty-state in a single state
        // update.
        _state.setState {
            copy(EmptyState.Success(false), items)
        }
    }

    private fun retry() {
        // Shows loading first; the rebuild then runs synchronously right after and publishes its
        // own state.
        _state.setState {
            copy(EmptyState.Loading)
        }
        loadData()
    }

    private fun loadData() {
        formatData()
    }
}
