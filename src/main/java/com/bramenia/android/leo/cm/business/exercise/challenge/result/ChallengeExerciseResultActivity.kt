/*
 * Shows one user's result for a challenge exercise. The launcher puts a challenge id and a user id
 * into the intent, and onCreate reads them back and asks the view model to fetch data. Two
 * observed streams then drive the screen. The load state switches the state view between loading,
 * loaded and error, and each result rebuilds the list, logs a display event and fills in the
 * avatar and nickname. Retry on the state view runs the same fetch again.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.result

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.state.StateViewAdapter
import app.ui.binding2.ChallengeExerciseResultBinding
import com.vallenix.android.leo.utils.ext.setActivityStatusBarMode
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeExerciseVO
import com.bramenia.android.leo.cm.business.exercise.result.util.ExerciseResultBuilder
import com.bramenia.android.leo.cm.business.exercise.result.util.ResultBottomFactory
import com.bramenia.android.leo.cm.common.widget.user.AvatarImageLoader
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logEvent

class ChallengeExerciseResultActivity : BaseActivity(), ParamsFiller {
    /**
     * A missing extra, or one that is not a Long, becomes 0, and that 0 is still passed to
     * fetchData.
     */
    private val challengeId by lazy { intent?.extras?.get(KEY_CHALLENGE_ID) as? Long ?: 0L }
    private val userId by lazy { intent?.extras?.get(KEY_YTK_USER_ID) as? String ?: "" }

    private val viewModel by viewModels<ChallengeExerciseResultViewModel>()
    private val adapter by lazy { ResultBottomFactory.createAdapterRegistry() }
    /**
     * Lazy, so binding.stateView is only read on first use, after onCreate has inflated the
     * binding and set it as the content view.
     */
    private val pageLoadState by lazy { StateViewAdapter(binding.stateView) }
    private val binding by lazy { ChallengeExerciseResultBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        observeViewModel()
        loadChallenge()
    }

    private fun initView() {
        setActivityStatusBarMode(true)
        binding.recyclerView.bind(adapter)
        // Retry reuses the challenge and user ids read from the launching intent.
        binding.stateView.onRetry { loadChallenge() }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        viewModel.state.observe(this) {
            when(it) {
                is EmptyState.Loading -> pageLoadState.onLoading()
                is EmptyState.Success -> pageLoadState.onLoaded(it.isEmpty)
                is EmptyState.Error -> pageLoadState.onError(it.exception)
            }
        }
        // Each emission replaces the whole list, so a retry that succeeds redraws the screen
        // rather than appending to it.
        viewModel.result.observe(this) { renderResult(it) }
    }

    private fun renderResult(vo: ChallengeExerciseVO) {
        // Runs on every result emission, so each successful fetch logs another display event.
        logEvent("display") {
            setIfNull("ruletype", vo.exerciseVO?.type)
            setIfNull("challengeid", challengeId)
        }
        // The whole source list is swapped and then notifyDataSetChanged redraws every row, which
        // is why the lint warning is suppressed on observeViewModel.
        adapter.setSourceItems(ExerciseResultBuilder.buildChallengeResultList(vo, false))
        adapter.notifyDataSetChanged()
        AvatarImageLoader.loadAvatar(binding.ivAvatar, vo.avatar)
        binding.tvNickname.setText(vo.nickname)
    }

    private fun loadChallenge() {
        viewModel.fetchData(challengeId, userId)
    }

    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "challengeAnswerDetailPage")
    }

    companion object Launcher {
        /**
         * @param challengeId 当前挑战id
         * @param ytkUserId 用户id
         */
        fun start(context: Context, challengeId: Long, ytkUserId: String) {
            val intent = Intent(context, ChallengeExerciseResultActivity::class.java)
            // The id must stay a Long extra, or the activity's `as? Long` read falls back to 0.
            intent.putExtra(KEY_CHALLENGE_ID, challengeId)
            intent.putExtra(KEY_YTK_USER_ID, ytkUserId)
            context.startActivity(intent)
        }
    }
}

/**
 * These keys are shared by start and by the activity's lazy readers, so both sides change
 * together.
 */
internal const val KEY_CHALLENGE_ID = "CHALLENGE_ID"
internal const val KEY_YTK_USER_ID = "id"
