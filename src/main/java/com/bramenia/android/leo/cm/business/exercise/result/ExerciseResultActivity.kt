/*
 * Shows the result of an exercise. It either submits an exercise just finished or loads a past one
 * by its id, then lists the returned items in a RecyclerView under a title that fades in as the
 * list scrolls. The two companion starters put the extras that the lazy fields read: type,
 * category, page_from, and either a cache uri or an id. onCreate wires the views and listeners and
 * then starts the load. After that, three LiveData streams from the view model drive the list, the
 * loading, error and content states, and the dialogs shown after an upload. One
 * ResultBottomFactory, built from category and type, supplies the view model, the bottom bar and
 * the logger, so all three follow the same extras.
 */
package com.bramenia.android.leo.cm.business.exercise.result

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.exercise.ExerciseResult
import app.res2.MiscIds
import app.res2.StringResourceIds
import app.ui.binding2.ExerciseResultBinding
import com.vallenix.android.leo.utils.IModel
import com.vallenix.android.leo.utils.ModelMemoryCache
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.bind
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.cm.point.PointManager
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeResultDialog
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseActivity
import com.bramenia.android.leo.cm.business.exercise.continuous.ContinuousExerciseDialog
import com.bramenia.android.leo.cm.business.exercise.result.dialog.ExerciseResultDialog
import com.bramenia.android.leo.cm.business.exercise.result.model.ExerciseResultFrom
import com.bramenia.android.leo.cm.business.exercise.result.model.UploadSuccessResult
import com.bramenia.android.leo.cm.business.exercise.result.util.AudioPlayHelper
import com.bramenia.android.leo.cm.business.exercise.result.util.ResultBinder
import com.bramenia.android.leo.cm.business.exercise.result.util.ResultBottomFactory
import com.bramenia.android.leo.cm.business.exercise.result.util.ResultLogger
import com.bramenia.android.leo.cm.business.exercise.result.util.ResultProgressListener
import com.bramenia.android.leo.cm.business.exercise.result.util.ResultShareController
import com.bramenia.android.leo.cm.business.exercise.result.viewmodel.ExerciseResultState
import com.bramenia.android.leo.cm.business.exercise.exerciseTypeFrog
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logEventActivityWithDefault
import ui.adapter.MultiTypeAdapter

/**
 * @desc 做题结果页
 *
 * 结果页的数据来源有两种情况（通过 page_from 来区分）：
 *
 *  * 刚做完的结果，从前一个页面传递过来
 *  * 历史记录的，根据 exercise_id 加载
 */
class ExerciseResultActivity : BaseActivity(), ParamsFiller {

 /**
  * Falls back to VERTICAL when the extra is missing or is not an ExerciseType.
  */
 private val exerciseType: ExerciseType by lazy {
        (intent?.extras?.get("exercise_type") as? ExerciseType) ?: ExerciseType.VERTICAL
    }

    private val exerciseCategory: ExerciseCategory by lazy {
        (intent?.extras?.get("exercise_category") as? ExerciseCategory) ?: ExerciseCategory.NORMAL
    }

    /**
     * An empty value matches neither branch in loadExerciseData, so nothing is loaded or
     * submitted.
     */
    private val pageFrom: String by lazy {
        (intent?.extras?.get("page_from") as? String) ?: ""
    }

    /**
     * Looks up the result that startFromExercise put into ModelMemoryCache, using the uri extra as
     * the key. When the lookup yields null, loadExerciseData finishes the activity.
     */
    private val exerciseVO: IModel? by lazy {
        ModelMemoryCache.take<IModel>(intent.getParcelableExtra<Uri>("uri"))
    }

    /**
     * Lazy, so the extras are read only when the factory is first used. The view model, the bottom
     * bar and the logger all come from this one instance.
     */
    private val exerciseResultFactory: ResultBottomFactory by lazy {
        ResultBottomFactory.create(this, exerciseCategory, exerciseType)
    }

    private val viewModel: ExerciseResultState by lazy {
        exerciseResultFactory.createViewModel()
    }

    private val mAdapter: MultiTypeAdapter<BaseData> by lazy {
        ResultBottomFactory.createAdapterRegistry()
    }

    private val binding: ExerciseResultBinding by lazy {
        ExerciseResultBinding.inflate(layoutInflater)
    }

    private val bottomBarHelper: ResultBinder by lazy {
        // The bar is built into binding.bottomPlaceholder, which makes the binding inflate first
        // if it has not already.
        exerciseResultFactory.createBottomBar(this, binding.bottomPlaceholder)
    }
    private val frogHandler: ResultLogger by lazy {
        exerciseResultFactory.createLogger()
    }
    private val titleHelper: ResultProgressListener by lazy {
        // Held only as a ResultProgressListener: it is bound to the view model once and then
        // receives title alpha values through onProgress.
        ResultShareController(this, exerciseCategory)
    }

    private fun initRecyclerView() {
        setActivityStatusBarMode(true)
        binding.recyclerView.bind(mAdapter)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        // The load starts before the observers below are attached. LiveData hands its latest value
        // to an observer when it becomes active, so the first emission still reaches these
        // handlers.
        loadExerciseData()
        titleHelper.onBind(viewModel, exerciseType)
        viewModel.itemsLiveData.observe(this) {
            onExerciseListChanged(it)
        }
        viewModel.stateLiveData.observe(this) {
            onLoadStateChanged(it)
        }
        viewModel.uploadResultLiveData.observe(this) {
            onUploadSuccess(it)
        }
    }

    private fun initListener() {
        // Retry runs the same load path as the first attempt, including the finish when the cached
        // result is missing.
        binding.stateView.onRetry {
            loadExerciseData()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Sums dy over every scroll event, so it tracks how far the list has moved from where
            // it started.
            var scrollOffset: Long = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy
                val y = dpToPx(100)
                // 累计偏移保持不变，只把用于计算透明度的值限制在 [0, 100dp]
                val offset = scrollOffset.coerceAtLeast(0).coerceAtMost(y.toLong())
                // Example: if 100dp comes to 300px, an offset of 150 gives 0.5 and an offset of
                // 450 is clamped to 300, giving 1.0. A negative sum is clamped to 0, giving 0.
                val f = offset * 1f / y
                setTitleAlpha(f)
            }
        })
    }

    private fun onLoadStateChanged(state: EmptyState) {
        when (state) {
            is EmptyState.Loading -> {
                // Loading and Error force the title fully opaque. Success sets it back to
                // transparent so the scroll listener can fade it in again.
                setTitleAlpha(1F)
                binding.stateView.showLoading()
            }

            is EmptyState.Error -> {
                setTitleAlpha(1F)
                binding.stateView.showError()
            }

            is EmptyState.Success -> {
                setTitleAlpha(0F)
                binding.stateView.showContent()
            }
        }
    }

    private fun onUploadSuccess(result: UploadSuccessResult) {
        // Posted on every upload result, before any of the flags are checked.
        LiveEventBus.get<String>("on_exercise_upload_success").post("")
        if (result.showDialog) {
            // getOrShowDialog may return null; bindResult is then skipped.
            this.getOrShowDialog(ExerciseResultDialog::class.java, Bundle(), "")?.bindResult(
                viewModel.exerciseBatch,
                exerciseType,
                exerciseCategory
            )
        }
        if (result.showVipResultTip) {
            showVipResultTip()
        }
        // When this flag and showVipResultTip are both set, showCompleteTaskPoint runs twice.
        if (result.showChallengeDialog) {
            this.getOrShowDialog(ChallengeResultDialog::class.java, Bundle(), "")?.apply {
                // The rank list is null when the batch is not an ExerciseChallengeVO.
                setRankList((viewModel.exerciseBatch as? ExerciseChallengeVO)?.rankingVOList)
            }
            showCompleteTaskPoint()
        }
    }

    private fun onExerciseListChanged(list: List<BaseData?>?) {
        // Each emission replaces the whole list and redraws everything. It also logs a display
        // event and rebinds the bottom bar, so both happen once per emission, not once per screen.
        mAdapter.sourceItems = list
        mAdapter.notifyDataSetChanged()
        logDisplay()
        bindBottomBar()
    }

    private fun loadExerciseData() {
        // A just-finished exercise needs its cached result. Without it the activity finishes, and
        // finish also posts the finished event.
        if (pageFrom == ExerciseResultFrom.EXERCISE.from) {
            if (exerciseVO == null) {
                finish()
            } else {
                viewModel.submitExercise(exerciseVO ?: return)
            }
        } else if (pageFrom == ExerciseResultFrom.HISTORY.from) {
            // The id defaults to 0 when the extra is absent and is passed to the view model
            // through setTimestamp.
            val exerciseId = intent.getLongExtra("exercise_id", 0)
            viewModel.setTimestamp(exerciseId)
        }
    }

    private fun bindBottomBar() {
        bottomBarHelper.bind(viewModel)
    }

    private fun showVipResultTip() {
        showCompleteTaskPoint()
        // If the continuous-exercise dialog is shown, the pass sound waits until it is dismissed;
        // otherwise the sound plays at once.
        val dialog = ContinuousExerciseDialog.showIfDue(this)
        if (dialog == null) {
            AudioPlayHelper(this).observeLifecycle().playAudio(MiscIds.section_pass)
        } else {
            dialog.onDismiss = {
                AudioPlayHelper(this).observeLifecycle().playAudio(MiscIds.section_pass)
            }
        }
    }

    private fun logDisplay() {
        logEventActivityWithDefault("display")
    }

    fun showCompleteTaskPoint() {
        PointManager.postPointTask(
            this,
            PointTask.COMPLETE_EXERCISE,
            getString(StringResourceIds.coin_task_exercise)
        )
    }

    /**
     * setIfNull leaves in place any values already set in params. The logger then adds the result
     * fields taken from the view model.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "exerciseResultPage")
        params.setIfNull("viptype", VipManager.vip.vipStatus)
        params.setIfNull("ruletype", exerciseType.frogType)
        params.setIfNull("exercisetype", exerciseCategory.exerciseTypeFrog())
        frogHandler.logResult(viewModel, params)
    }

    private fun setTitleAlpha(f: Float) {
        titleHelper.onProgress(f)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 with RESULT_OK checks again whether the continuous-exercise dialog
        // is due.
        if (101 == requestCode && Activity.RESULT_OK == resultCode) {
            ContinuousExerciseDialog.showIfDue(this@ExerciseResultActivity)
        }
    }

    override fun onBackPressed() {
        // For challenges, a back press may start ContinuousExerciseActivity before this activity
        // closes.
        if (exerciseCategory == ExerciseCategory.CHALLENGE) {
            ContinuousExerciseActivity.startIfDue(this@ExerciseResultActivity)
        }
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Posted after super.finish on every path, including the early finish when the cached
        // result is missing.
        LiveEventBus.get<String>("on_exercise_result_finished").post("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set first, so the adapter and listeners attach to the inflated
        // views. The view model is initialised last, so the load starts once retry and scroll
        // handling are in place.
        setContentView(binding.root)
        initRecyclerView()
        initListener()
        initViewModel()
    }

    companion object {

        /**
         * 从刚结束的做题界面进入
         * @param exerciseVO 通过[ModelMemoryCache]缓存后，以 uri 作为参数传递到下一个界面
         */
        fun startFromExercise(
            context: Context,
            exerciseVO: ExerciseResult,
            exerciseType: ExerciseType,
            exerciseCategory: ExerciseCategory
        ) {
            // put returns the cache key, which is sent as the uri extra and read back by
            // exerciseVO.
            ModelMemoryCache.put(exerciseVO).let {
                context.startActivity(
                    Intent(context, ExerciseResultActivity::class.java).also { intent ->
                        intent.putExtra("uri", it)
                        intent.putExtra("exercise_type", exerciseType)
                        intent.putExtra("exercise_category", exerciseCategory)
                        intent.putExtra("page_from", ExerciseResultFrom.EXERCISE.from)
                    })
            }
        }

        /**
         * 从做题历史进入
         */
        fun startFromHistory(
            context: Context,
            exerciseId: Long,
            exerciseType: ExerciseType,
            exerciseCategory: ExerciseCategory = ExerciseCategory.NORMAL
        ) {
            // No cached model is involved here: the history path sends only the id, and
            // loadExerciseData passes it on to the view model.
            context.startActivity(
                Intent(context, ExerciseResultActivity::class.java).also { intent ->
                    intent.putExtra("exercise_id", exerciseId)
                    intent.putExtra("page_from", ExerciseResultFrom.HISTORY.from)
                    intent.putExtra("exercise_type", exerciseType)
                    intent.putExtra("exercise_category", exerciseCategory)
                })
        }
    }
}
