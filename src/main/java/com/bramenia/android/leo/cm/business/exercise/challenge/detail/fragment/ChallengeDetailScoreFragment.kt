/*
 * Shows the challenge's score list in a RecyclerView, fed from the ChallengeDetailViewModel shared
 * with the host activity. onCreateView inflates the tab layout, then onViewCreated binds the
 * adapter and styles the list before it starts observing scores. That order lets the first score
 * list delivered go to an adapter already attached to the list. Empty score lists are ignored, so
 * rows shown earlier stay on screen.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ui.adapter.MultiTypeAdapter
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailState
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailViewModel
import com.bramenia.android.leo.cm.business.exercise.result.util.ResultBottomFactory
import com.bramenia.android.leo.cm.exercise.R
import com.bramenia.android.leo.cm.exercise.databinding.FragmentChallengeDetailTabBinding
import com.bramenia.android.vgo.data.BaseData
import livedata.observeState

class ChallengeDetailScoreFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment reads the same state instance as the activity's
     * other users of this ViewModel.
     */
    private val viewModel by activityViewModels<ChallengeDetailViewModel>()
    /**
     * Created lazily on first use in setupRecyclerView, with item types registered by
     * ResultBottomFactory.
     */
    private val mAdapter: MultiTypeAdapter<BaseData> by lazy { ResultBottomFactory.createAdapterRegistry() }
    private val binding by viewBinding(FragmentChallengeDetailTabBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        initViewModel()

    }

    private fun setupRecyclerView() {
        binding.recyclerView.bind(mAdapter)

        with(binding.recyclerView) {
            // Rounded rectangle with 10dp corners and a 1dp outline; dash settings come from
            // StrokeStyle.
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 10.dpToPx().toFloat()
                StrokeStyle(1.dpToPx(), "#D6DAE9").apply {
                    setStroke(width, Color.parseColor(color), dashWidth, dashGap)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        // Watches only the scoreList part of the state, bound to the view's lifecycle rather than
        // the fragment's.
        viewModel.state.observeState(
            viewLifecycleOwner,
            ChallengeDetailState::scoreList
        ) {
            // An empty list leaves the adapter unchanged, so the view is never cleared to an empty
            // list.
            if (it.isEmpty()) return@observeState

            mAdapter.setSourceItems(it)
            // Redraws every row, since the source list is replaced as a whole.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A null container yields a null view.
        return container?.inflateView(R.layout.fragment_challenge_detail_tab)
    }
}
