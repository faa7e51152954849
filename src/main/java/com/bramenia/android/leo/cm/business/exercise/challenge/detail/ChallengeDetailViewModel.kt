/*
 * Backs a challenge detail screen: the launching Intent supplies a pin code and challenge id,
 * which go into state, and a load is dispatched at once. View actions go through
 * dispatchViewAction to four operations. Each operation runs a coroutine flow in viewModelScope,
 * and its start, result and error steps are helper objects that receive this view model.
 * formatData completes hundred-table exercise data from a remote body. buildResultItems turns a
 * loaded challenge into a flat list of display items. Callers observe state and one-shot events
 * through the read-only state and items.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.res2.StringResourceIds
import app.resources.getString
import com.vallenix.android.leo.commonview.itemProvider.data.TextItemData
import com.vallenix.android.leo.utils.ext.asLiveData
import com.vallenix.android.leo.utils.ext.dpToPx
import com.bramenia.android.leo.cm.business.api.ExerciseApi
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.hundred.practice.HundredTableExerciseVO
import com.bramenia.android.leo.cm.business.exercise.result.model.ChallengeResultDesc
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.vgo.data.BaseData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import livedata.EventLiveData
import livedata.setState
import livedata.transformState

class ChallengeDetailViewModel(private val intent: Intent) : ViewModel() {
    /**
     * Mutable holder kept internal; outside callers get it read-only through state via asLiveData.
     */
    internal val mutableState = MutableLiveData(ChallengeDetailState())
    val state = mutableState.asLiveData()

    /**
     * Event channel for ChallengeDetailEvent values, exposed read-only as items.
     */
    internal val itemFlow = EventLiveData<ChallengeDetailEvent>()
    val items = itemFlow.asLiveData()

    /**
     * Read once from the Intent and false when the extra is absent; it is a var, so it can be
     * changed later.
     */
    internal var showCreateComplete: Boolean = intent.getBooleanExtra("show_create_complete", false)

    init {
        // A missing PIN_CODE becomes an empty string and a missing CHALLENGE_ID becomes 0.
        // fetchData treats both of these values as not set.
        val pinCode = intent.getStringExtra("PIN_CODE") ?: ""
        val challengeId = intent.getLongExtra("CHALLENGE_ID", 0)
        // The ids must be stored before Loading is dispatched, because fetchData reads challengeId
        // and pinCode from state.
        mutableState.setState{
            copy(pinCode = pinCode, challengeId = challengeId)
        }
        dispatchViewAction(ChallengeDetailAction.Loading)
    }

    /**
     * Loading fetches by id or pin code, Finished reloads by the stored id, UpdateEndTime forwards
     * the selected time and Cancelled ends the challenge.
     */
    fun dispatchViewAction(viewAction: ChallengeDetailAction) {
        when (viewAction) {
            is ChallengeDetailAction.Loading -> fetchData()
            is ChallengeDetailAction.Finished -> startAfterLogin()
            is ChallengeDetailAction.UpdateEndTime -> updateEndTime(viewAction.selectTime)
            is ChallengeDetailAction.Cancelled -> endChallenge()
        }
    }

    /**
     * Silences the IDE warning about a blocking-looking call made inside this suspend function.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    internal suspend fun formatData(challengeVO: ExerciseChallengeVO): ExerciseChallengeVO {
        // 格式化题目数据, vo数据没有运算信息(horizontalNums, verticalNums)和笔顺信息(strokes), 需要单独请求body信息
        val hundredExerciseVO = challengeVO.exerciseVO?.exerciseVO as? HundredTableExerciseVO
        val ossAddress = hundredExerciseVO?.ossAddress
        // The body is fetched only when the exercise is a HundredTableExerciseVO with a non-empty
        // ossAddress; any other challenge passes through unchanged apart from the ranking update.
        if (hundredExerciseVO != null && !ossAddress.isNullOrEmpty()) {
            val body = ExerciseApi.exerciseService.getHundredOssBody(ossAddress)
            hundredExerciseVO.horizontalNums = body.horizontalNums
            hundredExerciseVO.verticalNums = body.verticalNums
            // Strokes are matched to questions by index, and getOrNull guards short script lists.
            // For example, with 3 questions and 2 scripts, the third question gets null strokes.
            val questionsSize = hundredExerciseVO.questions?.size ?: 0
            for (i in 0 until questionsSize) {
                hundredExerciseVO.questions?.getOrNull(i)?.strokes = body.scripts?.getOrNull(i)
            }
        }

        // 将用户是否是挑战创建者设置到 ChallengeRankVO 中
        challengeVO.rankingVOList?.forEach {
            // Copies the challenge-level creatorBool onto every ranking entry.
            it.creatorBool = challengeVO.creatorBool
        }
        return challengeVO
    }

    /**
     * Returns an empty list when the challenge has no exerciseVO.
     */
    internal fun buildResultItems(challengeVo: ExerciseChallengeVO): List<BaseData> {
        val items = mutableListOf<BaseData>()
        challengeVo.exerciseVO?.let { exerciseChallengeResultVO ->
            items += ExerciseResultBuilder.createMarginDivider(20.dpToPx(), topMargin = 2.dpToPx(), startMargin = 20.dpToPx(), endMargin = 20.dpToPx())
            items += createScoreLabelItem()
            items += createScoreItem(exerciseChallengeResultVO.totalScore.toString())
            items += ExerciseResultBuilder.createMarginDivider(20.dpToPx(), startMargin = 2.dpToPx(), endMargin = 2.dpToPx())
            items += ChallengeResultDesc(basicScore = exerciseChallengeResultVO.basicScore,
                speedScore = exerciseChallengeResultVO.speedScore,
                correctCnt = exerciseChallengeResultVO.exerciseVO?.correctCnt,
                costTime = exerciseChallengeResultVO.exerciseVO?.costTime)
            items += ExerciseResultBuilder.createMarginDivider(25.dpToPx(), startMargin = 2.dpToPx(), endMargin = 2.dpToPx())
            // The builder appends into items in place; this step is skipped when the nested result
            // is null.
            exerciseChallengeResultVO.exerciseVO?.let { exerciseResultVO ->
                ExerciseResultBuilder.appendExerciseResults(exerciseResultVO, items)
            }
            items += ExerciseResultBuilder.createMarginDivider(16.dpToPx(), bottomMargin = 2.dpToPx(), startMargin = 20.dpToPx(), endMargin = 20.dpToPx())
        }
        return items
    }

    /**
     * Full-width row, 70dp tall, with the score in centered bold 50dp text.
     */
    private fun createScoreItem(score: String): TextItemData {
        return TextItemData.Builder()
            .setText(score)
            .setTypeface2(Typeface.DEFAULT_BOLD)
            .setGravity(Gravity.CENTER)
            .setLayoutParams(android.view.ViewGroup.LayoutParams(-1, 70.dpToPx()))
            .setUnitAndSize(TypedValue.COMPLEX_UNIT_DIP, 50f)
            .setColor(Color.parseColor("#272727"))
            .setRect(16.dpToPx(), 0, 16.dpToPx(), 0)
            .build()
    }

    /**
     * Score caption taken from a string resource, in 16dp regular text; -2 in its layout params is
     * WRAP_CONTENT height.
     */
    private fun createScoreLabelItem(): TextItemData {
        return TextItemData.Builder()
            .setText(getString(StringResourceIds.challenge_Score))
            .setTypeface2(Typeface.DEFAULT)
            .setGravity(Gravity.CENTER)
            .setLayoutParams(android.view.ViewGroup.LayoutParams(-1, -2))
            .setUnitAndSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            .setColor(Color.parseColor("#7A7A7A"))
            .setRect(16.dpToPx(), 0, 16.dpToPx(), 0)
            .build()
    }

    /**
     * 结束挑战
     */
    private fun endChallenge() {
        viewModelScope.launch {
            val model = this@ChallengeDetailViewModel
            // onStart runs endChallengeDismiss before the source block, onEach handles each
            // emitted value, and catch routes upstream exceptions to endChallengeError. collect()
            // starts the flow.
            flow { endChallengeSource(model) }
                .onStart { endChallengeDismiss(model) }
                .onEach { endChallengeResult(model, it) }
                .catch { endChallengeError(model, it) }
                .collect()
        }
    }

    private fun fetchData() {
        // A non-zero id takes precedence over the pin code. With id 0 and an empty pin code, no
        // request is made.
        state.transformState {
            if (challengeId != 0L) {
                fetchDataById(challengeId, FetchDataCallback(this@ChallengeDetailViewModel))
            } else if (pinCode.isNotEmpty()) {
                fetchDataByPinCode(pinCode)
            }
        }
    }

    private fun fetchDataById(challengeId: Long, callback: () -> Unit) {
        viewModelScope.launch {
            val model = this@ChallengeDetailViewModel
            // fetchDataByIdLoading runs before the request, and the callback is handed on to the
            // result step.
            flow { fetchChallengeDetailSource(model, challengeId) }
                .onStart { fetchDataByIdLoading(model) }
                .onEach { fetchDataByIdResult(model, it, callback) }
                .catch { FetchDataByIdFailureHandler(model).handle(it) }
                .collect()
        }
    }

    private fun fetchDataByPinCode(pinCode: String) {
        viewModelScope.launch {
            val model = this@ChallengeDetailViewModel
            // collect(this) forwards everything FetchChallengeByPinCodeFlow emits into this outer
            // flow's collector.
            flow { FetchChallengeByPinCodeFlow(model, pinCode).collect(this) }
                .onStart { ShowLoadingOnStart(model)() }
                .onEach { FetchDataByPinCodeSuccessHandler(model).handle(it) }
                .catch { FetchDataByPinCodeFailureHandler(model).handle(it) }
                .collect()

        }
    }

    /**
     * 按当前挑战 id 重新获取数据
     */
    private fun startAfterLogin() {
        state.transformState {
            // Reloads with the stored challengeId without the zero check that fetchData applies.
            fetchDataById(challengeId, StartAfterLoginAction(this@ChallengeDetailViewModel))
        }
    }

    /**
     * 更新挑战结束时间
     */
    private fun updateEndTime(selectTime: Long) {
        viewModelScope.launch {
            val model = this@ChallengeDetailViewModel
            // onCompletion wraps the steps below it, so UpdateEndTimeCompletion runs whether the
            // flow finishes normally or fails. After that, catch passes the error to
            // UpdateEndTimeErrorHandler.
            flow { UpdateEndTimeFlow(model, selectTime).collect(this) }
                .onCompletion { UpdateEndTimeCompletion(model)() }
                .onEach { UpdateEndTimeCollector(model)(it) }
                .catch { UpdateEndTimeErrorHandler(model)(this, it) }
                .collect()
        }
    }
}
