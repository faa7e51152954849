/*
 * Shows the ranking for one challenge, whose id comes from the launching intent and is passed to
 * the view model. The activity observes the view model's page state and challenge data to build a
 * podium row for the top three and a full ranked list. It also observes one-shot events that play
 * a celebration, finish into the detail screen, or reveal the ranking. The list and the share and
 * result buttons are hidden whenever data arrives. They come back only after an AnimationEnd
 * event, either at once or when the podium's slide-up animation reaches zero. `hasCurUser`, set
 * while binding data, decides whether the share button is revealed.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.rank

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.res2.MiscIds
import app.ui.binding2.ChallengeRankBinding
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.setPageState
import com.vallenix.android.leo.utils.ext.setTopMargin
import com.vallenix.android.leo.utils.ext.applyVisibility as updateVisibility
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.business.exercise.setHorizontalPadding
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeRankVO
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.result.dialog.ExerciseResultShareDialog
import com.bramenia.android.leo.cm.business.exercise.result.util.AudioPlayHelper
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEventActivity
import livedata.observeEvent
import livedata.observeState
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class ChallengeRankActivity : BaseActivity(), ParamsFiller {

    /**
     * Falls back to 0L when the extra is missing or is not a Long; `start` always stores a Long,
     * so the cast succeeds for launches made through it.
     */
    private val challengeId: Long by lazy {
        (intent?.extras?.get("CHALLENGE_ID") as? Long) ?: 0L
    }

    /**
     * Not private, because the top-level `onAnimationUpdate` reaches the views through it.
     */
    val binding: ChallengeRankBinding by lazy {
        ChallengeRankBinding.inflate(layoutInflater)
    }

    /**
     * The factory ignores the requested class and always builds a ChallengeRankViewModel for this
     * challenge, cast unchecked to T.
     */
    private val viewModel: ChallengeRankViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                return ChallengeRankViewModel(challengeId) as T
            }
        }
    }

    /**
     * Registers a provider only for ChallengeRankVO, so the ranking list is expected to hold only
     * that type.
     */
    private val adapter: MultiTypeAdapter<BaseData> by lazy {
        MultiTypeAdapter(AdapterBuilder().register(ChallengeRankVO::class.java, ChallengeRankItemProvider()))
    }
    private var challengeVo: ExerciseChallengeVO? = null
    private var animator: ValueAnimator? = null
    /**
     * True only when some ranking entry has `curUser` set; read when the share button is revealed.
     */
    var hasCurUser: Boolean = false

    companion object {
        fun start(context: Context, challengeId: Long) {
            val intent = Intent(context, ChallengeRankActivity::class.java)
            intent.putExtra("CHALLENGE_ID", challengeId)
            context.startActivity(intent)
        }
    }

    /**
     * Listeners and observers are attached before `initViews` adjusts the header and share button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initListeners()
        initViewModel()
        initViews()
    }

    /**
     * Cancelling stops further update callbacks, which would otherwise keep changing views of a
     * destroyed activity.
     */
    override fun onDestroy() {
        animator?.cancel()
        super.onDestroy()
    }

    private fun initListeners() {
        binding.btnResult.setOnClickListener { onDetailClick(it) }
        binding.btnShare.setOnClickListener { onShareClick(it) }
        // Retrying dispatches the Empty state to the view model rather than calling a reload
        // method here.
        binding.stateView.onRetry {
            viewModel.dispatch(ChallengeRankState2.Empty)
        }
        binding.ivFlower.setOnClickListener {
            onEmptyClick(it)
        }
    }

    private fun initViews() {
        // The header starts out of view and is shown again only when the ranking is revealed.
        binding.header.updateVisibility(false, true)
        // Keeps the share label on one line, ending with an ellipsis, inside 4dp of horizontal
        // padding.
        binding.btnShare.textView.let {
            it.setHorizontalPadding(4.dpToPx())
            it.maxLines = 1
            it.ellipsize = TextUtils.TruncateAt.END
        }
    }

    private fun onEmptyClick(it: View) {
    }

    private fun onDetailClick(it: View) {
        logClick("button") { setIfNull("name", "detail") }
        ChallengeDetailActivity.start(this, challengeId)
    }

    private fun onShareClick(it: View) {
        logClick("button") { setIfNull("name", "share") }
        // Does nothing when the view model has no challenge; otherwise the dialog shares a list
        // holding just that challenge.
        viewModel.challenge?.let { vo ->
            this.getOrShowDialog(ExerciseResultShareDialog::class.java, Bundle(), "")?.apply {
                setShareList(listOf(vo))
            }
        }
    }

    private fun initViewModel() {
        // Hide leaves for the detail screen, Show plays the celebration, and AnimationEnd reveals
        // the ranking; other events are ignored.
        viewModel.rankItems.observeEvent(this) {
            when (it) {
                DialogEvent.Hide -> {
                    finish()
                    ChallengeDetailActivity.start(this, challengeId)
                }

                DialogEvent.Show -> playExplodeAnimation()
                is DialogEvent.AnimationEnd -> updateTopRankVisibility(it.showAnimation)
                else -> {}
            }
        }
        viewModel.state.run {
            observeState(this@ChallengeRankActivity, ChallengeRankState::pageState) {
                binding.stateView.setPageState(it)
            }
            observeState(this@ChallengeRankActivity, ChallengeRankState::challengeVo) {
                showChallengeRank(it)
            }
        }
    }

    /**
     * The Lottie views are hidden first in both branches. With animation, the reveal is deferred
     * to `onAnimationUpdate`; without it, the podium snaps to a zero margin and everything is
     * shown now.
     */
    private fun updateTopRankVisibility(showAnimation: Boolean) {
        binding.ivFlower.applyVisibility(false)
        binding.ivLight.applyVisibility(false)
        if (showAnimation) {
            animateTopRankHeight()
        } else {
            binding.llTopRank.setTopMargin(0)
            arrayOf(
                binding.header,
                binding.recyclerView,
                binding.btnResult
            ).forEach { it.applyVisibility(true) }
            // Sharing is offered only when the current user appears in the ranking.
            binding.btnShare.applyVisibility(hasCurUser)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showChallengeRank(challengeVo: ExerciseChallengeVO?) {
        this.challengeVo = challengeVo
        challengeVo?.let { vo ->
            logEventActivity("display")
            // The current user's index, or -1 when the list is null or has no such entry; it is
            // reused for scrolling below.
            val rank = vo.rankingVOList?.indexOfFirst { it.curUser } ?: -1
            hasCurUser = rank != -1
            if (vo.rankingVOList.isNullOrEmpty()) {
                binding.llTopRank.applyVisibility(false)
            } else {
                binding.llTopRank.applyVisibility(true)
                // This 200dp margin is the starting value that `animateTopRankHeight` slides down
                // to 0.
                binding.llTopRank.setTopMargin(200.dpToPx())
                binding.llTopRank.removeAllViews()
                // With three or more entries, second place is added first so the podium reads 2nd,
                // 1st, 3rd. For five entries: index 1 is added with 130dp, then index 0 with
                // 146dp, index 1 is skipped, index 2 is added with 130dp, and indexes 3 and 4 are
                // not shown on the podium.
                if ((vo.rankingVOList?.size ?: 0) > 2) {
                    binding.llTopRank.addView(
                        ChallengeTopRankView(this).apply {
                            setData(
                                vo.rankingVOList!![1], 130.dpToPx()
                            )
                        }
                    )
                }
                vo.rankingVOList?.forEachIndexed { index, model ->
                    val paddingBottom: Int = if (index in 0..1) {
                        146.dpToPx()
                    } else {
                        130.dpToPx()
                    }
                    if (index < 3) {
                        // 第二名已在最前面添加
                        if (index == 1 && (vo.rankingVOList?.size ?: 0) >= 3) {
                            return@forEachIndexed
                        }
                        binding.llTopRank.addView(
                            ChallengeTopRankView(this).apply {
                                setData(model, paddingBottom)
                            }
                        )
                    }
                }
            }
            // The list gets a background with 10dp rounded corners and a 1dp stroke, whose dash
            // values come from StrokeStyle.
            binding.recyclerView.bind(this@ChallengeRankActivity.adapter)
            binding.recyclerView.background = GradientDrawable().apply {
                cornerRadius = 10.dpToPx().toFloat()
                val strokeStyle = StrokeStyle(1.dpToPx(), "#D6DAE9")
                setStroke(
                    strokeStyle.width,
                    Color.parseColor(strokeStyle.color),
                    strokeStyle.dashWidth,
                    strokeStyle.dashGap
                )
            }
            this@ChallengeRankActivity.adapter.setSourceItems(vo.rankingVOList)
            this@ChallengeRankActivity.adapter.notifyDataSetChanged()
            // Brings the current user's row into view; skipped when the user is not ranked.
            rank.takeIf { it != -1 }?.apply {
                binding.recyclerView.scrollToPosition(rank)
            }

            // These stay hidden until an AnimationEnd event reveals them through
            // `updateTopRankVisibility`.
            arrayOf(
                binding.recyclerView,
                binding.btnShare,
                binding.btnResult,
            ).forEach { it.applyVisibility(false) }
        }
    }

    private fun playExplodeAnimation() {
        // The sound helper observes this activity's lifecycle while it plays.
        AudioPlayHelper(this).observeLifecycle().playAudio(MiscIds.section_pass)
        binding.ivFlower.apply {
            applyVisibility(true)
            setAnimation("lottie/challenge_rank_explode/data.json")
            playAnimation()
        }
        binding.ivLight.apply {
            applyVisibility(true)
            setAnimation("lottie/challenge_rank_light/data.json")
            setImageAssetsFolder("lottie/challenge_rank_light/images")
            playAnimation()
        }
        playTopRankScaleAnimation()
    }

    private fun playTopRankScaleAnimation() {
        // Grows the podium from nothing to full size on both axes over 1000 ms. It pivots on the
        // row's current pivotX and a vertical point of (166 + 50) / 2 = 108dp.
        val scaleAnimation = ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            binding.llTopRank.pivotX,//缩放的中心点X
            (166 + 50).dpToPx() / 2f
        )
        binding.llTopRank.setAnimation(scaleAnimation)
        //运行动画的时间(毫秒)
        scaleAnimation.duration = 1000
        //开始执行动画
        binding.llTopRank.startAnimation(scaleAnimation)
    }

    private fun animateTopRankHeight() {
        // Starts from the same 200dp margin that `showChallengeRank` gives the podium.
        val start = 200.dpToPx()
        val end = 0

        // The animator is kept in a field so that `onDestroy` can cancel it.
        animator = ValueAnimator.ofInt(start, end).apply {
            duration = 500
            addUpdateListener {
                onAnimationUpdate(binding.llTopRank, this@ChallengeRankActivity, it)
            }
        }
        animator?.start()
    }

    /**
     * Fills logging parameters. `setIfNull` leaves values that are already present; the rule type
     * stays null until challenge data has arrived.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "challengeDoneDetailPage")
        params.setIfNull("ruletype", challengeVo?.exerciseType)
        params.setIfNull("challengeid", challengeId)
    }
}

/**
 * Runs on each frame of the podium animation. It writes the animated value into the podium's top
 * margin and reassigns the layout params so the change is laid out.
 */
private fun onAnimationUpdate(
    it: LinearLayout,
    activity: ChallengeRankActivity,
    valueAnimator: ValueAnimator
) {
    val animatedValue = valueAnimator.animatedValue as Int
    val params = it.layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = animatedValue
    it.layoutParams = params
    // The reveal runs once the margin reaches 0, which the animator reports on its last frame
    // because 0 is its end value. It shows the header, list and result button, and the share
    // button only if the user is ranked.
    if (animatedValue <= 0) {
        arrayOf(
            activity.binding.header,
            activity.binding.recyclerView,
            activity.binding.btnResult
        ).forEach { it.applyVisibility(true) }
        activity.binding.btnShare.applyVisibility(activity.hasCurUser)
    }
}
