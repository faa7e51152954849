/*
 * Hosts the challenge detail screen. It builds a ChallengeDetailViewModel from the launching
 * Intent and renders the state it publishes: page state, which start or detail fragment to show,
 * whether to log exposure, and creator-only controls. One-off events from the ViewModel become
 * toasts, loading indicators, dialogs or navigation. Taps on the retry view, and a global
 * upload-success bus event, send a Loading action back to the ViewModel. The public methods open
 * dialogs or the nickname step, using whatever state the ViewModel holds at that moment.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.challenge.NicknameConfirmDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.ShareChallengeDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.create.CreateCompleteDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment.ChallengeDetailFragment
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment.CreatorStartFragment
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment.MemberStartFragment
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment.SetEndTimeDialog
import com.bramenia.android.leo.cm.business.exercise.challenge.preview.ChallengePreviewActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankActivity
import com.vallenix.android.leo.commonview.util.hideActivityLoading
import com.vallenix.android.leo.commonview.util.showActivityLoading
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.setPageState
import com.vallenix.android.leo.utils.getOrShowDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEventActivity
import app.ui.binding2.ChallengeDetailBinding
import res.R
import util.ToastUtils
import livedata.observeEvent
import livedata.observeState

/**
 * 挑战详情页面 Activity
 * 展示挑战详情，处理状态变化
 */
class ChallengeDetailActivity : BaseActivity(), ParamsFiller {

    /**
     * Inflated lazily on first access, which happens in onCreate's setContentView, so every later
     * use of binding reaches the same view tree.
     */
    private val binding by lazy { ChallengeDetailBinding.inflate(layoutInflater) }

    /**
     * The factory runs only when this activity's ViewModelStore has no instance yet. After a
     * configuration change the existing ViewModel is reused, so it keeps the Intent from its first
     * creation.
     */
    private val viewModel by viewModels<ChallengeDetailViewModel> {
        // ViewModel 需要 Intent 构造
        object : ViewModelProvider.Factory {
            /**
             * The cast is unchecked because the factory ignores aClass and always builds a
             * ChallengeDetailViewModel.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                // Passing the whole Intent lets the ViewModel get the extras set by start or
                // startWithPinCode.
                return ChallengeDetailViewModel(intent) as T
            }
        }
    }


    /**
     * Both launchers target this activity. start sends an id and a create-complete flag, while
     * startWithPinCode sends only a pin code, so the other extras are absent.
     */
    companion object Launcher {
        /**
         * 启动挑战详情页面
         * @param context 上下文
         * @param challengeId 挑战ID
         * @param fromCreate 是否显示创建完成弹窗
         */
        fun start(context: Context, challengeId: Long, fromCreate: Boolean = false) {
            val intent = Intent(context, ChallengeDetailActivity::class.java)
            intent.putExtra("CHALLENGE_ID", challengeId)
            intent.putExtra("show_create_complete", fromCreate)
            context.startActivity(intent)
        }

        /**
         * 启动挑战详情页面（通过挑战码加入）
         * @param context 上下文
         * @param pinCode 挑战码
         */
        fun startWithPinCode(context: Context, pinCode: String) {
            val intent = Intent(context, ChallengeDetailActivity::class.java)
            intent.putExtra("PIN_CODE", pinCode)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initViewModel()
        initListener()
    }

    /**
     * Before any state exists, only page_name is added. status is true unless challengeVo.ended is
     * exactly true. For example, a missing challengeVo gives ended == true as false, so status is
     * true.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "challengeDetailPage")
        viewModel.state.value?.let { state ->
            params.setIfNull("ruletype", state.challengeVo?.exerciseType)
            params.setIfNull("challengeid", state.challengeId)
            params.setIfNull("status", !(state.challengeVo?.ended == true))
        }
    }

    override fun onResume() {
        super.onResume()
        // Exposure is logged on resume only once challenge details are loaded. Before that, the
        // displayed observer below covers the first display.
        viewModel.state.value?.let { state ->
            if (state.challengeVo != null) {
                // 页面曝光日志
                logEventActivity("display")
            }
        }

    }

    /**
     * 初始化 ViewModel
     */
    private fun initViewModel() {
        val state = viewModel.state
        // Each observeState call watches a single property of ChallengeDetailState and updates
        // only the matching part of the screen.
        state.observeState(this, ChallengeDetailState::pageState) { pageState ->
            binding.stateView.setPageState(pageState)
        }
        // A null page leaves the current fragment in place.
        state.observeState(this, ChallengeDetailState::curPage) { page ->
            page?.let { showPage(it) }
        }
        state.observeState(this, ChallengeDetailState::displayed) { displayed ->
            if (displayed) {
                logEventActivity("display")
            }
        }
        // The header's right text is the preview entry, visible only to the creator. If the header
        // has no such view, nothing changes.
        state.observeState(this, ChallengeDetailState::isCreator) { isCreator ->
            binding.headerView.getRightTextView()?.applyVisibility(isCreator)
        }

        // 事件处理
        viewModel.items.observeEvent(this) { event ->
            when (event) {
                is ChallengeDetailEvent.ShowToast -> {
                    // The observeEvent branches turn ViewModel events into UI actions. This when
                    // lists every event type the activity handles.
                    ToastUtils.show(event.message)
                }

                is ChallengeDetailEvent.NavigateBack -> {
                    finish()
                }

                is ChallengeDetailEvent.Refresh -> {
                    startChallenge()
                }

                is ChallengeDetailEvent.Dismiss -> {
                    this.showActivityLoading()
                }

                is ChallengeDetailEvent.Finish -> {
                    this.hideActivityLoading()
                }
                is ChallengeDetailEvent.Retry -> {
                    navigateToRank()
                }

                is ChallengeDetailEvent.Error -> {
                    showCreateCompleteDialog()
                }
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // A retry from the error or empty state starts the same Loading action used for the first
        // load.
        binding.stateView.onRetry {
            viewModel.dispatchViewAction(ChallengeDetailAction.Loading)
        }
    }

    /**
     * 初始化交互事件
     */
    private fun initListener() {
        // An exercise upload reported anywhere on this bus reloads the challenge. The observer is
        // bound to this activity's lifecycle.
        val bus = LiveEventBus.get<Any>("on_exercise_upload_success")
        bus.observe(this) {
            viewModel.dispatchViewAction(ChallengeDetailAction.Loading)
        }

        binding.headerView.getRightTextView()?.setOnClickListener {
            logClick("preview")
            // With no state the tap is only logged. With no details yet, the preview opens with
            // exerciseType 0.
            viewModel.state.value?.let { state ->
                ChallengePreviewActivity.start(
                    this,
                    state.challengeId,
                    state.challengeVo?.exerciseType ?: 0
                )
            }
        }

    }

    /**
     * 根据页面状态显示对应 Fragment
     */
    private fun showPage(page: ChallengeDetailPage) {
        // A new fragment instance is created on every page change, so fragments keep no state
        // across switches.
        val fragment = when (page) {
            ChallengeDetailPage.MEMBER_START -> MemberStartFragment()
            ChallengeDetailPage.CREATOR_START -> CreatorStartFragment()
            ChallengeDetailPage.DETAIL -> ChallengeDetailFragment()
        }

        // replace removes whichever fragment sits in the container. commit schedules the
        // transaction instead of running it immediately.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "cur_fragment")
            .commit()
    }

    /**
     * Public, so code holding this activity can open the end-time dialog.
     */
    fun showEndTimeDialog() {
        logClick("dctime")
        getOrShowDialog(SetEndTimeDialog::class.java, Bundle(), "")
    }

    fun shareChallenge() {
        logClick("button") { setIfNull("name", "share") }
        // Sharing does nothing until challengeVo has loaded.
        viewModel.state.value?.challengeVo?.let {
            ShareChallengeDialog.show(this, it)
        }
    }

    private fun showCreateCompleteDialog() {
        getOrShowDialog(CreateCompleteDialog::class.java, Bundle(), "")
    }

    fun startChallenge() {
        logClick("button") { setIfNull("name", "start") }
        viewModel.state.value?.let { state ->
            ExerciseType.findByType(state.challengeVo?.exerciseType)?.let {
                NicknameConfirmDialog.launch(this, state.challengeId, it, !state.isCreator)
            }
        }
    }

    private fun navigateToRank() {
        viewModel.state.value?.let { state ->
            ChallengeRankActivity.start(
                this,
                state.challengeId
            )
            // Finishing after starting the rank page takes this detail screen off the back stack,
            // so back from rank skips it.
            finish()
        }
    }
}
