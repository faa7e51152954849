/*
 * Runs a timed hundred-table exercise: a grid of cells in a RecyclerView and a handwriting board
 * on which the child writes the value of the selected cell. The activity builds a view model from
 * the intent extras, calls fetchData, then reacts to its LiveData: cell lists rebuild the grid,
 * each new question gives the recognizer its expected answer, and a content state starts the chain
 * of VIP guide, exercise guide, ReadyGo and timer. Cell taps and recognition results go back to
 * the view model. The loading LiveData ends the screen, leading either to the result page or to
 * the incomplete page. Pause and resume stop the timer and show the pause dialog.
 */
package com.bramenia.android.leo.cm.business.exercise.hundred.practice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.R
import app.ui.binding2.ActivityHundredTableExerciseBinding
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.applyVisibility as setVisible
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseGuideDialog
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.InCompleteResultActivity
import com.bramenia.android.leo.cm.business.exercise.hundred.HundredTableCellProvider
import com.bramenia.android.leo.cm.business.exercise.knowledge.VipMissionExerciseGuideDialog
import com.bramenia.android.leo.cm.business.exercise.practice.ExerciseAudioHelper
import com.bramenia.android.leo.cm.business.exercise.practice.ExercisePauseDialog
import com.bramenia.android.leo.cm.business.exercise.practice.HundredScriptRecognizeHelper
import com.bramenia.android.leo.cm.business.exercise.practice.ReadyGoDialog
import com.bramenia.android.leo.cm.business.exercise.repo.ExerciseRepoFactory
import com.bramenia.android.leo.cm.business.exercise.repo.HundredTablesExerciseRepo
import com.bramenia.android.leo.cm.business.exercise.result.ExerciseResultActivity
import com.bramenia.android.leo.cm.business.exercise.exerciseTypeFrog
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.config.bindStateBackButtons
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickActivityWithDefault
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import com.bramenia.android.vgo.easylogger.logEventFragment
import com.bramenia.android.vgo.stateview.StateViewStatus
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import exercise.ExerciseIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HundredTableExerciseActivity : BaseActivity(), ParamsFiller {

    private var audioHelper: ExerciseAudioHelper? = null
    private var isInForeground = false

    /**
     * The factory builds the repo from the intent extras and exerciseType. The safe cast hands the
     * view model null when the repo is not a HundredTablesExerciseRepo.
     */
    private val viewModel by viewModels<HundredTableExerciseViewModel> {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                val repo =
                    ExerciseRepoFactory.createRepoFromBundle<HundredTablesQuestionVO>(
                        intent?.extras,
                        exerciseType
                    ) as? HundredTablesExerciseRepo
                return HundredTableExerciseViewModel(repo) as T
            }
        }
    }

    /**
     * Only HundredTableCell is registered, so every item in the cell list must be of that type.
     */
    private val adapter by lazy {
        MultiTypeAdapter<BaseData>(
            AdapterBuilder()
                .register(HundredTableCell::class.java, HundredTableCellProvider())
        )
    }
    /**
     * Falls back to 0 when there is no intent or no extra, as with startVipMission, which never
     * puts keypoint_id.
     */
    private val keypointId by lazy {
        intent?.getLongExtra("keypoint_id", 0L) ?: 0L
    }
    /**
     * Any extra that is missing or not a Long gives 0.
     */
    private val challengeId by lazy {
        intent?.extras?.get("CHALLENGE_ID") as? Long ?: 0L
    }

    private val binding by lazy { ActivityHundredTableExerciseBinding.inflate(layoutInflater) }

    /**
     * A single lazy instance lets setupRecyclerView remove and re-add the same listener on every
     * cell update without stacking duplicates.
     */
    private val itemTapListener by lazy { ItemTapListener(binding.recyclerView, this) }

    /**
     * start() puts no category extra, so launches through it fall back to NORMAL.
     */
    private val category by lazy {
        intent?.extras?.get("exercise_category") as? ExerciseCategory ?: ExerciseCategory.NORMAL
    }

    private val exerciseType by lazy {
        intent?.extras?.get("exercise_type") as? ExerciseType ?: ExerciseType.HUNDRED_FIVE
    }

    /**
     * The keypoint id is chosen by category: NORMAL uses the intent extra, VIP asks ExerciseIds,
     * and CHALLENGE uses the challenge extra. Because each key uses setIfNull, values the caller
     * already set are kept.
     */
    override fun fillParams(params: LoggerParams) {
        val id = when (category) {
            ExerciseCategory.NORMAL -> keypointId
            ExerciseCategory.VIP -> ExerciseIds.vipKeypointId(viewModel)
            ExerciseCategory.CHALLENGE -> challengeId
        }
        params.setIfNull("page_name", "exercisePage")
            .setIfNull("ruletype", exerciseType.frogType)
            .setIfNull("keypointid", listOf(id))
            .setIfNull("viptype", VipManager.vip.vipStatus)
            .setIfNull("exerciseid", ExerciseIds.exerciseId(viewModel))
            .setIfNull("exercisetype", category.exerciseTypeFrog()).setIfNull("subRuletype", listOf(-1))
    }

    private val errorColor = Color.parseColor("#FF6539")

    /**
     * System back finishes the screen only while the state view is visible. In every other case
     * the press is swallowed, and leaving goes through ivBack and the pause dialog.
     */
    override fun onBackPressed() {
        if (binding.stateView.visibility == View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setActivityStatusBarMode(darkIcons = true)
        // Set before the first onResume, so opening the screen does not show the pause dialog.
        isInForeground = true

        initView()

        audioHelper = ExerciseAudioHelper(this)
        observeViewModel()
        // Fetching comes after the observers are attached, so the first state and cell emissions
        // reach this activity.
        viewModel.fetchData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The recognizer and the timer are stopped when the screen goes away, and the audio is
        // released.
        scriptHelper.destroy()
        viewModel.pauseTimer()
        audioHelper?.release()
    }

    override fun onPause() {
        super.onPause()
        // Clearing isInForeground here lets the next onResume know the user left the screen.
        viewModel.pauseTimerIfRunning()
        isInForeground = false
    }

    override fun onResume() {
        super.onResume()
        // For example, after the app is sent to the background during the exercise, it comes back
        // with content shown and isInForeground false, so the pause dialog appears. Before content
        // loads, no dialog is shown.
        if (isContentShown && !isInForeground) {
            showPauseDialog()
        }
    }

    /**
     * Every cell takes one span, so each row holds exactly gridSize cells. With a grid size of 10,
     * the 100 cells fill 10 rows.
     */
    private class GridSpanLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int) = 1
    }

    /**
     * This runs on every cellsLiveData emission. It recreates the layout manager with the current
     * gridSize and re-registers the tap listener.
     */
    private fun setupRecyclerView() {
        val layoutManager = GridLayoutManager(this, viewModel.gridSize)
        layoutManager.spanSizeLookup = GridSpanLookup()

        val rv = binding.recyclerView

        rv.bind(adapter, layoutManager)

        rv.removeOnItemTouchListener(itemTapListener)
        rv.addOnItemTouchListener(itemTapListener)

        // 边框
        val bg = GradientDrawable()
        // The border is a 2dp rounded stroke drawn behind the grid.
        val backgroundStroke = StrokeStyle(dpToPx(2), "#C5F1FF")
        bg.setStroke(
            backgroundStroke.width,
            Color.parseColor(backgroundStroke.color),
            backgroundStroke.dashWidth,
            backgroundStroke.dashGap
        )
        bg.cornerRadius = dpToPxFloat(16f)
        rv.background = bg
        val padding = dpToPx(2)
        // The padding equals the stroke width, so the cells sit inside the border instead of
        // covering it.
        rv.setPadding(padding, padding, padding, padding)
    }

    /**
     * Every touch event is fed to a GestureDetector, and false is returned so the RecyclerView
     * still scrolls normally. Only a single tap under a child view is turned into an adapter
     * position for the view model.
     */
    private class ItemTapListener(
        private val recyclerView: RecyclerView,
        private val activity: HundredTableExerciseActivity,
    ) : RecyclerView.OnItemTouchListener {

        private val gestureDetector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                e?.let {
                    val childView = recyclerView.findChildViewUnder(it.x, it.y)
                    if (childView != null) {
                        val childLeft = childView.left
                        val childTop = childView.top
                        val position = recyclerView.getChildAdapterPosition(childView)

                        activity.viewModel.onCellClicked(position)
                    }
                }
                // The tap is not reported as consumed, so other handlers still see the gesture.
                return false
            }
        })

        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }

        override fun onTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ) {
        }

        override fun onRequestDisallowInterceptTouchEvent(
            disallowIntercept: Boolean
        ) {
        }
    }

    /**
     * The helper is bound to the scriptBoard view from the lazily inflated binding.
     */
    private val scriptHelper by lazy {
        HundredScriptRecognizeHelper(binding.scriptBoard)
    }

    private fun initScriptBoard() {
        binding.scriptBoard.isAcceptInput = true
        // Each recognition result is passed to the view model together with the board's strokes. A
        // correct answer clears the board, blocks input for 100 ms, then advances to the next
        // cell. A wrong answer repaints the strokes in errorColor and blocks input for 300 ms,
        // then clears the board and restores black ink.
        scriptHelper.setResultCallback { success, r ->
            LOG.logInfo("leo-debug", "success=$success,r=$r")
            if (success) {
                // The strokes are read before clear() on the next lines, which would otherwise
                // empty them.
                viewModel.handleRecognizeResult(success, r, binding.scriptBoard.strokes)
                audioHelper?.playRightAnswer()
                binding.scriptBoard.clear()

                // This runs in the view model's scope, so the delay is tied to the view model's
                // lifetime rather than the view's.
                viewModel.viewModelScope.launch {
                    setEventMaskVisible(false)
                    delay(100)
                    setEventMaskVisible(true)

                    viewModel.moveToNextCell()
                }
            } else {
                viewModel.handleRecognizeResult(success, r, binding.scriptBoard.strokes)
                audioHelper?.playWrongAnswer()

                viewModel.viewModelScope.launch {
                    setEventMaskVisible(false)

                    binding.scriptBoard.paint.color = errorColor
                    binding.scriptBoard.invalidate()

                    delay(300)
                    binding.scriptBoard.clear()
                    binding.scriptBoard.paint.color = Color.BLACK
                    setEventMaskVisible(true)
                }
            }
        }
    }

    private fun initView() {
        // Besides showing the pause dialog, the back button pauses the timer and plays the click
        // sound.
        binding.ivBack.setOnClickListener {
            logClickActivityWithDefault("back")
            showPauseDialog()
            viewModel.pauseTimerIfRunning()
            audioHelper?.playClick()
        }

        // 描边
        val shape = GradientDrawable()
        val backgroundStroke = StrokeStyle(dpToPx(2), "#C5F1FF")
        shape.setStroke(
            backgroundStroke.width,
            Color.parseColor(backgroundStroke.color),
            backgroundStroke.dashWidth,
            backgroundStroke.dashGap
        )
        // 圆角
        shape.cornerRadius = dpToPxFloat(16f)
        // A white fill goes behind the writing-area hint, with the same 2dp border and 16dp
        // corners as the grid.
        shape.setColor(Color.parseColor("#ffffff"))
        binding.writeAreaHint.background = shape

        initScriptBoard()
        // 单独给item 点击反馈，需要消耗事件
        binding.eventMask.setOnClickListener { }

        // The star progress bar appears only in the VIP category.
        binding.starProgress.setVisible(category == ExerciseCategory.VIP)

        binding.ivResetScript.setOnClickListener {
            scriptHelper.reset()
        }

        // Retry from an error state simply fetches again.
        binding.stateView.onRetry {
            viewModel.fetchData()
        }
        binding.stateView.bindStateBackButtons()
    }

    private fun observeViewModel() {
        // Each emission replaces all items and redraws the whole grid.
        viewModel.cellsLiveData.observe(this) {
            setupRecyclerView()

            adapter.setSourceItems(it)

            adapter.notifyDataSetChanged()
        }
        viewModel.timeTextLiveData.observe(this) {
            binding.tvTime.text = it
        }
        viewModel.stateLiveData.observe(this) {
            // Every emission whose status is CONTENT starts the guide chain again.
            binding.stateView.refreshStateView(it)

            if (isContentShown) {
                showVipMissionGuideIfNeeded()
            }
        }
        // A true value sets the star progress to answered out of answered, which fills the bar. It
        // then submits, opens the result screen if submitAnswer returned a result, and finishes. A
        // false value finishes and opens the incomplete page. A null value only logs the event.
        viewModel.loadingLiveData.observe(this) {
            logEventActivityWithDefault("finishExercise")
            if (it == true) {
                binding.starProgress.updateProgress(viewModel.countAnswered(), viewModel.countAnswered())
                val result = viewModel.submitAnswer()
                if (result != null) {
                    ExerciseResultActivity.startFromExercise(this, result, exerciseType, category)
                }
                finish()
            } else if (it == false) {
                finish()
                InCompleteResultActivity.start(this)
            }
        }
        viewModel.questionLiveData.observe(this) {
            vo ->
            if (vo != null) {
                // The expected answer for the current question is the single candidate given to
                // the recognizer. The list is then redrawn to reflect the new question.
                val ans = viewModel.answer
                LOG.logInfo("leo-debug", "ans=$ans")
                scriptHelper.setResults(listOf(ans))
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Reached from the pause dialog's confirm button; it resumes the timer paused by onPause or by
     * the back button.
     */
    private fun continueExercise() {
        logClickActivityWithDefault("continue")
        audioHelper?.playClick()
        viewModel.resumeTimer()
    }

    private fun quitExercise() {
        logClickActivityWithDefault("quit")
        audioHelper?.playClick()
        finish()
    }

    /**
     * Selects the first cell and unblocks input, then shows ReadyGo. The timer and the start logs
     * fire only when its animation ends. If getOrShowDialog returns null, the timer is not
     * started.
     */
    private fun startReadyGo() {
        audioHelper?.playReadyGo()
        viewModel.selectFirstCell()

        setEventMaskVisible(true)
        this.getOrShowDialog(ReadyGoDialog::class.java,
            Bundle(),
            ""
        )?.apply {
            onAnimationEnd = {
                logEventFragment("beginExercise") {
                    setIfNull("keypointid", listOf(ExerciseIds.keypointId(viewModel)))
                }
                logEventFragment("questionDisplay") {
                    setIfNull("qrank", 1)
                }

                viewModel.startTimer()
            }
        }
    }

    private fun showGuideIfNeeded() {
        // The guide appears at most once. The flag is cleared as soon as the dialog is obtained,
        // and dismissing the guide continues to ReadyGo.
        if (CheckMathDataStore.shouldShowHundredTableGuide) {
            val bundle = Bundle().apply {
                putInt("id", R.raw.exercise_guide_100)
            }
            this.getOrShowDialog(ExerciseGuideDialog::class.java,
                bundle,
                ""
            )?.apply {
                CheckMathDataStore.shouldShowHundredTableGuide = false
                onDismiss = {
                    startReadyGo()
                }
            }
        } else {
            startReadyGo()
        }
    }

    /**
     * Cancel quits the exercise and confirm resumes it. The return value is always true.
     */
    private fun showPauseDialog(): Boolean {
        this.getOrShowDialog(ExercisePauseDialog::class.java,
            Bundle().apply {
                putString(
                    "message",
                    getString(R.string.hundred_grid_encourage_toast)
                )
            },
            ""
        )?.apply {
            onCancelClick = {
                quitExercise()
            }
            onConfirmClick = {
                continueExercise()
            }
        }
        return true
    }

    /**
     * VIP exercises first show the mission guide, whose callback continues to the regular guide.
     */
    private fun showVipMissionGuideIfNeeded() {
        if (category == ExerciseCategory.VIP) {
            VipMissionExerciseGuideDialog.show(this) {
                showGuideIfNeeded()
            }
        } else {
            showGuideIfNeeded()
        }
    }

    /**
     * The argument is inverted: true hides the mask and false shows it. While the mask is shown,
     * its empty click listener absorbs touches meant for the grid and the board.
     */
    private fun setEventMaskVisible(visible: Boolean) {
        binding.eventMask.setVisible(!visible)
    }

    /**
     * False while nothing has been emitted yet.
     */
    private val isContentShown: Boolean
        get() = viewModel.stateLiveData.value?.status == StateViewStatus.CONTENT

    companion object {
        /**
         * Puts the type, trial flag and keypoint id in the intent. No category is set, so the
         * screen runs as NORMAL.
         */
        fun start(context: Context, keypointId: Long, exerciseType: ExerciseType, isTrial: Boolean) {
            val intent = Intent(context, HundredTableExerciseActivity::class.java)
            intent.putExtra("exercise_type", exerciseType)
            intent.putExtra("trial_exercise", isTrial)
            intent.putExtra("keypoint_id", keypointId)
            context.startActivity(intent)
        }

        /**
         * Puts the mission id, the VIP category and the type in the intent. fillParams then takes
         * the keypoint id from ExerciseIds rather than from an extra.
         */
        fun startVipMission(
            c: Context,
            exerciseType: ExerciseType,
            missionId: Long
        ) {
            val intent = Intent(c, HundredTableExerciseActivity::class.java)
            intent.putExtra("MISSION_ID", missionId)
            intent.putExtra(
                "exercise_category",
                ExerciseCategory.VIP
            )
            intent.putExtra("exercise_type", exerciseType)
            c.startActivity(intent)
        }
    }

}
