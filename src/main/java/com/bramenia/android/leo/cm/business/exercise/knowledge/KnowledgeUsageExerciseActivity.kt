/*
 * Runs a knowledge-usage exercise whose questions are shown in a web page, with a native draft
 * board and native audio alongside it. The activity starts in one of two ways. With origin 1, an
 * exercise batch is passed through ModelMemoryCache. With origin 0, a mission id is passed, and
 * the view model loads the data for it. Both paths end in initWebView, which registers the web
 * commands and loads the exercise URL. Once the page loads for a mission, a chain of guide dialogs
 * leads to the ReadyGo dialog, which starts the background music and the page timer. questionData
 * is written by a web command and read by both loggers.
 */
package com.bramenia.android.leo.cm.business.exercise.knowledge

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import app.res.ViewIds
import app.res2.MiscIds
import app.ui.binding2.KnowledgeUsageExerciseBinding
import com.vallenix.android.leo.utils.ModelMemoryCache
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solar.recyclerview.EmptyState
import com.bramenia.android.cm.webappcommand.CommandRegistry
import com.bramenia.android.cm.webappcommand.GetVipStatusCommand
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.basewebapp.bindWebUI
import com.bramenia.android.leo.cm.business.exercise.ExerciseCategory
import com.bramenia.android.leo.cm.business.exercise.ExerciseGuideDialog
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.ExerciseUrls
import com.bramenia.android.leo.cm.business.exercise.model.ExerciseBatchVO
import com.bramenia.android.leo.cm.business.exercise.practice.DraftBoard
import com.bramenia.android.leo.cm.business.exercise.practice.ExerciseAudioHelper
import com.bramenia.android.leo.cm.business.exercise.practice.FallbackRecognizeStrategy
import com.bramenia.android.leo.cm.business.exercise.practice.ReadyGoDialog
import com.bramenia.android.leo.cm.business.exercise.repo.MissionExerciseVO
import com.bramenia.android.leo.cm.business.exercise.exerciseTypeFrog
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore
import com.bramenia.android.leo.cm.config.bindStateBackButtons
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.loggerModel
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp

class KnowledgeUsageExerciseActivity : BaseActivity(), ParamsFiller {

    companion object Launcher {

        /**
         * The batch is not put into the Intent itself. It is stored in ModelMemoryCache, and the
         * key that put returns travels as the "uri" extra, which exerciseBatch later reads back.
         */
        fun start(c: Context, index: Int, exerciseBatchVO: ExerciseBatchVO) {
            val intent = Intent(c, KnowledgeUsageExerciseActivity::class.java).apply {
                putExtra("index", index)
                putExtra("origin", 1)
                putExtra(
                    "uri",
                    ModelMemoryCache.put(exerciseBatchVO)
                )
            }
            c.startActivity(intent)
        }

        /**
         * No "index" extra is set here, so the index property falls back to 0 for mission
         * launches.
         */
        fun startWithMission(c: Context, missionId: Long) {
            val intent = Intent(c, KnowledgeUsageExerciseActivity::class.java).apply {
                putExtra("MISSION_ID", missionId)
                putExtra("origin", 0)
            }
            c.startActivity(intent)
        }
    }

    /**
     * Keeps the draft board controller visible at all times and returns null for no-draft areas,
     * so no regions are excluded.
     */
    class DraftBoardConfig : DraftBoard.IConfig {
        override fun isControllerVisible(): Boolean {
            return true
        }

        override fun getNoDraftAreas(): List<Rect>? = null
    }

    private val webView by lazy { findViewById<BaseWebApp>(ViewIds.web_view) }

    private val viewModel: KnowledgeUsageExerciseViewModel by viewModels()
    /**
     * The safe cast means a missing extra, or one of another type, gives 0L rather than throwing.
     */
    private val missionId: Long by lazy {
        intent?.extras?.get("MISSION_ID") as? Long ?: 0L
    }

    private val origin: Int by lazy {
        intent?.extras?.get("origin") as? Int ?: 0
    }

    /**
     * Only start puts this extra, so it stays 0 for startWithMission. It is passed to the exercise
     * URL together with origin.
     */
    private val index: Int by lazy {
        intent?.extras?.get("index") as? Int ?: 0
    }

    /**
     * Because the property is lazy, the cache lookup runs at most once for each activity instance,
     * using the key stored by start.
     */
    private val exerciseBatch: ExerciseBatchVO? by lazy {
        ModelMemoryCache.take<ExerciseBatchVO>(
            intent.getParcelableExtra<Uri?>(
                "uri"
            )
        )
    }

    /**
     * Stays null until the page reports a question through
     * KnowledgePracticeSetCurrentQuestionCommand. The loggers read it, so their keypoint,
     * subRuleType and qrank values are null before that happens.
     */
    private var questionData: KnowledgeUsageQuestionH5Data? = null

    private val recognitionHelper by lazy { FallbackRecognizeStrategy(this) }
    private val audioHelper by lazy { ExerciseAudioHelper(this) }

    private val binding by lazy { KnowledgeUsageExerciseBinding.inflate(layoutInflater) }

    private fun initView() {
        setActivityStatusBarMode(true)
        // origin 1: launched with an exercise batch; otherwise the mission is loaded by id
        if (origin == 1) {
            // The "== true" check sends a null batch down the same finish path as an invalid one.
            if (exerciseBatch?.isValid() == true) {
                this.initWebView(MissionExerciseVO(1, exerciseBatch))
            } else {
                finish()
            }
        } else {
            // Retry reloads with the same mission id. The result comes back through the observers
            // set up in observeViewModel.
            viewModel.loadData(missionId)
            binding.stateView.onRetry {
                viewModel.loadData(missionId)
            }
        }
        binding.stateView.bindStateBackButtons()

        binding.draftBoard.run {
            setConfig(DraftBoardConfig())
            // This logger adds the current question's keypoint and subRuleType to events coming
            // from the draft board.
            loggerModel = (object : ParamsFiller {
                override fun fillParams(params: LoggerParams) {
                    params.setIfNull("keypointid", questionData?.keypointId)
                        .setIfNull("subRuletype", questionData?.subRuleType)
                }
            })
        }

        binding.draftBoard.setAcceptInput(true)

    }

    private fun observeViewModel() {
        viewModel.loadState.observe(this) { state ->
            when (state) {
                is EmptyState.Loading -> binding.stateView.showLoading()
                is EmptyState.Error -> binding.stateView.showError()
                is EmptyState.Success -> binding.stateView.showContent()
                else -> {}
            }
        }

        // Null emissions are ignored, so the web view is only set up once real mission data
        // arrives.
        viewModel.missionExerciseData.observe(this) {
            initWebView(it ?: return@observe)
        }
    }

    private fun initWebView(missionExerciseData: MissionExerciseVO) {
        // The commands are registered on the web view before the URL is loaded, within the same
        // call. The set-current-question command writes questionData, and the refresh command acts
        // on the draft board.
        CommandRegistry.newBuilder(webView)
            .addCommand(FetchQuestionCommand(missionExerciseData))
            .addCommand(
                KnowledgePracticeSubmitQuestionCommand(
                    viewModel
                )
            )
            .addCommand(RecognizeChirographyCommand(recognitionHelper))
            .addCommand(StayWindowCommand(audioHelper))
            .addCommand(PlayAudioCommand(audioHelper))
            .addCommand(GetVipStatusCommand())
            .addCommand(KnowledgePracticeSetCurrentQuestionCommand { questionData = it })
            .addCommand(KnowledgePracticeRefreshBoardCommand(binding.draftBoard))
            .build()
        // The page URL depends on both index and origin. Mission launches therefore always use
        // index 0.
        webView.loadUrl(ExerciseUrls.getVipExerciseUrl(index, origin))
        webView.bindWebUI {
            bindStateView(binding.stateView)
            bindLifecycle()
            // On each successful load the guide chain runs only for origin 0. Batch launches never
            // reach the guides or ReadyGo from here.
            setOnLoadSuccessListener {
                maybeShowVipGuide()
            }
        }
    }

    private fun maybeShowVipGuide() {
        if (origin == 0) {
            showVipMissionGuide()
        }
    }

    /**
     * The ReadyGo sound starts right away. The background music and the page's
     * knowledgePractice_Timer function wait for the dialog's animation to end. If getOrShowDialog
     * returns null, no callback is attached, and neither of them starts from here.
     */
    private fun showReadyGo() {
        audioHelper.playReadyGo()
        this@KnowledgeUsageExerciseActivity.getOrShowDialog(
            ReadyGoDialog::class.java, Bundle(), ""
        )?.let { dialog ->
            dialog.onAnimationEnd = {
                audioHelper.startBgm()
                webView.loadUrl("javascript:window.knowledgePractice_Timer();")
            }
        }
    }

    /**
     * The flag is cleared only when a dialog is returned, so the guide appears once. ReadyGo
     * follows on dismissal. If no dialog comes back, the flag stays set and ReadyGo is not shown.
     */
    private fun showGuideIfNeed() {
        if (CheckMathDataStore.shouldShowKnowledgeUsageGuide) {
            val arg = Bundle().apply {
                putInt("id", MiscIds.exercise_guide_knowledge_usage)
            }
            this.getOrShowDialog(
                ExerciseGuideDialog::class.java,
                arg,
                ""
            )?.let { dialog ->
                CheckMathDataStore.shouldShowKnowledgeUsageGuide = false
                dialog.onDismiss = {
                    showReadyGo()
                }
            }

        } else {
            showReadyGo()
        }
    }

    /**
     * This runs after the VIP mission guide finishes. If the question type groups contain 61 or
     * 127, the knowledge-usage guide comes first. Otherwise, including when the groups are null,
     * the flow goes straight to ReadyGo.
     */
    private fun showVipMissionGuide() {
        VipMissionExerciseGuideDialog.show(this) {
            val groups = viewModel.questionTypeGroups
            if (groups?.contains(61) == true || groups?.contains(127) == true) {
                showGuideIfNeed()
            } else {
                showReadyGo()
            }
        }
    }

    /**
     * These page-level logging parameters come mostly from the view model. When the view model has
     * no question type groups, subRuletype is logged as listOf(-1).
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "exercisePage")
            .setIfNull("viptype", VipManager.vip.vipStatus)
            .setIfNull("keypointid", viewModel.knowledgePointIds)
            .setIfNull("ruletype", ExerciseType.KNOWLEDGE_USAGE.frogType)
            .setIfNull("subRuletype", viewModel.questionTypeGroups ?: listOf(-1))
            .setIfNull("exerciseid", viewModel.missionExerciseId)
            .setIfNull(
                "exercisetype",
                ExerciseCategory.VIP.exerciseTypeFrog()
            )
            .setIfNull("qrank", questionData?.qRank)
    }

    // Back is only handled while the state view is showing
    override fun onBackPressed() {
        // While the content is showing, back presses are swallowed, so the user cannot leave the
        // exercise with the back key.
        if (binding.stateView.visibility == android.view.View.VISIBLE) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observeViewModel()
    }

    override fun onDestroy() {
        // The audio and recognition helpers are released before super.onDestroy, while the
        // activity they were created with still exists.
        audioHelper.release()
        recognitionHelper.release()
        super.onDestroy()
    }

}
