/*
 * Loads the exercise history for one key point and exercise type as a single paged BaseData list,
 * which the view reads through the PagingDataSource and PagingStateOwner overrides. fetchData
 * drives SimplePagingRepository, whose loader loadHistoryPage puts the summary items first when
 * the cursor is 0 and then appends the histories from the API. After each fetch, the initial and
 * append paging states are both set, either to success with whether more pages remain or to the
 * error. The empty state is raised when the fetched list holds no HundredHistoryVO.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.history

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.res2.StringResourceIds
import app.resources.getString
import com.vallenix.android.leo.commonview.itemProvider.data.CmDividerData
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.ext.createPageHelper
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.launchPageHelper
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.ModelPage
import com.vallenix.android.solar.recyclerview.PageState
import com.vallenix.android.solar.recyclerview.PagingDataSource
import com.vallenix.android.solar.recyclerview.PagingStateHolder
import com.vallenix.android.solar.recyclerview.PagingStateOwner
import com.vallenix.android.solar.recyclerview.SimplePagingRepository
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.hundred.HundredTableBuilder
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTablesQuestionVO
import com.bramenia.android.vgo.data.BaseData

class HundredHistoryViewModel(
    private val hundredTableSummary: HundredTableSummaryVO?,
    private val keyPointId: Long,
    private val exerciseType: ExerciseType
) : ViewModel(), PagingDataSource<BaseData>, PagingStateOwner {

    /**
     * Shared with the page helper in fetchData, and set here to Success(true) when no history
     * entries arrive.
     */
    private val uiState = MutableLiveData<EmptyState>()
    /**
     * Holds the initial and append paging states, which fetchData always sets together.
     */
    private val listState = PagingStateHolder()

    /**
     * A null cursor on the first load becomes 0, so that page gets the summary items in front of
     * the histories.
     */
    private val pagingRepository = SimplePagingRepository<Long, BaseData> { cursor ->
        loadHistoryPage(cursor ?: 0L)
    }

    fun fetchData(refresh: Boolean) {
        // The helper receives uiState and refresh, and the list returned by the request block is
        // passed to onSuccess.
        viewModelScope.createPageHelper<List<BaseData>>(uiState, refresh).launchPageHelper {
            request {
                pagingRepository.fetchDataList(false)
            }
            onSuccess {
                // Both states carry true once hasMore is false, so the initial and append states
                // agree on whether paging has ended.
                listState.setInitialState(PageState.Success(!pagingRepository.hasMore()))
                listState.setAppendState(PageState.Success(!pagingRepository.hasMore()))
                // Summary rows such as the title, table and dividers are ignored here, so a page
                // with a summary but no history entries still shows the empty state.
                if (it.filterIsInstance<HundredHistoryVO>().isEmpty()) {
                    uiState.value = EmptyState.Success(true)
                }
            }
            onFailure { error ->
                listState.setInitialState(PageState.Error(error))
                listState.setAppendState(PageState.Error(error))
            }
        }
    }

    override fun getEmptyState(): LiveData<EmptyState> = uiState

    override fun getDataList(): LiveData<List<BaseData>> = pagingRepository.dataList

    override fun getStateHolder(): PagingStateHolder = listState

    private fun buildSummaryItems(): List<BaseData> {
        return mutableListOf<BaseData>().apply {
            // A null summary or an empty speed list yields only a 20dp spacer, with no title or
            // speed table.
            if (hundredTableSummary?.historySpeedVOList.isNullOrEmpty()) {
                add(
                    CmDividerData(
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            20.dpToPx()
                        )
                    )
                )
                return@apply
            }
            add(
                TextItemData.Builder()
                    .setText(getString(StringResourceIds.hundred_grid_Speed_statistics))
                    .setUnitAndSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                    .setColor(Color.parseColor("#272727"))
                    .setTypeface2(Typeface.DEFAULT_BOLD)
                    .setRect(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 0.dpToPx())
                    .build()
            )
            // The speed grid sits between the title and a trailing 20dp divider.
            add(buildSpeedTable())
            add(
                CmDividerData(
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        20.dpToPx()
                    )
                )
            )
        }
    }

    private fun buildSpeedTable(): HundredCellTableVO {
        val tables = mutableListOf<HundredTablesQuestionVO>()
        // Each speed record becomes a question whose answer is the record's answer as text and
        // whose time is its average cost time.
        hundredTableSummary?.historySpeedVOList?.forEach {
            tables.add(
                HundredTablesQuestionVO(
                    it.answer.toString(),
                    it.avgCostTime,
                    0,
                    it.horizontalNum,
                    it.verticalNum,
                    it.operator,
                )
            )
        }

        val exercise = HundredTableExerciseVO()
        // Both axes are fixed to 1 through 9, whatever operands the records contain.
        exercise.horizontalNums = (1..9).toList()
        exercise.verticalNums = (1..9).toList()
        exercise.questions = tables
        val tableItems = if (tables.isEmpty()) {
            emptyList()
        } else {
            HundredTableBuilder.buildFromResult(exercise)
        }
        return HundredCellTableVO(cellList = tableItems)
    }

    private suspend fun loadHistoryPage(cursor: Long): ModelPage<Long, BaseData> {
        val list = mutableListOf<BaseData>()
        // Only the first page, with cursor 0, gets the summary items, so they appear once at the
        // top of the list.
        if (cursor == 0L) {
            val summaryItems = buildSummaryItems()
            list += summaryItems
        }
        // Asks for 10 histories older than the cursor time, with 0 on the first request.
        val result = ExerciseApi.exerciseService
            .getHundredHistoryPage(keyPointId, exerciseType.type, limit = 10, cursorTime = cursor)

        list += result.histories
        // hasNext tells the repository whether to page again, and cursorTime becomes the cursor
        // for the next call.
        return ModelPage(list, result.hasNext, result.cursorTime)
    }

}
