/*
 * Renders a challenge detail screen (a challenge card, a ranking list and bottom buttons) from a
 * ChallengeDetailViewModel scoped to the host activity. onViewCreated first attaches the rank
 * adapter and a tap listener to the list, then subscribes to state. Each challengeVo update runs
 * renderChallenge, which toggles views by whether the challenge has ended and whether rankings
 * exist. Each rankingList update refills the adapter. Button taps are forwarded to the host
 * ChallengeDetailActivity or to the login flow, and taps on rank rows flagged creatorBool open the
 * result screen for that row's user.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment

import app.format.ChallengeCardBinder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutRes2
import app.res2.StringResourceIds
import app.ui.binding2.ChallengeBinding
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.google.android.material.appbar.AppBarLayout
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeRankVO
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailAction
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailState
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailViewModel
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankItemProvider
import com.bramenia.android.leo.cm.business.exercise.challenge.result.ChallengeExerciseResultActivity
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.easylogger.logClickFragmentWithDefault
import livedata.observeState
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class CreatorStartFragment: Fragment() {
    /**
     * Shared with the host activity, so the state observed here is the same state the activity and
     * its other fragments see.
     */
    private val challengeViewModel by activityViewModels<ChallengeDetailViewModel>()
    /**
     * Usable only while the fragment's view exists, which is why every access happens from
     * onViewCreated onward.
     */
    private val binding by viewBinding(ChallengeBinding::bind)

    /**
     * Lazy, so the adapter is built on first use and then kept. TouchListener reads its items to
     * map a tapped row back to its data.
     */
    private val rankAdapter by lazy {
        MultiTypeAdapter<ChallengeRankVO>(
            AdapterBuilder()
                .register(ChallengeRankVO::class.java, ChallengeRankItemProvider())
        )
    }

    /**
     * The safe casts to ChallengeDetailActivity here and in the handlers below make these taps do
     * nothing if the fragment is hosted by another activity.
     */
    private fun onStartClick(view: View) {
        if (CMUserDelegate.DEFAULT.isLogin) {
            (requireActivity() as? ChallengeDetailActivity)?.startChallenge()
        } else {
            // When not logged in, the login flow starts, and only its onAlreadyLoggedIn callback
            // sends Finished to the view model.
            CmLoginManager.newLoginBuilder(requireContext())
                .setCallback(object: LoginCallback {
                    override fun onAlreadyLoggedIn(context: Context?) {
                        challengeViewModel.dispatchViewAction(ChallengeDetailAction.Finished)
                    }
                }).start()
        }
    }

    // 点击分享按钮
    private fun onBackClick(view: View) {
        (requireActivity() as? ChallengeDetailActivity)?.shareChallenge()
    }

    private fun onRuleClick(view: View) {
        (requireActivity() as? ChallengeDetailActivity)?.showEndTimeDialog()
    }

    /**
     * Items are read back by position in TouchListener, so the listener relies on this adapter
     * being the one bound to the list.
     */
    private fun initRecyclerView() {
        with(binding.recyclerView) {
            bind(rankAdapter)
            addOnItemTouchListener(TouchListener(this, this@CreatorStartFragment))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeViewModel() {
        challengeViewModel.state.apply {
            // A null challengeVo is skipped, so the views keep whatever was last rendered.
            observeState(viewLifecycleOwner, ChallengeDetailState::challengeVo) { vo ->
                if (vo != null) {
                    renderChallenge(vo)
                }
            }
            observeState(viewLifecycleOwner, ChallengeDetailState::rankingList) {
                // The whole list is replaced on every emission and redrawn in full rather than
                // diffed.
                rankAdapter.sourceItems = it
                rankAdapter.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun renderChallenge(vo: ExerciseChallengeVO) {
        ChallengeCardBinder(binding.challengeCard).bind(vo)
        // hasEnded drives four things below: edit icon visibility, the bottom bar versus the empty
        // image, the tip height and the tip text.
        val hasEnded = vo.ended

        binding.challengeCard.editIcon.applyVisibility(vo.creatorBool && !hasEnded)
        binding.flBottom.applyVisibility(!hasEnded)
        binding.ivEmpty.applyVisibility(hasEnded)
        // 提示语
        with(binding.flTip) {
            layoutParams = layoutParams.apply {
                // The tip area fills the screen height minus a fixed offset, and the offset is
                // smaller once ended. For example, on a 2000 px screen where dpToPx(352) returns
                // 1056, the height is 944.
                height = ScreenUtils.getScreenHeight() - dpToPx(if (hasEnded) 282 else 352)
            }
        }
        binding.tvTip.text = when (hasEnded) {
            true -> getString(StringResourceIds.challenge_End_challenge_toast)
            false -> getString(StringResourceIds.challenge_sharePIN_code)
        }
        // With no rankings (null or empty), the tip shows and scrollFlags 0 keeps the toolbar
        // pinned instead of scrolling away.
        if (vo.rankingVOList.isNullOrEmpty()) {
            binding.flTip.applyVisibility(true)
            with(binding.toolbar) {
                layoutParams = (layoutParams as AppBarLayout.LayoutParams).apply {
                    scrollFlags = 0
                }
            }
        } else {
            // With rankings, the tip hides, the list gets a rounded 1 dp bordered background, and
            // the toolbar is allowed to scroll off with the content.
            binding.flTip.applyVisibility(false)
            with(binding.recyclerView) {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dpToPx(10).toFloat()
                    val strokeStyle = StrokeStyle(dpToPx(1), "#D6DAE9")
                    setStroke(strokeStyle.width, Color.parseColor(strokeStyle.color), strokeStyle.dashWidth, strokeStyle.dashGap)
                }
            }
            with(binding.toolbar) {
                layoutParams = (layoutParams as AppBarLayout.LayoutParams).apply {
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                }
            }
        }
    }

    /**
     * Setup order: the adapter is bound before state is observed, so an immediate first emission
     * lands in an attached adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        observeViewModel()
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.btnStart.setOnClickListener(::onStartClick)
        binding.btnShare.setOnClickListener(::onBackClick)
        binding.challengeCard.editIcon.setOnClickListener(::onRuleClick)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If container is null, no view is created, and the fragment then gets no onViewCreated
        // call.
        return container?.inflateView(LayoutRes2.fragment_owner_start)
    }

    /**
     * A private nested class, so it can reach the fragment's private adapter and view model
     * through the fragment reference.
     */
    private class TouchListener(private val recyclerView: RecyclerView, private val fragment: CreatorStartFragment): RecyclerView.OnItemTouchListener {
        private val gestureDetector = GestureDetector(recyclerView.context, object: GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                if (e != null) {
                    // 获取点击的 View
                    val childView = recyclerView.findChildViewUnder(e.x, e.y)
                    if (childView != null) {
                        // 点击位置相对 ItemView 的坐标
                        val x = e.x - if (childView.left >= 0) childView.left else 0
                        val y = e.y - if (childView.top >= 0) childView.top else 0

                        // When the row has no adapter position, this returns -1, and getOrNull
                        // then yields null, so the tap is ignored.
                        val position = recyclerView.getChildAdapterPosition(childView)
                        val vo = fragment.rankAdapter.items.getOrNull(position)
                        // Only rows whose creatorBool is set open a result screen; the screen uses
                        // the current challengeId and is skipped if the state has no value.
                        if (vo != null && vo.creatorBool) {
                            fragment.logClickFragmentWithDefault("item")
                            fragment.challengeViewModel.state.value?.let { state ->
                                ChallengeExerciseResultActivity.start(fragment.requireContext(), state.challengeId, vo.ytkUserId ?: "")
                            }
                        }
                    }
                }
                // Returning false leaves the tap unconsumed, so the detector only observes the
                // gesture.
                return false
            }
        })

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // Every event is fed to the detector while returning false, so the RecyclerView still
            // scrolls and its children still receive touches.
            gestureDetector.onTouchEvent(e)
            return false
        }

        /**
         * Never called for a gesture, because onInterceptTouchEvent never claims one.
         */
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
    }
}
