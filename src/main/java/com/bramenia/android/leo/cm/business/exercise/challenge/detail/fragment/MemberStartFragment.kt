/*
 * Shows one challenge from the ChallengeDetailViewModel that the host activity shares: a challenge
 * card, the participant count and a ranked member list, with a start button at the bottom. Each
 * non-null challengeVo read from the state through observeState redraws these views. When the user
 * is logged in, the start button hands off to the host activity. Otherwise it opens the login
 * flow.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment

import app.format.ChallengeCardBinder
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeRankVO
import com.bramenia.android.leo.cm.business.exercise.challenge.ExerciseChallengeVO
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailAction
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailState
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailViewModel
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.provider.JoinedPersonProvider
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import livedata.observeState
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import app.res.LayoutRes2
import databinding.FragmentMemberStartBinding

class MemberStartFragment : Fragment() {

    /**
     * activityViewModels gives the host activity and its other fragments the same instance, so
     * state set there reaches this fragment.
     */
    private val viewModel: ChallengeDetailViewModel by activityViewModels()

    /**
     * Held by the fragment, not the view, so a recreated view binds the same adapter again in
     * initRecyclerView.
     */
    private val adapter: MultiTypeAdapter<ChallengeRankVO> by lazy {
        MultiTypeAdapter(AdapterBuilder().register(ChallengeRankVO::class.java, JoinedPersonProvider()))
    }

    private val binding: FragmentMemberStartBinding by viewBinding(FragmentMemberStartBinding::bind)

    /**
     * The adapter is bound before state is observed, so the first challenge update fills a list
     * that is already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initViewModel()
        initListeners()
    }

    private fun initViewModel() {
        // A null challenge is ignored and the views keep their previous content.
        viewModel.state.observeState(viewLifecycleOwner, ChallengeDetailState::challengeVo) { challengeVO ->
            challengeVO?.let { updateChallenge(it) }
        }
    }

    /**
     * The whole member list is replaced each time, so the adapter does a full refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateChallenge(challengeVO: ExerciseChallengeVO) {
        // Once the challenge has ended, the bottom bar is hidden, and the start button inside it
        // can no longer be reached.
        binding.flBottom.applyVisibility(!challengeVO.ended)
        ChallengeCardBinder(binding.llChallengeCard).bind(challengeVO)
        val leaderBoard = challengeVO.memberList
        // A null member list hides the count row and leaves the list empty, but participantCnt is
        // still written into the text.
        binding.llCount.applyVisibility(!leaderBoard.isNullOrEmpty())
        binding.participantText.text = challengeVO.participantCnt.toString()
        adapter.setSourceItems(leaderBoard.orEmpty())
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null container this returns null, so the fragment has no view and onViewCreated
        // is not called.
        return container?.inflateView(LayoutRes2.fragment_member_start)
    }

    private fun initListeners() {
        binding.startButton.setOnClickListener {
            if (CMUserDelegate.DEFAULT.isLogin) {
                val activity = requireActivity()
                // If the host is any other activity, the click does nothing.
                if (activity is ChallengeDetailActivity) {
                    activity.startChallenge()
                }
            } else {
                // Not logged in yet: ask for login and notify the view model afterwards
                CmLoginManager.newLoginBuilder(requireContext())
                    .setCallback(object : LoginCallback {
                        // Only this callback is overridden, so other login outcomes dispatch
                        // nothing.
                        override fun onAlreadyLoggedIn(context: Context?) {
                            viewModel.dispatchViewAction(ChallengeDetailAction.Finished)
                        }
                    })
                    .start()
            }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.bind(adapter)
    }

}
