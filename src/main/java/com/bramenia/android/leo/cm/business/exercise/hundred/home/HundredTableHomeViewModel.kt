/*
 * Backs a two-tab hundred-table home screen. fetchData requests the HUNDRED_FIVE and HUNDRED_TEN
 * card lists in parallel, caches both by type, and publishes the list for the selected type, with
 * uiState going from Loading to Success, or to Error through the exception handler. selectType
 * only switches the tab and republishes from that cache, with no network call, so a type shows an
 * empty list until a fetch has stored it. getExample is a separate one-shot request that reports
 * only through its callbacks.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.home

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.catchError
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.getColorValue
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.PagingDataSource
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExample
import com.bramenia.android.vgo.data.BaseData
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import commonres.CommonColors as Attrs

class HundredTableHomeViewModel : ViewModel(), PagingDataSource<BaseData> {

    /**
     * Returned by getEmptyState; each fetchData run sets Loading first, then Success or Error.
     */
    private val uiState = MutableLiveData<EmptyState>()
    private val dataList = MutableLiveData<List<BaseData>>()
    /**
     * Starts at HUNDRED_FIVE so a tab is selected before any data arrives; the null fallbacks
     * below use the same default.
     */
    private val selectedTypeData = MutableLiveData(ExerciseType.HUNDRED_FIVE)

    /**
     * 各类型的卡片列表缓存（`type -> cards`）。
     *
     * 用于在切换 Tab 时，直接从内存读取已拉取的数据。
     */
    private val cardsByType = mutableMapOf<ExerciseType, List<BaseData>>()

    /**
     * 当前选中的习题类型（用于驱动 Tab 与列表内容联动）。
     */
    val selectedType: LiveData<ExerciseType> = selectedTypeData.asLiveData()

    override fun getEmptyState(): LiveData<EmptyState> = uiState

    override fun getDataList(): LiveData<List<BaseData>> = dataList

    /**
     * 切换当前选中的习题类型，并将对应的卡片列表置为当前 `PagingDataSource` 的数据源。
     */
    fun selectType(type: ExerciseType) {
        selectedTypeData.value = type
        // Example: choosing HUNDRED_TEN while the first fetch is still running shows an empty
        // list; the real list appears when that fetch publishes, because it reads the selection
        // after both requests finish.
        dataList.value = cardsByType[type] ?: emptyList()
    }

    /**
     * 初始化/刷新首页数据（同时拉取 HUNDRED_FIVE 与 HUNDRED_TEN 两种类型的列表）。
     */
    fun fetchData(vo: HundredKnowledgePointVO? = null) {
        val handler = LeoNetworkCoroutineExceptionHandler(
            mContext = AppContextHolder.getInstance(),
            onException = { error, _ ->
                uiState.value = EmptyState.Error(error)
            }
        )
        viewModelScope.launch(handler) {
            uiState.value = EmptyState.Loading
            // Both requests start before either is awaited, so they run concurrently and the wait
            // is roughly that of the slower one.
            val typeFivePage = async { getTypeHundredTableKnowledgeList(ExerciseType.HUNDRED_FIVE) }
            val typeTenPage = async { getTypeHundredTableKnowledgeList(ExerciseType.HUNDRED_TEN) }
            cardsByType[ExerciseType.HUNDRED_FIVE] = typeFivePage.await()
            cardsByType[ExerciseType.HUNDRED_TEN] = typeTenPage.await()
            // The selection is read only after both awaits, so a tab switched during loading is
            // still honored.
            val selectType = selectedTypeData.value ?: ExerciseType.HUNDRED_FIVE
            dataList.value = cardsByType[selectType] ?: emptyList()
            // The page always counts as not empty: this source is not paged further and the whole
            // list arrives at once.
            uiState.value = EmptyState.Success(isEmpty = false)
        }
    }

    /**
     * 拉取例题数据。
     *
     * @param id 题目 ID
     * @param type 类型
     * @param onSuccess 成功回调
     * @param onError 失败回调
     */
    fun getExample(
        id: Long,
        type: Int,
        onSuccess: (example: ChallengeExample) -> Unit,
        onError: () -> Unit
    ) {
        // Only one value is emitted, so onSuccess runs at most once per call; exceptions from the
        // request go to onError through catchError, not to a coroutine exception handler.
        viewModelScope.launch {
            flow {
                emit(ExerciseApi.exerciseService.getChallengeExamples(id, type))
            }.onEach { example ->
                onSuccess(example)
            }.catchError {
                onError()
            }.collect()
        }
    }

    /**
     * 加载首页指定类型的卡片列表，包括标题卡片和各知识点卡片。
     *
     * @param exerciseType 习题类型（表格题的类型）
     * @return 卡片数据列表
     */
    private suspend fun getTypeHundredTableKnowledgeList(exerciseType: ExerciseType): List<BaseData> {
        // One request per type, keyed by the type's own type value.
        val page = ExerciseApi.exerciseService.getHundredHomePage(exerciseType.type)
        return buildList {
            // Each card contributes a bold title item followed by its knowledge points, so two
            // cards with three points each give eight items, with titles at indexes 0 and 4.
            page.hundredTablesCards.forEach { card ->
                add(
                    TextItemData.Builder().setText(card.typeName)
                        .setUnitAndSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
                        .setColor(Attrs.text_content.getColorValue())
                        .setTypeface2(Typeface.DEFAULT_BOLD)
                        .setDrawables(card.typeIcon)
                        .setDrawablePadding(8.dpToPx())
                        .setGravity(Gravity.CENTER)
                        .setRect(16.dpToPx(), 34.dpToPx(), 0, 0)
                        .build()
                )
                addAll(card.knowledgePoints)
            }
        }
    }

    /**
     * 当前选中的习题类型（同步读取）。
     */
    fun currentType(): ExerciseType {
        // Uses the same HUNDRED_FIVE fallback as fetchData, so callers never receive null.
        return selectedTypeData.value ?: ExerciseType.HUNDRED_FIVE
    }
}
