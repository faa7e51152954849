/*
 * Runs a timed oral arithmetic exercise: questions are loaded from the repository, shown one at a
 * time with the following one, answered or handwritten, and finally summarised into an exercise
 * result. The current question is whatever questionPairLiveData holds, not the entry at
 * currentIndex, so answer and script calls act on nothing until reset or goToNext has shown a
 * question. A countdown of the one-hour limit feeds elapsedTime, which goToNext uses for
 * per-question cost and submitExercise for the total. Reaching the last question stops the timer
 * and raises timeUpLiveData after a short delay.
 */
package com.bramenia.android.leo.cm.business.exercise.oral

import android.graphics.PointF
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datetime.DateUtils
import app.exercise.ExerciseResult
import json.JsonSerializer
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
import util.StringUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.time.ExerciseInfoSource

class OralExerciseViewModel(exerciseRepo: ExerciseRepo<OralQuestionVO>) :
    BaseExerciseViewModel<OralQuestionVO>(exerciseRepo) {

    /** 当前题目索引 **/
    private var currentIndex = 0

    // 已用时间
    private var elapsedTime = 0L
    /** 当前题开始时间 */
    private var questionStartTime: Long = 0L
    /**
     * Null before startTimer and after stopTimer; startOrResumeTimer relies on this to choose
     * between starting afresh and resuming.
     */
    private var countDownTimer: CountDownHelper? = null
    /**
     * Holds the pending delayed advance from saveQuestionImage so a newer save can cancel it.
     */
    private var advanceJob: Job? = null

    // 是否停止计时器
    private var timerStopped = false

    /**
     * Filled by loadData; the index into this list is currentIndex.
     */
    val questions = ArrayList<OralQuestionVO>()

    /** 1小时 */
    private val totalTimeLimit = 3600_000L
    /**
     * Starts at the full limit and is overwritten on each tick, so a restarted timer continues
     * from what was left rather than from a full hour.
     */
    private var remainingTime = totalTimeLimit

    /** 是否时间到 */
    val timeUpLiveData = MutableLiveData<Boolean>()

    // 是否允许提交
    val submitEnabledLiveData = MutableLiveData(true)

    // 是否允许跳过
    val skipEnabledLiveData = MutableLiveData<Boolean>()

    /** 当前题目、下一题 */
    val questionPairLiveData = MutableLiveData<Pair<OralQuestionVO, OralQuestionVO?>>()

    // 当前题目进度
    val progressLiveData = MutableLiveData(Pair(0, 0))

    /** 计时文本 */
    val timerTextLiveData = MutableLiveData("00:00")

    /** 页面状态 */
    val stateLiveData = MutableLiveData<VgoStateData>()

    /** 当前index */
    val indexLiveData = MutableLiveData<Int>()

    /** 答案是否被修改 */
    val answerChangedLiveData = MutableLiveData<Boolean>()


    /**
     * 提交
     */
    fun submitExercise(): ExerciseResult? {
        // Counts questions with status 1 only; unanswered or reset questions do not count.
        val right = countRight()
        val exerciseExtraInfo = ExerciseExtraInfo(
            questions.size,
            right,
            elapsedTime,
            ExerciseInfoSource.currentTime()
        )
        // Returns null when there is no repository.
        return exerciseRepo?.applyExtraInfo(exerciseExtraInfo)
    }

    fun getQuestionCount(): Int {
        return questions.size
    }

    /**
     * 答对的题数
     */
    private fun countRight(): Int {
        return questions.count { it.status == 1 }
    }

    /**
     * A result is correct only when it matches one entry of the question's answers exactly; a null
     * question or null answers list gives false.
     */
    fun checkAnswer(result: String, isChangeAnswer: Boolean): Boolean {
        val question = findCurrentQuestion()
        val correct = question?.let {
            it.answers?.contains(result)
        } ?: false
        if (!correct && isChangeAnswer) {
            question?.errorState = 1
            // 本次答错，重置答案修改状态
            answerChangedLiveData.value = false

            // 按钮设置为不可用，展示错误结果一段时间后自动再置为可用状态
            val preIndex = currentIndex
            submitEnabledLiveData.value = false
            skipEnabledLiveData.value = false
            // If the user moves on within the 300 ms, preIndex no longer matches and the question
            // is left as marked wrong.
            viewModelScope.launch {
                delay(300L)
                // 仍在同一题且未答对时，恢复输入状态
                if (preIndex == currentIndex && question?.status != 1) {
                    // Clears the shown answer and re-emits the same pair so observers redraw the
                    // question for a new attempt.
                    question?.userAnswer = " "
                    question?.status = 0
                    showQuestion(currentIndex)
                    submitEnabledLiveData.value = true
                    skipEnabledLiveData.value = true
                }
            }
        }
        return correct
    }

    fun loadData() {
        viewModelScope.launch(
            LeoNetworkCoroutineExceptionHandler(
                AppContextHolder.getInstance(),
                true
            ) { _, _ ->
                stateLiveData.value = StateViewStatus.ERROR.newStateView()
            }
        ) {
            // Questions are appended to whatever the list already holds.
            stateLiveData.value = StateViewStatus.LOADING.newStateView()
            questions.addAll(
                exerciseRepo!!.getQuestions()!!
                    .map {
                        // 题目内容含方框时使用形状 1，否则使用形状 2
                        it.answerShape = if (it.content?.contains("\\square") == true) {
                            1
                        } else {
                            2
                        }
                        it
                    }
            )

            stateLiveData.value = StateViewStatus.CONTENT.newStateView()
        }
    }

    /**
     * 提交答案
     */
    fun submitAnswer(result: String, script: List<Array<PointF>>?) {
        val question = findCurrentQuestion()
        question?.let {
            // An empty result stores "?" and forces status 0, so the question counts as not right.
            if (StringUtils.isNotEmpty(result)) {
                it.userAnswer = normalizeFormula(result)
            } else {
                it.userAnswer = "?"
                it.status = 0
            }
            // Each stroke array becomes a list so the serializer can write it with the
            // List<List<PointF>> type; a null script stays null.
            val persistenceScript = script?.map { simpleScript -> simpleScript.asList() }
            // 答错时记录手写笔迹
            if (!it.isRight()) {
                it.wrongScript = JsonSerializer.toJson(
                    persistenceScript, object : TypeToken<List<List<PointF>>?>() {}
                )
            }
            // Re-emits the current pair so observers pick up the new answer.
            showQuestion(currentIndex)
        }
    }

    fun onSkipClick() {
        val question = findCurrentQuestion()
        // A skipped question keeps no handwriting.
        question?.script = ""
        // On the last question skipping ends the exercise instead of advancing.
        if (!hasNextQuestion()) {
            stopTimer()
            // 按钮设置为不可用
            submitEnabledLiveData.value = false
            skipEnabledLiveData.value = false

            // 稍微延迟一下
            viewModelScope.launch {
                delay(200L)
                setTimeUp(true)
            }
        } else {
            goToNext()
        }
    }

    /**
     * 保存手写的题目笔迹
     */
    fun saveQuestionImage(isErase: Boolean, strokes: List<Array<PointF>>) {
        val question = findCurrentQuestion()
        // Any stroke save, erasing included, counts as a changed answer.
        answerChangedLiveData.value = true
        // No strokes store an empty string rather than an empty JSON list.
        question?.script = (if (strokes.isEmpty()) {
            ""
        } else {
            JsonSerializer.toJson(strokes.map { it.toList() }, object : TypeToken<List<List<PointF>>>() {})
        })

        if (!hasNextQuestion()) {
            stopTimer()

            skipEnabledLiveData.value = false
            submitEnabledLiveData.value = false

            // 稍微延迟一下
            viewModelScope.launch {
                delay(200L)
                setTimeUp(true)
            }

        } else {
            // 这里延迟一下
            advanceJob?.cancel()
            advanceJob = viewModelScope.launch {
                delay(200L)
                goToNext()
            }
        }
    }

    /**
     * 重置数据、页面
     */
    fun reset() {
        // Does not touch the timer or the stored answers; only the displayed question and progress
        // go back to the first.
        currentIndex = 0
        // 展示第一题
        showQuestion(currentIndex)
        updateProgress(currentIndex)
    }

    /**
     * 前往下一题
     */
    fun goToNext() {
        val question = findCurrentQuestion()
        // For example, with elapsedTime 45000 and questionStartTime 30000 the question records
        // 15000 ms.
        question?.costTime = elapsedTime - questionStartTime
        viewModelScope.launch {
            currentIndex++
            indexLiveData.value = currentIndex

            // 按钮设置为不可用
            submitEnabledLiveData.value = false
            skipEnabledLiveData.value = false
            // The next question's cost is measured from this moment.
            questionStartTime = elapsedTime
            submitEnabledLiveData.value = true
            skipEnabledLiveData.value = true

            showQuestion(currentIndex)
            updateProgress(currentIndex)
        }
    }

    fun getQuestionIndex(): Int {
        return currentIndex
    }

    fun getCurrentQuestion(): OralQuestionVO? {
        return findCurrentQuestion()
    }

    fun getIndex(): Int {
        return getQuestionIndex()
    }

    fun getCurrentAnswers(): List<String>? {
        return findCurrentQuestion()?.answers
    }

    /**
     * 查找当前答题
     */
    private fun findCurrentQuestion(): OralQuestionVO? {
        // Null until showQuestion has emitted a pair.
        return questionPairLiveData.value?.first
    }

    /**
     * 显示指定索引题目
     */
    private fun showQuestion(index: Int) {
        // An out-of-range index leaves the previous pair on screen; the second item is null on the
        // last question.
        val currentQuestion = questions.getOrNull(index)
        currentQuestion?.let {
            questionPairLiveData.value = Pair(it, questions.getOrNull(index + 1))
        }
    }

    /**
     * 更新进度，索引越界时不更新
     */
    private fun updateProgress(index: Int) {
        if (index in 0..questions.lastIndex) {
            // Progress is one-based: index 2 of 10 questions shows (3, 10).
            progressLiveData.value = Pair(index + 1, questions.size)
        }
    }

    private fun setTimeUp(timeUp: Boolean) {
        timeUpLiveData.value = timeUp
    }

    fun clearTimeUp() {
        setTimeUp(false)
    }

    fun hasNextQuestion(): Boolean {
        // True whenever the current index is not the last one.
        return currentIndex != questions.lastIndex
    }

    /**
     * 暂停计时器
     */
    fun pauseTimer() {
        // Cancels without clearing countDownTimer, so resumeTimer resumes this instance.
        countDownTimer?.cancel()
    }

    /**
     * 恢复计时器
     */
    fun resumeTimer() {
        startOrResumeTimer()
    }

    fun startTimer() {
        timerStopped = false
        skipEnabledLiveData.value = true
        submitEnabledLiveData.value = true
        countDownTimer = CountDownHelper(
            remainingTime, 500, object : CountDownHelper.TickListener {
                override fun onTick2(millis: Long) {
                    // Ticks that arrive after stopTimer are ignored so elapsedTime stays fixed.
                    if (timerStopped) return
                    remainingTime = millis
                    // For example, 3540000 ms remaining gives 60000 ms elapsed.
                    elapsedTime = totalTimeLimit - remainingTime
                    // 更新计时文本
                    timerTextLiveData.value = DateUtils.formatDuration(elapsedTime)
                }

                override fun onFinish2() {
                    // When the hour runs out, the time-up flag is set to false: the exercise
                    // ends unfinished and the incomplete-result screen is shown.
                    clearTimeUp()
                }
            }).apply { start2() }
    }

    fun stopTimer() {
        // Set before the timer is reset so a late tick cannot update the elapsed time.
        timerStopped = true
        countDownTimer?.reset()
        countDownTimer = null
    }

    private fun startOrResumeTimer() {
        if (countDownTimer == null) {
            startTimer()
        } else {
            countDownTimer?.resume()
        }
    }

    private fun normalizeFormula(formula: String?): String? {
        // Turns LaTeX operators into symbols, for example "3\times4" becomes "3×4" and "8\div2"
        // becomes "8÷2".
        return formula?.replace("\\times", "×")
            ?.replace("\\div", "÷")
    }

}
