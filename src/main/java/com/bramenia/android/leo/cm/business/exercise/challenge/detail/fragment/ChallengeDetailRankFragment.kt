/*
 * Shows a challenge's ranking list in a RecyclerView, fed by the rankingList field of the
 * activity-scoped view model's state. Once the view exists, the list gets a rounded, stroked
 * background and a touch listener. Each non-empty ranking update then replaces the adapter items
 * and schedules a height pass. That pass is posted to run after layout, and gives the nested
 * scroll view the leftover height when the list is shorter than its container. Tapping a row whose
 * creatorBool is true opens the result screen for the current challenge and that row's ytkUserId.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment

import android.annotation.SuppressLint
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
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeRankVO
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailState
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailViewModel
import com.bramenia.android.leo.cm.business.exercise.challenge.result.ChallengeExerciseResultActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.rank.ChallengeRankItemProvider
import com.bramenia.android.leo.cm.exercise.R
import com.bramenia.android.leo.cm.exercise.databinding.FragmentChallengeDetailTabBinding
import com.bramenia.android.vgo.easylogger.logClickFragmentWithDefault
import livedata.observeState
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class ChallengeDetailRankFragment : Fragment() {

    /**
     * One view type only; the touch listener looks items up by adapter position, so this list's
     * order must match the displayed rows.
     */
    private val mAdapter: MultiTypeAdapter<ChallengeRankVO> by lazy {
        MultiTypeAdapter<ChallengeRankVO>(
            AdapterBuilder().register(ChallengeRankVO::class.java, ChallengeRankItemProvider())
        )
    }

    /**
     * Scoped to the host activity, so the state here is shared with whatever else uses that
     * activity's view model.
     */
    private val viewModel: ChallengeDetailViewModel by activityViewModels()

    private val binding: FragmentChallengeDetailTabBinding by viewBinding(FragmentChallengeDetailTabBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return container?.inflateView(R.layout.fragment_challenge_detail_tab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is bound in initView before the observer is registered, so ranking data
        // always lands in a bound list.
        initView()
        initViewModel()
    }

    private fun initView() {
        binding.recyclerView.apply {
            bind(mAdapter)
            binding.recyclerView.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // A 10dp corner radius, converted to pixels for the drawable.
                cornerRadius = 10.dpToPx().toFloat()
                val stroke = StrokeStyle(1.dpToPx(), "#D6DAE9")
                setStroke(stroke.width, Color.parseColor(stroke.color), stroke.dashWidth, stroke.dashGap)
            }

            // The listener reaches back into this fragment for the adapter items and the view
            // model state when a row is tapped.
            addOnItemTouchListener(RankItemTouchListener(this, this@ChallengeDetailRankFragment))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        // Empty lists are ignored, so a previously shown ranking stays on screen.
        viewModel.state.observeState(viewLifecycleOwner, ChallengeDetailState::rankingList) { rankList ->
            if (rankList.isNotEmpty()) {
                mAdapter.setSourceItems(rankList)
                mAdapter.notifyDataSetChanged()
                postAdjustNestedScroll() // 每次数据更新后都重新计算
            }
        }
    }

    private fun postAdjustNestedScroll() {
        // Posting defers the measurement until after the list has laid out the new items, so the
        // heights read reflect the new data.
        binding.recyclerView.post {
            adjustNestedScrollHeight()
        }
    }

    private fun adjustNestedScrollHeight() {
        try {
            // The posted runnable can run after the fragment's view is destroyed; this check
            // returns early in that case.
            if (view == null) return

            val recyclerHeight = binding.recyclerView.height
            val containerHeight = binding.container.height

            // Example: container 800px and list 500px give the nested scroll view a height of
            // 300px. If the list fills the container, the scroll view is left as it was.
            if (recyclerHeight < containerHeight) {
                binding.nestScrollview.applyVisibilityDefaults(true)
                val layoutParams = binding.nestScrollview.layoutParams
                // If the scroll view has no layout params yet, no height is set.
                layoutParams?.height = containerHeight - recyclerHeight
                binding.nestScrollview.layoutParams = layoutParams
            }

        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }


    private class RankItemTouchListener(
        private val recyclerView: RecyclerView,
        private val fragment: ChallengeDetailRankFragment
    ) : RecyclerView.OnItemTouchListener {
        private val gestureDetector = GestureDetector(
            recyclerView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    e?.let {
                        val child = recyclerView.findChildViewUnder(it.x, it.y)
                        child?.let {
                            // Tap offset inside the child; not used further
                            val left = it.left
                            val offsetX = e.x - if (left >= 0) it.left else 0
                            val top = it.top
                            val offsetY = e.y - if (top >= 0) it.top else 0

                            // A child that is being removed can report NO_POSITION (-1); getOrNull
                            // then yields null and the tap is ignored.
                            val position = recyclerView.getChildAdapterPosition(it)
                            val item = fragment.mAdapter.items.getOrNull(position)
                            item?.let {
                                // Only rows flagged creatorBool react to a tap; the rest log
                                // nothing and open nothing.
                                if (it.creatorBool) {

                                    fragment.logClickFragmentWithDefault("item")

                                    // The current state is read here for the challengeId;
                                    // a missing ytkUserId is passed as an empty string.
                                    fragment.viewModel.state.value?.let { state ->
                                        ChallengeExerciseResultActivity.start(
                                            fragment.requireContext(),
                                            state.challengeId,
                                            it.ytkUserId ?: ""
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The tap is never reported as consumed.
                    return false
                }
            }
        )

        /**
         * The detector sees every event, but returning false lets the RecyclerView scroll normally
         * and its rows still get their touches.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            gestureDetector.onTouchEvent(e)
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // 不需要实现
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // 不需要实现
        }
    }

}
