/*
 * Runs a handwritten vertical-arithmetic exercise screen. A VerticalViewModel, built from the
 * launching intent's extras, drives the screen through LiveData: load state, current mission,
 * progress, timer text, recognized input, finish-button state, answer results and submission. When
 * content first appears, optional VIP and vertical guides run, then a ready-go dialog whose
 * animation end starts the timer and background music. The first mission lazily adds two overlay
 * boards: a script board that recognizes handwriting written into answer cells, and a draft board
 * for scratch work outside them. Pausing (lifecycle or back icon) stops music and timer, and
 * returning shows a pause dialog offering quit or continue.
 */
package com.bramenia.android.leo.cm.business.exercise.practice

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.res.ColorRes2
import app.res2.MiscIds
import app.res2.StringResourceIds
import app.resources.getString
import app.datetime.PluralFormatter
import app.ui.binding2.ActivityVerticalFormulaExerciseBinding
import exercise.ExerciseIds
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseGuideDialog
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.InCompleteResultActivity
import androidx.core.content.ContextCompat.getColor
import com.bramenia.android.leo.cm.business.exercise.exerciseTypeFrog
import com.bramenia.android.leo.cm.business.exercise.knowledge.VipMissionExerciseGuideDialog
import com.bramenia.android.leo.cm.business.exercise.repo.ExerciseRepoFactory
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.config.bindBackButton
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import com.bramenia.android.vgo.easylogger.logEvent
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import com.bramenia.android.vgo.stateview.StateViewStatus
import util.StringUtils

/**
 * Also implements ParamsFiller, so fillParams supplies default logging fields for this page's
 * events.
 */
class VerticalFormulaExerciseActivity : BaseActivity(), ParamsFiller {
    private val binding by lazy { ActivityVerticalFormulaExerciseBinding.inflate(layoutInflater) }

    /**
     * The factory passes all intent extras to the repo factory, so whatever the launchers put in
     * the intent reaches the view model's repository; the unchecked cast assumes only
     * VerticalViewModel is requested here.
     */
    private val viewModel by viewModels<VerticalViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                VerticalViewModel(ExerciseRepoFactory.createRepoFromBundle(intent?.extras, ExerciseType.VERTICAL)) as T
        }
    }

    /**
     * Falls back to 0 when the extra is absent, as it is for VIP launches.
     */
    private val keypointId: Long by lazy { intent?.getLongExtra("keypoint_id", 0) ?: 0 }
    /**
     * Read through as? Long, so a missing or non-Long extra gives 0; neither launcher below sets
     * this key.
     */
    private val challengeId: Long by lazy { intent?.extras?.get("CHALLENGE_ID") as? Long ?: 0 }
    /**
     * Defaults to NORMAL unless the extra holds an ExerciseCategory; launchVip sets VIP.
     */
    private val category: ExerciseCategory by lazy {
        intent?.extras?.get("exercise_category") as? ExerciseCategory ?: ExerciseCategory.NORMAL
    }
    /**
     * True only while the view model's state is CONTENT; it gates skipping, the resume pause
     * dialog and the guide chain.
     */
    private val isContentShown
        get() = viewModel.stateLiveData.value?.status == StateViewStatus.CONTENT

    /**
     * Set true only in onCreate and false in onPause, so the first onResume shows no dialog but
     * every later resume with content shown does.
     */
    private var resumed = false
    /**
     * Both boards stay null until the first mission arrives in showMission.
     */
    private var scriptBoard: ScriptBoard? = null
    private var draftBoard: DraftBoard? = null
    private var audioHelper: ExerciseAudioHelper? = null

    companion object Launcher {
        /**
         * Starts a normal exercise; limit, origin, keypoint_id and trial_exercise reach the repo
         * factory with the other extras.
         */
        fun launch(
            context: Context,
            keypointId: Long,
            origin: String,
            isTrialExercise: Boolean,
            limit: Int,
        ) {
            context.startActivity(
                Intent(
                    context,
                    VerticalFormulaExerciseActivity::class.java
                ).apply {
                    putExtra("limit", limit)
                    putExtra("origin", origin)
                    putExtra("keypoint_id", keypointId)
                    putExtra("trial_exercise", isTrialExercise)
                }
            )
        }

        /**
         * VIP launches carry only the mission id and category, so keypointId stays 0 and
         * fillParams takes the keypoint from ExerciseIds instead.
         */
        fun launchVip(context: Context, missionId: Long) {
            context.startActivity(
                Intent(
                    context,
                    VerticalFormulaExerciseActivity::class.java
                ).apply {
                    putExtra("MISSION_ID", missionId)
                    putExtra("exercise_category", ExerciseCategory.VIP)
                }
            )
        }
    }

    /**
     * audioHelper is created before observeViewModel because that call ends in loadData, whose
     * observers may already play sounds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initView()
        audioHelper = ExerciseAudioHelper(this)
        resumed = true
        observeViewModel()
    }

    /**
     * Board callbacks and config are detached before the timer and audio are released.
     */
    override fun onDestroy() {
        scriptBoard?.scriptInputListener = null
        draftBoard?.config = null
        viewModel.releaseTimer()
        audioHelper?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        audioHelper?.pauseBgm()
        viewModel.pauseTimer()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // Only a return after onPause with content on screen shows the pause dialog.
        if (isContentShown && !resumed) {
            showPauseDialog()
        }
    }

    private fun initView() {
        StatusBarUtils.makeTranslucent(this)
        StatusBarUtils.setupStatusBar(this, window.decorView, true)
        bindClickListeners()
        // FINISH and FINISH_ALL both log "done", NEXT logs "next", and any other status logs
        // nothing but still forwards the click.
        binding.textFinish.setOnClickListener {
            when (viewModel.btnStatus) {
                VerticalViewModel.FinishBtnStatus.FINISH_BTN_STATUS_FINISH -> logClickActivityWithDefault("done")
                VerticalViewModel.FinishBtnStatus.FINISH_BTN_STATUS_FINISH_ALL -> logClickActivityWithDefault("done")
                VerticalViewModel.FinishBtnStatus.FINISH_BTN_STATUS_NEXT -> logClickActivityWithDefault("next")
                else -> Unit
            }
            viewModel.onButtonClick()
        }
        binding.allRight.background = StrokeIcon.IconFactory.createCorrectIcon()
        binding.allRight.layoutParams.apply {
            // The icon is a square sized from the screen width, e.g. 1080px width at 3x density
            // gives 1080 - 192 = 888px per side.
            height = ScreenUtils.getScreenWidth() - 64.dpToPx()
            width = height
        }
        // Stays hidden until nextLiveData turns it on.
        binding.allRight.visibility = View.GONE
        ViewCompat.setElevation(binding.allRight, 4f)
        binding.textFinish.textView.gravity = Gravity.CENTER
        binding.textFinish.textView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            17f
        )
        binding.textFinish.textView.setTextColor(getColor(this, ColorRes2.text_major))
        setFinishButton(enabled = false)
        // The state view's retry button reloads through the view model.
        binding.stateView.onRetry { loadData() }
        binding.stateView.bindBackButton(true)
    }

    private fun bindClickListeners() {
        // Ignored unless content is shown; otherwise the view model skips the question and the
        // draft board advances too.
        binding.skipBtn.setOnClickListener {
            if (isContentShown) {
                logClickActivityWithDefault("skip")
                audioHelper?.playSkipQuestion()
                viewModel.skipCurrent()
                draftBoard?.nextExercise()
            }
        }
        // Opens the pause dialog and stops the timer; continuing is left to the dialog's confirm
        // button.
        binding.ivBack.setOnClickListener {
            logClickActivityWithDefault("back")
            showPauseDialog()
            viewModel.pauseTimer()
            audioHelper?.playClick()
        }
    }

    /**
     * System back only leaves while the state view (loading or error) is visible; once showMission
     * hides it, back does nothing and the back icon's pause dialog is the exit route.
     */
    override fun onBackPressed() {
        if (binding.stateView.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    private fun observeViewModel() {
        // Each emission is an (enabled, text) pair.
        viewModel.finishBtnLiveData.observe(this) {
            setFinishButton(it.first, it.second)
        }
        viewModel.inputLiveData.observe(this) {
            fillAnswerNumber(it)
        }
        viewModel.inputEnabledLiveData.observe(this) {
            setInputEnabled(it)
        }
        // Pairs are (current, total); questionDisplay is logged on every update with a positive
        // total.
        viewModel.progressLiveData.observe(this) {
            updateProgressUi(current = it.first, total = it.second)
            if (it.second > 0) {
                logEventActivityWithDefault("questionDisplay")
            }
        }
        // Null missions are ignored.
        viewModel.currentMissionLiveData.observe(this) {
            it?.apply {
                showMission(this)
            }
        }
        viewModel.timeLiveData.observe(this) {
            setTimeText(it)
        }
        // The emitted index is unused; any change just advances the draft board.
        viewModel.indexLiveData.observe(this) {
            nextExercise()
        }
        // Every emission whose status is CONTENT reruns the guide chain that leads to the ready-go
        // dialog.
        viewModel.stateLiveData.observe(this) {
            binding.stateView.refreshStateView(it)
            if (isContentShown) {
                showVipGuideIfNeed()
            }
        }
        // True and false play the right or wrong sound; null plays nothing.
        viewModel.resultLiveData.observe(this) {
            when (it) {
                true -> {
                    audioHelper?.playRightAnswer()
                }

                false -> {
                    audioHelper?.playWrongAnswer()
                }

                else -> {}
            }
        }
        // finishExercise is logged for every emission, even null; true opens the result page when
        // submitExercise returns data, false opens the incomplete screen, and both close this
        // screen.
        viewModel.submitLiveData.observe(this) {
            logEventActivityWithDefault("finishExercise")
            when (it) {
                true -> {
                    viewModel.submitExercise()?.apply {
                        ExerciseResultActivity.startFromExercise(
                            this@VerticalFormulaExerciseActivity,
                            this,
                            ExerciseType.VERTICAL,
                            category
                        )
                    }
                    finish()
                }

                false -> {
                    finish()
                    InCompleteResultActivity.start(this)
                }

                else -> {}
            }
        }
        viewModel.nextLiveData.observe(this) {
            setMissionTipVisible(it)
        }
        loadData()
    }

    private fun loadData() {
        viewModel.loadData()
    }

    private fun nextExercise() {
        draftBoard?.nextExercise()
    }

    /**
     * Timer resumption is left to toggleTimerIfNotNext; music resumes regardless.
     */
    private fun onContinue() {
        logClickActivityWithDefault("continue")
        audioHelper?.playClick()
        viewModel.toggleTimerIfNotNext()
        audioHelper?.resumeBgm()
    }

    private fun quitExercise() {
        logClickActivityWithDefault("quit")
        audioHelper?.playClick()
        finish()
    }

    /**
     * The mission is refreshed before the dialog; timer and music start only when its animation
     * ends, so if no dialog is returned neither starts.
     */
    private fun startReadyGo() {
        audioHelper?.playReadyGo()
        logEvent("beginExercise") {
            setIfNull("keypointid", ExerciseIds.keypointId(viewModel))
        }
        viewModel.refreshMission()
        getOrShowDialog(ReadyGoDialog::class.java, Bundle(), "")?.onAnimationEnd =
            {
                viewModel.startTimer()
                audioHelper?.startBgm()
            }
    }

    /**
     * Hides the state view, which also re-enables the pause-only back behavior, and creates boards
     * once.
     */
    private fun showMission(mission: VerticalExerciseMissionData) {
        binding.stateView.visibility = View.GONE
        initBoards()
        binding.formulaView.datas = mission
    }

    /**
     * Disabled buttons are drawn at half opacity.
     */
    private fun setFinishButton(
        enabled: Boolean,
        text: String = getString(StringResourceIds.practice_done),
    ) {
        binding.textFinish.textView.text = text
        binding.textFinish.isEnabled = enabled
        binding.textFinish.alpha = if (enabled) 1f else 0.5f
    }

    private fun setMissionTipVisible(visible: Boolean) {
        // Needs both the view model's flag and StrokeIcon.IconFactory.isJpOrKo() to show.
        binding.allRight.visibility = if (visible && StrokeIcon.IconFactory.isJpOrKo()) View.VISIBLE else View.GONE
    }

    /**
     * Skip button and both boards follow the same enabled flag.
     */
    private fun setInputEnabled(enabled: Boolean) {
        binding.skipBtn.isEnabled = enabled
        binding.skipBtn.setTextColor(getColor(this, if (enabled) ColorRes2.text_major else ColorRes2.text_minor))
        scriptBoard?.acceptInput = enabled
        draftBoard?.acceptInput = enabled
    }

    /**
     * On first use the flag is cleared once a dialog is returned and ready-go waits for its
     * dismissal; if no dialog is returned, the flag stays set and ready-go is not started.
     */
    private fun showGuideIfNeed() {
        when (CheckMathDataStore.shouldShowVerticalGuide) {
            true -> getOrShowDialog(ExerciseGuideDialog::class.java, bundleOf("id" to MiscIds.exercise_guide_vertical), "")?.apply {
                CheckMathDataStore.shouldShowVerticalGuide = false
                onDismiss = { startReadyGo() }
            }

            false -> startReadyGo()
        }
    }

    /**
     * Index and limit are sent only for NORMAL and CHALLENGE, with a 1-based index; the message
     * counts remaining questions, e.g. index 2 of 10 sends index 3, limit 10 and a count of 8. The
     * return value is always true and unused by shown callers.
     */
    private fun showPauseDialog(): Boolean {
        val bundle = Bundle()
        val index = viewModel.currentIndex
        val total = viewModel.missionCount
        if (category in listOf(
                ExerciseCategory.NORMAL,
                ExerciseCategory.CHALLENGE
            )
        ) {
            bundle.putInt("index", index + 1)
            bundle.putInt("limit", total)
        }
        bundle.putString(
            "message",
            PluralFormatter.formatPlural(
                total - index,
                StringResourceIds.practice_encourage_toast,
                StringResourceIds.practice_encourage_toast_plural
            )
        )
        getOrShowDialog(ExercisePauseDialog::class.java, bundle, "")?.apply {
            onCancelClick = { quitExercise() }
            onConfirmClick = { onContinue() }
        }
        audioHelper?.pauseBgm()
        return true
    }

    /**
     * VIP runs its own guide first and chains to the vertical guide on completion.
     */
    private fun showVipGuideIfNeed() {
        when (category) {
            ExerciseCategory.VIP -> VipMissionExerciseGuideDialog.show(this) {
                showGuideIfNeed()
            }

            else -> showGuideIfNeed()
        }
    }

    /**
     * All three progress widgets are hidden first, then only the current category's are shown; VIP
     * shows correct answers over mission count as stars plus text such as "3/5".
     */
    private fun updateProgressUi(current: Int, total: Int) {
        binding.titleContainer.isVisible = false
        binding.starProgress.isVisible = false
        binding.tvProgress.isVisible = false
        when (category) {
            ExerciseCategory.NORMAL, ExerciseCategory.CHALLENGE -> {
                binding.titleContainer.isVisible = total > 0
                binding.progressView.updateProgress(current, total)
            }

            ExerciseCategory.VIP -> {
                binding.starProgress.isVisible = true
                binding.starProgress.updateProgress(
                    viewModel.countCorrect(),
                    viewModel.missionCount
                )
                binding.tvProgress.isVisible = true
                binding.tvProgress.text = "$current/$total"
            }

            else -> {}
        }
    }

    /**
     * The recognized text goes into the floating cell and the focused cell, where it is also
     * recorded as the user's answer; both are refreshed before the formula view is cleared.
     */
    private fun fillAnswerNumber(text: String) {
        binding.formulaView.floatView?.gridData?.text = text
        binding.formulaView.floatView?.refresh()
        binding.formulaView.focusView?.gridData?.apply {
            this.text = text
            this.userAnswer = text
            state = if (StringUtils.isNotEmpty(text)) 3 else 0
        }
        binding.formulaView.focusView?.refresh()
        binding.formulaView.clear()
    }

    private fun setTimeText(text: String) {
        binding.textUsedTime.text = text
    }

    private fun initBoards() {
        initScriptBoard()
        initDraftBoard()
    }

    /**
     * Both board layouts currently use the same match-parent margin params from newLayoutParams.
     */
    private fun draftLayoutParams(): ViewGroup.LayoutParams {
        return newLayoutParams()
    }

    private fun scriptLayoutParams(): ViewGroup.LayoutParams {
        return newLayoutParams()
    }

    private fun newLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Returns early if already created, so repeated missions reuse one board.
     */
    private fun initScriptBoard() {
        if (scriptBoard != null) {
            return
        }
        scriptBoard = ScriptBoard(this).apply {
            acceptInput = true
            saveAllImage = true
            scriptInputListener = object : ScriptBoard.ScriptInputListener {

                override fun onStrokeStart() {
                }

                // Skip stays unclickable until onRecognized re-enables it; a touch inside an
                // answer cell, or any focused cell position, disables the finish button, and
                // returning true claims the touch for the answer box.
                override fun interceptTouchDown(rawX: Float, rawY: Float): Boolean {
                    binding.skipBtn.isClickable = false
                    val isInAnswerRect = binding.formulaView.onTouchPosition(rawX, rawY)
                    val answerPosition = binding.formulaView.focusView?.tag as IntArray?
                    if (answerPosition != null || isInAnswerRect) {
                        setFinishButton(false)
                    }
                    if (isInAnswerRect) {
                        logClickActivityWithDefault("rewrite")
                    }
                    viewModel.setAnswerPosition(answerPosition)
                    // 拦截给答案输入框
                    return isInAnswerRect
                }

                override fun onRecognized(result: String, strokes: List<Array<PointF>>?) {
                    viewModel.onInputResult(result, strokes?.toList())
                    binding.skipBtn.isClickable = true
                }

                override fun getRecognizeType(): Int = 0

                // Strokes are handed to the view model and the save is always reported as done.
                override fun saveImage(
                    isAutoJump: Boolean,
                    strokes: List<Array<PointF>>,
                ): Boolean {
                    viewModel.saveScript(strokes)
                    return true
                }

                // Acceptance depends only on the view model's correctness check; isChangeAnswer is
                // not used.
                override fun isResultAccepted(result: String, isChangeAnswer: Boolean): Boolean {
                    return viewModel.isAnswerCorrect(result)
                }

                // A null answer list from the view model becomes an empty list.
                override fun getAnswers(): List<String> {
                    return viewModel.answers ?: emptyList()
                }
            }
            binding.flBoardContainer.addView(this, scriptLayoutParams())
        }
    }

    /**
     * Like initScriptBoard, creates the board only once.
     */
    private fun initDraftBoard() {
        if (draftBoard != null) {
            return
        }
        draftBoard = DraftBoard(this).apply {
            config = object : DraftBoard.IConfig {
                // Shifts the formula view's answer areas by the board's window position, e.g. with
                // the board at y=200 an area top of 500 becomes 300 in board coordinates.
                override fun getNoDraftAreas(): List<Rect> {
                    val location = IntArray(2)
                    draftBoard?.getLocationInWindow(location)
                    val dx = location[0]
                    val dy = location[1]
                    return binding.formulaView.getAnswerAreas().map {
                        Rect(it.left - dx, it.top - dy, it.right - dx, it.bottom - dy)
                    }
                }

                override fun isControllerVisible(): Boolean {
                    return false
                }
            }
            // The draft board's own listener is wired into the formula view's floating cell.
            binding.formulaView.floatViewListener = floatViewListener
            binding.flBoardContainer.addView(this, draftLayoutParams())
            // This elevation is below the 4f given to allRight.
            ViewCompat.setElevation(binding.flBoardContainer, 3f)
        }
    }

    /**
     * The keypoint field comes from keypointId, the VIP id from ExerciseIds, or challengeId, by
     * category; setIfNull keeps any value an event already set, and qrank is the 1-based question
     * index.
     */
    override fun fillParams(params: LoggerParams) {
        val kps: Number = when (category) {
            ExerciseCategory.NORMAL -> {
                keypointId
            }

            ExerciseCategory.VIP -> {
                ExerciseIds.vipKeypointId(viewModel)
            }

            ExerciseCategory.CHALLENGE -> {
                challengeId
            }
        }
        params.apply {
            setIfNull("page_name", "exercisePage")
            setIfNull("ruletype", ExerciseType.VERTICAL.frogType)
            setIfNull("keypointid", listOf(kps))
            setIfNull("viptype", VipManager.vip.vipStatus)
            setIfNull("exerciseid", ExerciseIds.exerciseId(viewModel))
            setIfNull("exercisetype", category.exerciseTypeFrog())
            setIfNull("subRuletype", listOf(-1))
            setIfNull("qrank", viewModel.index + 1)
        }
    }
}
