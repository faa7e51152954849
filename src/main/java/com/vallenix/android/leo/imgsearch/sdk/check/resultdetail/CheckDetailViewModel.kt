/*
 * Turns one checked question's detail data into an ordered list of display items for its result
 * page and publishes that list, with a loading, content or error status, through a LiveData state.
 * fetchData runs buildDetailItems inside the rxLaunch request block. buildDetailItems calls the
 * builders for the recognition result, the right answer and the unfinished hint, then adds a
 * wrong-book entry and the feedback item. The feedback item comes last because it inspects the
 * list built so far. Every state change is a copy of the previous CheckDetailState.
 */
package com.vallenix.android.leo.imgsearch.sdk.check.resultdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.vallenix.android.leo.imgsearch.sdk.check.MathJSData
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.LeoOralEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.LongTailVO
import com.vallenix.android.leo.imgsearch.sdk.data.MathCommonContent
import com.vallenix.android.leo.imgsearch.sdk.data.MultipleEvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.QueryDetailPageData
import com.vallenix.android.leo.imgsearch.sdk.fragment.dialog.FeedbackOption
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.ImageDataWithSubRectProvider
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralFeedback
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralRecognizeResult
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.OralRightAnswer
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.SingleRecognizeResult
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.UnfinishedQuestionHint
import com.vallenix.android.leo.imgsearch.sdk.itemprovider.WrongBookModify
import com.vallenix.android.leo.utils.ext.rxLaunch
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.exception.DataIllegalException
import com.bramenia.android.vgo.exception.NetworkNotAvailableException
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData
import appcontext.AppContextHolder
import app.AppInfo
import app.json.GsonJsonParser
import livedata.setState

class CheckDetailViewModel : ViewModel() {

    /**
     * Starts from a default CheckDetailState. Only this class writes it, and it does so through
     * setState copies.
     */
    private val mutableState = MutableLiveData(CheckDetailState())
    val state: LiveData<CheckDetailState> = mutableState

    /**
     * 构建检查结果列表
     */
    private fun buildDetailItems(queryDetailData: QueryDetailPageData): ArrayList<BaseData> {
        // The evaluate item must be present; a null here throws from inside the request block
        // started by fetchData.
        val evaluateItem = queryDetailData.evaluateItem!!
        // Copies the item's direction onto its detail position's angle, mutating the shared
        // evaluate item in place.
        evaluateItem.detailPosition?.let { it.angle = evaluateItem.direction }
        // Only MultipleEvaluateItem yields sub-rects, one per data item in order; any item with a
        // null position throws.
        val imageSubRects = when (evaluateItem) {
            is LeoOralEvaluateItem -> {
                emptyList()
            }

            is MultipleEvaluateItem -> {
                evaluateItem.dataItem?.items?.map { it.position!! } ?: emptyList()
            }

            else -> emptyList()
        }
        // allowZoom is true only with more than one sub-rect. Two blanks give zoom, while one
        // blank or an oral item gives none.
        val imageData = ImageDataWithSubRectProvider.ImageDataWithSubRect(
            imageUrl = queryDetailData.imageUrl,
            evaluateItem = evaluateItem,
            imageSubRects = imageSubRects,
            oralSubRects = emptyList(),
            allowZoom = imageSubRects.size > 1
        )
        val recognizeResult = buildRecognizeResult(evaluateItem)
        val rightAnswer = buildRightAnswer(evaluateItem)
        val hint = buildUnfinishedHint(evaluateItem)
        // Item order is fixed: image first, then whichever optional parts exist, then the
        // wrong-book entry, then feedback.
        val result = arrayListOf<BaseData>()
        result.add(imageData)
        if (recognizeResult != null) {
            result.add(recognizeResult)
        }
        if (rightAnswer != null) {
            result.add(rightAnswer)
        }
        if (hint != null) {
            result.add(hint)
        }
        result.add(WrongBookModify(queryDetailData))
        // buildFeedback reads this partial list to detect an OralRightAnswer, so it must run after
        // the right answer is added.
        result.add(buildFeedback(queryDetailData, result))
        return result
    }

    /**
     * 是否有解题步骤讲解（仅口算题）
     */
    private fun hasStepExplanations(queryDetailData: QueryDetailPageData): Boolean {
        val evaluateItem = queryDetailData.evaluateItem
        // True only for oral items whose step explanation text is non-blank; every other item type
        // gets false.
        return (evaluateItem is LeoOralEvaluateItem)
                && evaluateItem.getStepExplanations().isNullOrBlank().not()
    }

    /**
     * 反馈
     */
    private fun buildFeedback(
        queryDetailData: QueryDetailPageData,
        list: List<BaseData>,
    ): OralFeedback {
        // Picks the "incorrect solution" option when an answer item exists and the "solution not
        // provided" option otherwise.
        val hasAnswer = list.any { it is OralRightAnswer }
        return OralFeedback(
            queryId = queryDetailData.queryId,
            queryPageIndex = queryDetailData.pageIndex,
            evaluateItemPosition = queryDetailData.evaluateItem?.position,
            feedbackList = arrayListOf(
                // 批改错误
                FeedbackOption.WRONG_CORRECTION,
                // 识别不准确
                FeedbackOption.INACCURATE_RECOGNITION,
                // 答案有误或未提供答案
                if (hasAnswer) FeedbackOption.INCORRECT_SOLUTION_PROVIDED else FeedbackOption.SOLUTION_NOT_PROVIDED,
                // 讲解有误或未提供讲解
                if (hasStepExplanations(queryDetailData)) FeedbackOption.INCORRECT_CONFUSING_EXPLANATION else FeedbackOption.EXPLANATION_NOT_PROVIDED,
                // 其他
                FeedbackOption.OTHER
            )
        )
    }

    /**
     * 未完成题目提示
     */
    private fun buildUnfinishedHint(evaluateItem: EvaluateItem<*>): UnfinishedQuestionHint? =
        if (evaluateItem.type == 3) {
            // Only items whose type equals 3 get a hint; every other type adds nothing to the
            // list.
            UnfinishedQuestionHint()
        } else {
            null
        }

    private fun buildRecognizeResult(evaluateItem: EvaluateItem<*>): OralRecognizeResult? {
        return when (evaluateItem) {
            is LeoOralEvaluateItem -> {
                // An oral item always produces exactly one result at index 0, and its content must
                // be non-null or this throws.
                val results = mutableListOf<SingleRecognizeResult>()
                results.add(
                    SingleRecognizeResult(
                        index = 0,
                        content = evaluateItem.getContent()!!,
                    )
                )
                OralRecognizeResult(results)
            }

            is MultipleEvaluateItem -> {
                // Assumes dataItem is a LongTailVO with non-null items. A different type or a null
                // throws. Each index follows the item order.
                val results = (evaluateItem.dataItem!! as LongTailVO).items!!.mapIndexed { index, item ->
                    SingleRecognizeResult(
                        index = index,
                        content = item.content,
                    )
                }
                OralRecognizeResult(results)
            }

            else -> null
        }
    }

    private fun buildRightAnswer(evaluateItem: EvaluateItem<*>): OralRightAnswer? {
        when (evaluateItem) {
            is LeoOralEvaluateItem -> {
                val mathCommonContentStr = evaluateItem.getMathCommonContent()
                // A null or blank content string means no answer item at all.
                if (mathCommonContentStr.isNullOrBlank()) {
                    return null
                }
                // 解析失败或数据无效时按 null 处理
                val mathCommonContent = try {
                    // A parse failure or an invalid result becomes null here. The answer is still
                    // built from the raw string.
                    val data = GsonJsonParser.fromJson2(mathCommonContentStr, MathCommonContent::class.java)
                    if (data == null || !data.isValid()) {
                        throw DataIllegalException("${MathCommonContent::class.java} is null or invalid")
                    }
                    data
                } catch (e: Exception) {
                    null
                }
                // Falls back to type 0 when parsing failed.
                val contentType = mathCommonContent?.type ?: 0
                val attachment: MutableMap<String, Any?> = mutableMapOf(
                    "mathText" to mathCommonContentStr,
                    "stepsText" to evaluateItem.getStepExplanations(),
                    "classIdx" to evaluateItem.classIdx
                )
                // dataItem entries are merged after the base keys, so a same-named key such as
                // "mathText" replaces the value set above.
                evaluateItem.dataItem?.let { attachment.putAll(it) }
                return OralRightAnswer(
                    MathJSData(
                        evaluateItem.classIdx,
                        contentType,
                        attachment,
                    )
                )
            }

            is MultipleEvaluateItem -> {
                // True when there is exactly one item. That single entry's index is then set to -1
                // instead of 0.
                val canonicalFill =
                    (evaluateItem.dataItem as LongTailVO?)?.items?.size == 1
                val mathCommonContentList =
                    (evaluateItem.dataItem as LongTailVO?)?.items?.mapIndexedNotNull { index, it ->
                        val mathCommonContent = try {
                            val data = GsonJsonParser.fromJson2(it.mathCommonContent, MathCommonContent::class.java)
                            if (data == null || !data.isValid()) {
                                throw DataIllegalException("${MathCommonContent::class.java} is null or invalid")
                            }
                            data
                        } catch (e: Exception) {
                            null
                        }
                        // Unparseable items are dropped, but survivors keep their original
                        // position. If items 0 and 2 parse and item 1 fails, the indexes are 0 and
                        // 2.
                        mathCommonContent?.index = if (canonicalFill) -1 else index
                        mathCommonContent
                    } ?: return null
                // Every item failed to parse, so there is nothing to show.
                if (mathCommonContentList.isEmpty()) {
                    return null
                }
                // Serialization that throws or returns null becomes an empty string, which the
                // next check turns into no answer.
                val mathText: CharSequence = try {
                    GsonJsonParser.toJsonListOf(mathCommonContentList, MathCommonContent::class.java) ?: ""
                } catch (e: Exception) {
                    ""
                }
                if (mathText.isEmpty()) {
                    return null
                }
                // Unlike the oral branch, the content type and the steps text are null, and only
                // the serialized list is attached.
                return OralRightAnswer(
                    MathJSData(
                        evaluateItem.classIdx,
                        null,
                        mutableMapOf(
                            "mathText" to mathText,
                            "stepsText" to null,
                            "classIdx" to evaluateItem.classIdx,
                        )
                    )
                )
            }

            else -> return null
        }
    }

    /**
     * Each call starts a new build. Results are written to the same state, so the last one to
     * finish decides what is shown.
     */
    fun fetchData(queryDetailData: QueryDetailPageData) {
        viewModelScope.rxLaunch(
            context = AppContextHolder.getInstance(),
        ) {
            request {
                // The loading status is set inside the request block, just before the items are
                // built.
                mutableState.setState { copy(state = VgoStateData(StateViewStatus.LOADING)) }
                buildDetailItems(queryDetailData)
            }
            onSuccess {
                // The network is checked only after the list is built. Without a connection this
                // throws instead of publishing content.
                if (!AppInfo.getInstance().isNetworkAvailable()) {
                    throw NetworkNotAvailableException()
                }
                mutableState.setState {
                    copy(list = it, state = VgoStateData(StateViewStatus.CONTENT))
                }
            }
            onFailure {
                // Only the status changes, so any list from an earlier successful load stays in
                // the state.
                mutableState.setState { copy(state = VgoStateData(StateViewStatus.ERROR)) }
            }
        }
    }
}
