/*
 * Runs a practice session of vertical-layout exercises. It loads the missions from the repo, shows
 * them one at a time, grades the cells of each mission's matrix through numeric cell states, and
 * times the session with a countdown, publishing everything to the UI through LiveData. The UI
 * calls setAnswerPosition before onInputResult or saveScript, because both act on the selected row
 * and column. onButtonClick then picks grading, moving to the next mission or finishing, according
 * to btnStatus. Per-mission time is the difference between elapsedTime and lastElapsedTime, and
 * submitExercise turns the mission statuses into the final summary.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.graphics.PointF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.DateUtils
import app.exercise.ExerciseResult
import json.JsonSerializer
import app.res2.StringResourceIds
import app.resources.getString
import viewmodel.BaseExerciseViewModel
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.google.gson.reflect.TypeToken
import com.bramenia.android.leo.cm.business.exercise.newStateView
import com.bramenia.android.leo.cm.business.exercise.repo.ExerciseExtraInfo
import com.bramenia.android.leo.cm.business.exercise.repo.ExerciseRepo
import com.bramenia.android.leo.cm.utils.CountDownHelper
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData
import appcontext.AppContextHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.time.ExerciseInfoSource

/**
 * Holds the mission list, the current index, the selected cell and the timer state for one
 * session; the UI observes the LiveData fields.
 */
class VerticalViewModel(exerciseRepo: ExerciseRepo<VerticalExerciseMissionData>) :
    BaseExerciseViewModel<VerticalExerciseMissionData>(exerciseRepo) {

    /**
     * 按钮状态
     * 完成 需要先答题，答完题才能检测是否正确，才能下一张。
     */
    enum class FinishBtnStatus(val text: String, val status: Int) {
        FINISH_BTN_STATUS_FINISH(
            getString(StringResourceIds.practice_done),
            0
        ),
        FINISH_BTN_STATUS_NEXT(
            getString(StringResourceIds.practice_next),
            1
        ),
        FINISH_BTN_STATUS_FINISH_ALL(
            getString(StringResourceIds.practice_done),
            2
        )
    }

    /**
     * Position in missions; only goNextMission moves it forward, and callers check hasNextMission
     * first.
     */
    var currentIndex = 0
        private set
    val index: Int
        get() = currentIndex
    val missionCount: Int
        get() = missions.size
    /**
     * Expected answers of the selected cell; null when no cell is selected or the position is
     * outside the matrix.
     */
    val answers
        get() = currentMission?.matrix?.getOrNull(rowIndex)?.getOrNull(columnIndex)?.answers
    private var missions = ArrayList<VerticalExerciseMissionData>()
    // 当前作答格子在矩阵中的行、列位置
    private var rowIndex = -1
    /**
     * -1 in either index means no cell is selected, and onInputResult then ignores input.
     */
    private var columnIndex = -1
    /**
     * Derived on each tick as totalTime minus remainingTime.
     */
    private var elapsedTime = 0L
    /**
     * Elapsed time when the current mission started; for example, 90000 elapsed minus 30000 gives
     * a cost of 60000 ms.
     */
    private var lastElapsedTime = 0L
    /**
     * One hour, 3,600,000 ms.
     */
    private val totalTime = 60 * 60 * 1000L
    /**
     * Kept across timer instances so a new CountDownHelper continues from the remaining time
     * instead of a full hour.
     */
    private var remainingTime = totalTime
    private var timer: CountDownHelper? = null
    /**
     * Set by releaseTimer so ticks arriving afterwards no longer change the times.
     */
    private var timerStopped = false
    var btnStatus: FinishBtnStatus = FinishBtnStatus.FINISH_BTN_STATUS_FINISH
    /**
     * Pair of the enabled flag and the label text.
     */
    val finishBtnLiveData =
        MutableLiveData<Pair<Boolean, String>>(Pair(false, btnStatus.text))
    val inputLiveData = MutableLiveData<String>()
    val inputEnabledLiveData = MutableLiveData<Boolean>(true)
    val currentMissionLiveData =
        MutableLiveData<VerticalExerciseMissionData?>(null)
    /**
     * Pair of the 1-based mission position and the mission count.
     */
    val progressLiveData = MutableLiveData(Pair(0, 0))
    val timeLiveData = MutableLiveData("00:00")
    val indexLiveData = MutableLiveData<Int>(0)
    val stateLiveData = MutableLiveData<VgoStateData>()
    val resultLiveData = MutableLiveData<Boolean?>(null)
    val submitLiveData = MutableLiveData<Boolean>()
    val nextLiveData = MutableLiveData(false)
    var currentMission: VerticalExerciseMissionData? = null

    /**
     * 停止并释放计时器
     */
    fun releaseTimer() {
        timerStopped = true
        timer?.reset()
        timer = null
    }

    /**
     * Grades the current mission: state 0 becomes 4, and state 3 becomes 1 or -1 by comparing
     * answer() with text. Any -1 marks the mission -1, otherwise 1. showMission republishes the
     * same mission so the view redraws the graded states.
     */
    fun checkResult() {
        inputEnabledLiveData.value = false
        currentMission?.matrix?.flatten()?.forEach {
            if (it.state == 0) {
                it.state =
                    4
            }
            if (it.state == 3) {
                if (it.answer() == it.text) {
                    it.state =
                        1
                } else {
                    it.state =
                        -1
                }
            }
        }

        val hasWrongAnswer = currentMission?.matrix?.flatten()?.any {
            it.state == -1
        } ?: false
        currentMission?.status =
            if (hasWrongAnswer) -1 else 1
        nextLiveData.value = !hasWrongAnswer
        showMission(currentIndex)
        // A wrong mission pauses the timer and waits for a click; a correct one moves on after 500
        // ms, or finishes on the last mission.
        if (hasWrongAnswer) {
            inputEnabledLiveData.value = false
            resultLiveData.value = false
            if (hasNextMission()) {
                setButtonState(true, FinishBtnStatus.FINISH_BTN_STATUS_NEXT)
            } else {
                setButtonState(true, FinishBtnStatus.FINISH_BTN_STATUS_FINISH_ALL)
            }
            pauseTimer()
        } else {
            resultLiveData.value = true
            setButtonState(false, FinishBtnStatus.FINISH_BTN_STATUS_FINISH)
            if (hasNextMission()) {
                viewModelScope.launch {
                    delay(500)
                    goNextMission()
                }
            } else {
                finishExercise()
            }
        }
    }

    /**
     * Keeps the timer paused while a wrong result waits for the NEXT click, which resumes it
     * itself.
     */
    fun toggleTimerIfNotNext() {
        if (btnStatus != FinishBtnStatus.FINISH_BTN_STATUS_NEXT) {
            toggleTimer()
        }
    }

    /**
     * The last mission never passes through goNextMission, so its cost time is recorded here
     * before the timer is released.
     */
    fun finishExercise() {
        currentMission?.costTime = elapsedTime - lastElapsedTime
        releaseTimer()
        setSubmitState(true)
    }

    /**
     * Only status 1 counts as correct; skipped missions (0) and wrong ones (-1) do not. Returns
     * null when exerciseRepo is null.
     */
    fun submitExercise(): ExerciseResult? {
        val correctCount = countCorrect()
        val info = ExerciseExtraInfo(
            missions.size,
            correctCount,
            elapsedTime,
            ExerciseInfoSource.currentTime()
        )
        return exerciseRepo?.applyExtraInfo(info)
    }

    /**
     * 按钮点击
     */
    fun onButtonClick() {
        when (btnStatus) {
            FinishBtnStatus.FINISH_BTN_STATUS_FINISH -> {
                checkResult()
            }
            FinishBtnStatus.FINISH_BTN_STATUS_FINISH_ALL -> {
                finishExercise()
            }
            FinishBtnStatus.FINISH_BTN_STATUS_NEXT -> {
                // 下一个和计时
                goNextMission()
                toggleTimer()
            }
        }
    }

    fun countCorrect(): Int {
        return missions.count {
            it.status == 1
        }
    }

    /**
     * A failure, including a null question list hitting !!, goes to the handler, whose callback
     * shows the ERROR state.
     */
    fun loadData() {
        val handler =
            LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance(), true,
                onException = { _, _ ->
                    stateLiveData.setValue(StateViewStatus.ERROR.newStateView())
                })
        viewModelScope.launch(handler) {
            stateLiveData.setValue(StateViewStatus.LOADING.newStateView())
            missions.addAll(exerciseRepo!!.getQuestions()!!)
            stateLiveData.setValue(StateViewStatus.CONTENT.newStateView())
        }
    }

    /**
     * 处理输入结果
     */
    fun onInputResult(result: String, scripts: List<Array<PointF>>?) {
        // Only a single character 0 to 9 is kept; for example, "7" stays, while "12", "x" or an
        // empty string become "".
        var _result = result
        if (rowIndex == -1 || columnIndex == -1) {
            return
        }
        if (_result.length == 1) {
            if (_result[0] - '0' !in 0..9) {
                _result = ""
            }
        } else {
            _result = ""
        }
        inputLiveData.value = _result
        // 所有格子都已作答时，完成按钮才可用
        if (isAllAnswered()) {
            setButtonState(true, FinishBtnStatus.FINISH_BTN_STATUS_FINISH)
        } else {
            setButtonState(false, FinishBtnStatus.FINISH_BTN_STATUS_FINISH)
        }
    }

    /**
     * 跳过与提交都当成空处理。
     */
    fun skipCurrent() {
        inputEnabledLiveData.value = false
        // 未作答和已手写的格子都置为跳过，并清空笔画与答案
        currentMission?.matrix?.flatten()?.forEach {
            if (it.state == 0 || it.state == 3) {
                it.state = 4
                it.script = null
                it.userAnswer = null
            }
        }
        currentMission?.status = 0
        if (hasNextMission()) {
            goNextMission()
        } else {
            finishExercise()
        }
    }

    /**
     * btnStatus is what onButtonClick dispatches on, so the label and the action always change
     * together.
     */
    fun setButtonState(enabled: Boolean, status: FinishBtnStatus) {
        finishBtnLiveData.value = Pair(enabled, status.text)
        btnStatus = status
    }

    /**
     * 启动或恢复计时器
     */
    fun toggleTimer() {
        val timer = timer
        if (timer == null) {
            startTimer()
        } else {
            timer.resume()
        }
    }

    /**
     * An out-of-range index is ignored and the current mission stays unchanged.
     */
    fun showMission(index: Int) {
        val mission = missions.getOrNull(index)
        if (mission != null) {
            currentMission = mission
            currentMissionLiveData.value = mission
        }
    }

    fun updateProgress(index: Int) {
        // For example, index 0 of 5 missions publishes (1, 5).
        if (index in 0..missions.lastIndex) {
            progressLiveData.value = Pair(index + 1, missions.size)
        }
    }

    /**
     * 开始计时
     */
    fun startTimer() {
        // Ticks every 500 ms; for example, 3,540,000 ms remaining shows 60,000 ms elapsed.
        timerStopped = false
        timer = CountDownHelper(remainingTime, 500, object : CountDownHelper.TickListener {
            override fun onTick2(milliseconds: Long) {
                if (!timerStopped) {
                    remainingTime = milliseconds
                    elapsedTime = totalTime - remainingTime
                    timeLiveData.value = DateUtils.formatDuration(elapsedTime)
                }
            }

            // When the hour runs out, the submit view is hidden.
            override fun onFinish2() {
                hideSubmit()
            }
        })
        timer!!.start2()
    }

    fun refreshMission() {
        showMission(currentIndex)
        updateProgress(currentIndex)
    }

    /**
     * 进入下一题，并记录本题用时
     */
    private fun goNextMission() {
        // currentMission still refers to the previous mission here, so its cost time is written
        // before showMission replaces it.
        currentIndex += 1
        currentMission?.costTime = elapsedTime - lastElapsedTime
        // Starts timing the new mission from the current elapsed time.
        lastElapsedTime = elapsedTime
        nextLiveData.value = false

        showMission(currentIndex)
        updateProgress(currentIndex)
        inputEnabledLiveData.value = true
        setButtonState(false, FinishBtnStatus.FINISH_BTN_STATUS_FINISH)
        indexLiveData.value = currentIndex
    }

    /**
     * Expects [row, column]; a null or short array leaves that index at -1.
     */
    fun setAnswerPosition(position: IntArray?) {
        rowIndex = position?.getOrNull(0) ?: -1
        columnIndex = position?.getOrNull(1) ?: -1
    }

    /**
     * 保存当前格子的笔画
     * @param scripts 笔画
     */
    fun saveScript(scripts: List<Array<PointF>>?) {
        // 把笔画变成json string
        val scriptInfo = scripts?.map { it.toList() }
        // A null or empty stroke list is stored as an empty string.
        val scriptsString = if (scripts?.isNotEmpty() == true) {
            JsonSerializer.toJson(
                scriptInfo,
                object : TypeToken<List<List<PointF>>?>() {}
            )
        } else {
            ""
        }

        // Does nothing when no cell is selected or the position is outside the matrix.
        currentMission?.matrix?.getOrNull(
            rowIndex
        )?.getOrNull(columnIndex)?.script = scriptsString
    }

    fun setSubmitState(show: Boolean) {
        submitLiveData.value = show
    }

    private fun hideSubmit() {
        setSubmitState(false)
    }

    /**
     * 当前题目的格子是否都已作答
     */
    private fun isAllAnswered(): Boolean {
        // True when no cell is still in state 0, and also when there is no current mission.
        val ret = currentMission?.matrix?.flatten()?.any {
            it.state == 0
        } ?: false
        return !ret
    }

    private fun hasNextMission(): Boolean {
        // Stays true until currentIndex reaches the last index.
        return currentIndex != missions.lastIndex
    }

    /**
     * Correct only for a one-character answer equal to the first expected answer of the selected
     * cell; null or longer input gives false.
     */
    fun isAnswerCorrect(answer: String?): Boolean {
        answer?.let {
            if (it.length == 1) {
                if (answers?.getOrNull(0) == it) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Cancels without clearing the instance or remainingTime, so toggleTimer resumes rather than
     * restarts.
     */
    fun pauseTimer() {
        timer?.cancel()
    }
}
