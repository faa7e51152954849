/*
 * Runs a timed handwritten oral-arithmetic exercise screen: it builds its view model from the
 * launching intent's extras, observes the view model's LiveData streams and turns each emission
 * into view updates, sounds, dialogs or navigation. Handwriting on the script board goes to the
 * view model for checking and submission, while the draft board is only a scratch area. Once the
 * state view reaches CONTENT, the guide dialogs run and then the ready-go dialog, whose end starts
 * the timer and background music. Pausing the activity or tapping back stops the timer and shows a
 * pause dialog, and the view model's time-up signal leads to the result screen or the incomplete
 * screen.
 */
package com.bramenia.android.leo.cm.business.exercise.oral

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.res2.MiscIds
import app.res2.StringResourceIds
import app.datetime.PluralFormatter
import app.ui.binding2.OralExerciseBinding
import exercise.ExerciseIds
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.setDebouncedClickListener
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solarlegacy.common.util.StatusBarUtils
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseGuideDialog
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.InCompleteResultActivity
import com.bramenia.android.leo.cm.business.exercise.exerciseTypeFrog
import com.bramenia.android.leo.cm.business.exercise.knowledge.VipMissionExerciseGuideDialog
import com.bramenia.android.leo.cm.business.exercise.practice.DraftBoard
import com.bramenia.android.leo.cm.business.exercise.practice.ExerciseAudioHelper
import com.bramenia.android.leo.cm.business.exercise.practice.ExercisePauseDialog
import com.bramenia.android.leo.cm.business.exercise.practice.ReadyGoDialog
import com.bramenia.android.leo.cm.business.exercise.practice.ScriptBoard
import com.bramenia.android.leo.cm.business.exercise.repo.ExerciseRepoFactory
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.config.bindStateBackButtons
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivity
import com.bramenia.android.vgo.easylogger.logEvent
import com.bramenia.android.vgo.easylogger.logEventActivity
import com.bramenia.android.vgo.stateview.StateViewStatus
import com.bramenia.android.vgo.stateview.VgoStateData

class OralExerciseActivity : BaseActivity(), ParamsFiller {

    private val binding by lazy { OralExerciseBinding.inflate(layoutInflater) }
    /**
     * The factory runs on the first access of viewModel and passes the extras and exerciseType to
     * the repo factory, so the intent must already carry the exercise extras by then.
     */
    private val viewModel: OralExerciseViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return OralExerciseViewModel(
                    ExerciseRepoFactory.createRepoFromBundle(intent?.extras, exerciseType)
                ) as T
            }
        }
    }

    /**
     * Falls back to 0 when there is no intent or no keypoint_id extra.
     */
    private val keypointId by lazy { intent?.getLongExtra("keypoint_id", 0L) ?: 0L }
    /**
     * startMissionExercise puts VIP here, but startExercise sets no category, so that path falls
     * back to NORMAL.
     */
    private val category: ExerciseCategory by lazy {
        intent?.extras?.get("exercise_category") as? ExerciseCategory
            ?: ExerciseCategory.NORMAL
    }
    private val exerciseType: ExerciseType by lazy {
        intent?.extras?.get("exercise_type") as? ExerciseType
            ?: ExerciseType.ORAL
    }
    /**
     * The safe cast yields null, and so 0, when CHALLENGE_ID is missing or was stored as a
     * non-Long type such as Int.
     */
    private val challengeId: Long by lazy { intent?.extras?.get("CHALLENGE_ID") as? Long ?: 0L }

    /**
     * Only onCreate sets this to true and onPause clears it, so after any pause every later resume
     * in content state shows the pause dialog.
     */
    private var isActive = false
    private var audioHelper: ExerciseAudioHelper? = null
    /**
     * Reads the view model's current state rather than an observed value, and is false while the
     * state is still null.
     */
    private val isContentState: Boolean get() = viewModel.stateLiveData.value?.status == StateViewStatus.CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initView()
        // initView runs first, then the audio helper is created, and observing comes last because
        // it triggers the first data load.
        isActive = true
        audioHelper = ExerciseAudioHelper(this@OralExerciseActivity)
        observeViewModel()
    }

    override fun onDestroy() {
        // Detaches the handwriting listener before stopping the timer and releasing audio, so no
        // recognition callback reaches the view model during teardown.
        binding.scriptBoard.setScriptInputListener(null)
        viewModel.stopTimer()
        audioHelper?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        audioHelper?.pauseBgm()
        viewModel.pauseTimer()
        isActive = false
    }

    override fun onResume() {
        super.onResume()
        // The first resume after onCreate finds isActive true and shows no dialog; only a return
        // from a pause during the exercise does.
        if (isContentState && !isActive) {
            showPauseDialog()
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // System back works only while the state view is visible, such as during loading or an
        // error; during the exercise it does nothing and the on-screen back button opens the pause
        // dialog instead.
        if (binding.stateView.isVisible) {
            super.onBackPressed()
        }
    }

    override fun fillParams(params: LoggerParams) {
        // The logged keypoint depends on the category: the intent's keypoint for NORMAL, the
        // challenge id for CHALLENGE, or one derived from the view model for VIP.
        val keypointId = when (category) {
            ExerciseCategory.NORMAL -> this.keypointId
            ExerciseCategory.CHALLENGE -> challengeId
            ExerciseCategory.VIP -> ExerciseIds.vipKeypointId(viewModel)
        }
        // setIfNull keeps any value already put in params by the caller; qrank is the view model's
        // index plus one, so the first question logs as 1.
        params
            .setIfNull("page_name", "exercisePage")
            .setIfNull("ruletype", exerciseType.frogType)
            .setIfNull("keypointid", listOf(keypointId))
            .setIfNull("viptype", VipManager.vip.vipStatus)
            .setIfNull("exerciseid", ExerciseIds.exerciseId(viewModel))
            .setIfNull("exercisetype", category.exerciseTypeFrog())
            .setIfNull("subRuletype", listOf(-1))
            .setIfNull("qrank", viewModel.getIndex() + 1)
    }

    private fun initView() {
        StatusBarUtils.makeTranslucent(this)
        StatusBarUtils.setupStatusBar(this, window.decorView, true)

        initTitleBar()
        binding.stateView.onRetry { reloadData() }

        initScriptBoard()
        binding.writeAreaHint.background =
            GradientDrawable().apply {
                setColor(Color.parseColor("#ffffff"))
                cornerRadius = dpToPx(16).toFloat()
            }
        this.binding.stateView.let {
            it.bindStateBackButtons()
        }
    }

    private fun initScriptBoard() {
        binding.scriptBoard.run {
            // Input starts off; skipEnabledLiveData later switches it through
            // onAcceptInputChanged.
            setAcceptInput(false)
            setScriptInputListener(object : ScriptBoard.ScriptInputListener {
                override fun onStrokeStart() {
                    // Skip stays disabled from the first stroke until submitEnabledLiveData
                    // enables it again.
                    binding.skipBtn.isEnabled = false
                }

                override fun saveImage(isAutoJump: Boolean, strokes: MutableList<Array<PointF>>): Boolean {
                    viewModel.saveQuestionImage(isAutoJump, strokes)
                    // Always reports the save as handled, whatever the view model does with the
                    // strokes.
                    return true
                }

                override fun onRecognized(result: String, strokes: MutableList<Array<PointF>>?) {
                    viewModel.submitAnswer(result, strokes?.toList())
                }

                override fun isResultAccepted(result: String, isChangeAnswer: Boolean): Boolean {
                    // The view model decides whether a recognized result is accepted, including
                    // when the child changes an earlier answer.
                    return viewModel.checkAnswer(result, isChangeAnswer)
                }

                override fun getAnswers(): List<String> {
                    return viewModel.getCurrentAnswers().orEmpty()
                }

                override fun getRecognizeType(): Int {
                    return 0
                }

                override fun interceptTouchDown(rawX: Float, rawY: Float): Boolean {
                    return false
                }
            })
        }
        binding.draftBoard.let { board ->
            board.setConfig(object : DraftBoard.IConfig {
                // No excluded regions, so the whole draft board accepts drawing.
                override fun getNoDraftAreas(): List<Rect>? = null

                override fun isControllerVisible(): Boolean = true
            })
            (board.draftControllerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = dpToPx(27)
                marginEnd = dpToPx(31)
            }
            board.setAcceptInput(true)
        }
    }

    private fun initTitleBar() {
        // Taps within 200 ms are debounced, and a skip is ignored unless the exercise content is
        // showing.
        binding.skipBtn.setDebouncedClickListener(200L) {
            if (isContentState) {
                logClickActivity("skip")
                audioHelper?.playSkipQuestion()
                viewModel.onSkipClick()
            }
        }
        binding.ivBack.setOnClickListener(::onBackClick)
    }

    private fun observeViewModel() {
        viewModel.run {
            // The pairings are cross-named: submitEnabled drives the skip button, skipEnabled
            // drives script-board input, answerChanged drives right or wrong sounds, and index
            // changes trigger the exit animation.
            submitEnabledLiveData.observe(this@OralExerciseActivity, ::onSkipEnabledChanged)
            progressLiveData.observe(this@OralExerciseActivity, ::onProgressChanged)
            questionPairLiveData.observe(this@OralExerciseActivity, ::onQuestionChanged)
            skipEnabledLiveData.observe(this@OralExerciseActivity, ::onAcceptInputChanged)
            timerTextLiveData.observe(this@OralExerciseActivity, ::onTitleChanged)
            stateLiveData.observe(this@OralExerciseActivity, ::onStateChanged)
            answerChangedLiveData.observe(this@OralExerciseActivity, ::onRecordingStateChanged)
            indexLiveData.observe(this@OralExerciseActivity, ::onAnimateCue)
            timeUpLiveData.observe(this@OralExerciseActivity, ::onFinishExerciseChanged)
        }
        // Loading starts only after every observer is registered, so the first state and question
        // emissions are not missed.
        reloadData()
    }

    private fun onContinue() {
        logClickActivity("continue")
        audioHelper?.playClick()
        // Resumes the timer and music paused by onBackClick, onPause or showPauseDialog.
        viewModel.resumeTimer()
        audioHelper?.resumeBgm()
    }

    private fun onQuit() {
        logClickActivity("quit")
        audioHelper?.playClick()
        finish()
    }

    private fun readyGo() {
        audioHelper?.playReadyGo()
        // The view model is reset before the countdown; the timer and music start only when the
        // ready-go animation ends, and if no dialog is returned no callback is attached and
        // neither starts here.
        viewModel.reset()
        logEvent("beginExercise") {
            setIfNull("keypointid", ExerciseIds.keypointId(viewModel))
        }
        getOrShowDialog(
            ReadyGoDialog::class.java, Bundle(), ""
        )?.onAnimationEnd = {
            viewModel.startTimer()
            audioHelper?.startBgm()
        }
    }

    private fun showGuideIfNeed() {
        // The flag is cleared only when a guide dialog is actually returned, and readyGo waits for
        // that dialog's dismissal.
        if (CheckMathDataStore.shouldShowOralGuide) {
            getOrShowDialog(
                ExerciseGuideDialog::class.java,
                Bundle().apply { putInt("id", MiscIds.exercise_guide_oral) }, ""
            )?.let { dialog ->
                CheckMathDataStore.shouldShowOralGuide = false
                dialog.onDismiss = {
                    readyGo()
                }
            }
        } else {
            readyGo()
        }
    }

    /**
     * Always returns true; the timer is paused by the caller, either onBackClick or the earlier
     * onPause.
     */
    private fun showPauseDialog(): Boolean {
        val bundle = Bundle()
        val currentIndex = viewModel.getQuestionIndex()
        val size = viewModel.getQuestionCount()

        // Only NORMAL and CHALLENGE get the 1-based index and limit, so a VIP pause dialog shows
        // no position.
        if (arrayOf(ExerciseCategory.CHALLENGE, ExerciseCategory.NORMAL).contains(category)) {
            bundle.putInt("index", currentIndex + 1)
            bundle.putInt("limit", size)
        }

        // The remaining count picks the plural form: with 20 questions and index 5, the message is
        // built for 15.
        val message = PluralFormatter.formatPlural(
            size - currentIndex,
            StringResourceIds.practice_encourage_toast,
            StringResourceIds.practice_encourage_toast_plural
        )

        bundle.putString("message", message)
        getOrShowDialog(ExercisePauseDialog::class.java, bundle, "")?.apply {
            onCancelClick = { this@OralExerciseActivity.onQuit() }
            onConfirmClick = { onContinue() }
        }
        // The music is paused here as well, since onBackClick does not pause it.
        audioHelper?.pauseBgm()
        return true
    }

    private fun showVipMissionGuideIfNeed() {
        // VIP exercises show the mission guide first and run the oral guide from its callback;
        // other categories go straight to the oral guide.
        if (category == ExerciseCategory.VIP) {
            VipMissionExerciseGuideDialog.show(this) { showGuideIfNeed() }
        } else showGuideIfNeed()
    }

    private fun playExitAnimation() {
        // Moves up by 62.5 dp worth of pixels: with dpToPx(50)=50 and dpToPx(75)=75, -((50-75)/2f)
        // - 75 = 12.5 - 75 = -62.5.
        val target = -((dpToPx(50) - dpToPx(75)) / 2f) - dpToPx(75)
        val translateAnim = TranslateAnimation(0f, 0f, 0f, target).apply {
            fillAfter = false
            duration = 100
        }
        // This one fade is added to both sets, so both question items fade from 1.0 to 0.2 over
        // the same 100 ms.
        val alphaAnim = AlphaAnimation(1.0f, 0.2f).apply {
            duration = 100
        }
        val translateAnim2 = TranslateAnimation(0f, 0f, 0f, target).apply {
            fillAfter = false
            duration = 100
        }
        // The true flag makes the translate and fade share one interpolator.
        val animationSet2 = AnimationSet(true).apply {
            addAnimation(translateAnim2)
            addAnimation(alphaAnim)
        }
        val translateAnim3 = TranslateAnimation(0f, 0f, 0f, target).apply {
            fillAfter = false
            duration = 100
        }
        val animationSet3 = AnimationSet(true).apply {
            addAnimation(translateAnim3)
            addAnimation(alphaAnim)
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }
        // fillAfter is false on the translates, so both items snap back to place once the 100 ms
        // animation ends.
        binding.focusItem.startAnimation(animationSet2)
        binding.secondItem.startAnimation(animationSet3)
    }

    private fun reloadData() {
        viewModel.loadData()
    }

    private fun updateProgressUi(index: Int, size: Int) {
        // Hides all three indicators first, then the branch below shows only those used by the
        // current category.
        binding.titleContainer.isVisible = false
        binding.starProgress.isVisible = false
        binding.tvProgress.isVisible = false
        when (category) {
            ExerciseCategory.NORMAL, ExerciseCategory.CHALLENGE -> {
                // Shows the title container only when there is at least one question.
                if (size <= 0) {
                    binding.titleContainer.isVisible = false
                } else {
                    binding.titleContainer.isVisible = true
                }
                binding.progressView.updateProgress(index, size)
            }
            ExerciseCategory.VIP -> {
                binding.starProgress.isVisible = true
                // The stars use the view model's own index and count, while the text below uses
                // the emitted pair, for example "3/10".
                binding.starProgress.updateProgress(viewModel.getQuestionIndex(), viewModel.getQuestionCount())

                binding.tvProgress.isVisible = true
                binding.tvProgress.text = "$index/$size"
            }
        }
    }

    // event
    private fun onBackClick(view: View) {
        logClickActivity("back")
        // Shows the dialog, pauses the timer, then plays the click sound.
        showPauseDialog()
        viewModel.pauseTimer()
        audioHelper?.playClick()
    }

    private fun onAcceptInputChanged(status: Boolean) {
        binding.scriptBoard.setAcceptInput(status)
    }

    private fun onSkipEnabledChanged(enable: Boolean) {
        binding.skipBtn.isEnabled = enable
    }

    private fun onTitleChanged(title: String?) {
        showTitle(title)
    }

    private fun showTitle(title: String?) {
        binding.tvTime.text = title
    }

    private fun onAnimateCue(cue: Int?) {
        playExitAnimation()
    }

    private fun onRecordingStateChanged(isRecording: Boolean?) {
        // true plays the right-answer sound and false the wrong-answer sound; null plays nothing.
        when (isRecording) {
            true -> audioHelper?.playRightAnswer()
            false -> audioHelper?.playWrongAnswer()
            null -> {}
        }
    }

    private fun onFinishExerciseChanged(ret: Boolean?) {
        logEventActivity("finishExercise")
        // The finish event is logged for every emission, including null, which changes nothing
        // else.
        when (ret) {
            true -> {
                // On true, the result screen opens only if submitExercise returns a result, and
                // the activity finishes either way.
                viewModel.submitExercise()?.let {
                    ExerciseResultActivity.startFromExercise(this, it, exerciseType, category)
                }
                finish()
            }
            false -> {
                finish()
                InCompleteResultActivity.start(this)
            }
            null -> {}
        }
    }

    private fun onProgressChanged(it: Pair<Int, Int>) {
        // The pair's first value is the index and the second the total; each progress change also
        // moves the draft board to the next exercise.
        updateProgressUi(it.first, it.second)
        binding.draftBoard.nextExercise()
    }

    private fun onQuestionChanged(pair: Pair<OralQuestionVO, OralQuestionVO?>) {
        binding.focusItem.renderViews(pair.first, true)
        // The next question may be null, so an empty question object is rendered in the second
        // slot.
        binding.secondItem.renderViews(pair.second ?: OralQuestionVO(), false)
        logEventActivity("questionDisplay")
    }

    private fun onStateChanged(data: VgoStateData) {
        binding.stateView.refreshStateView(data)
        if (isContentState) {
            showVipMissionGuideIfNeed()
        }
    }

    companion object {
        /**
         * Sets no exercise_category, so screens started here run as NORMAL.
         */
        fun startExercise(
            c: Context,
            keyPointId: Long,
            origin: String,
            isTeenagerTrial: Boolean,
            exerciseType: ExerciseType,
            limit: Int
        ) {
            val intent = Intent(c, OralExerciseActivity::class.java).apply {
                putExtra("limit", limit)
                putExtra("origin", origin)
                putExtra("keypoint_id", keyPointId)
                putExtra("trial_exercise", isTeenagerTrial)
                putExtra("exercise_type", exerciseType)
            }
            c.startActivity(intent)
        }

        /**
         * The mission id travels in the extras that the repo factory receives, and the category is
         * fixed to VIP.
         */
        fun startMissionExercise(c: Context, missionId: Long, exerciseType: ExerciseType) {
            val intent = Intent(c, OralExerciseActivity::class.java).apply {
                putExtra("MISSION_ID", missionId)
                putExtra("exercise_category", ExerciseCategory.VIP)
                putExtra("exercise_type", exerciseType)
            }
            c.startActivity(intent)
        }
    }
}
