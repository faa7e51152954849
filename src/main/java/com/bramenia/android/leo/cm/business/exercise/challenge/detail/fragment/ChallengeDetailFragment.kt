/*
 * Shows a challenge's detail screen: a summary card, a share button, an end-time edit icon and a
 * two-tab pager. It reads the challenge from a view model scoped to the host activity. Each
 * non-null challenge binds the card again, shows or hides the edit controls and sets up the tabs.
 * Share and edit clicks are passed straight to the host activity.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.detail.fragment

import app.format.ChallengeCardBinder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import layoutres.LeoLayoutRes
import app.res2.StringResourceIds
import app.ui.binding2.ChallengeTabsBinding
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.ext.setBottomMargin
import com.vallenix.android.leo.utils.viewBinding
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailActivity
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailState
import com.bramenia.android.leo.cm.business.exercise.challenge.detail.ChallengeDetailViewModel
import com.bramenia.android.vgo.easylogger.logClickFragment
import livedata.observeState

class ChallengeDetailFragment : Fragment() {

    /**
     * Scoped to the host activity, so this view model and its state are shared with that activity
     * rather than owned by this fragment.
     */
    private val viewModel: ChallengeDetailViewModel by activityViewModels()
    private val binding: ChallengeTabsBinding by viewBinding(ChallengeTabsBinding::bind)

    /**
     * Creates each page from its class and pairs classes with titles by index; both lists must be
     * the same length, since getCount looks only at classes.
     */
    class PagerAdapter2(
        private val classes: List<Class<out Fragment>>,
        private val titles: List<String>,
        manager: FragmentManager
    ) : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = classes.size

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        override fun getItem(position: Int): Fragment {
            // newInstance needs a public no-argument constructor on each page class and throws at
            // runtime without one.
            return classes[position].newInstance()
        }

    }

    /**
     * Title order must match class order: index 0 is the leaderboard and index 1 is the user's own
     * exercises.
     */
    private fun setupTabs() {
        setupViewPager(
            classes = listOf(
                ChallengeDetailRankFragment::class.java,
                ChallengeDetailScoreFragment::class.java
            ),
            titles = listOf(
                getString(StringResourceIds.challenge_Challenge_leaderboard),
                getString(StringResourceIds.challenge_My_exercises)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        bindClickListeners()
    }

    private fun updateBottomBar(isPending: Boolean) {
        // For example, isPending true leaves an 86dp margin under the pager, and false leaves
        // 16dp.
        binding.flBottom.applyVisibility(isPending)
        // Leave room for the bottom bar while it is shown
        binding.viewPager.setBottomMargin(if (isPending) 86.dpToPx() else 16.dpToPx())
    }

    private fun bindClickListeners() {
        // as? turns both clicks into no-ops when the host is not a ChallengeDetailActivity.
        binding.btnShare.setOnClickListener {
            (requireActivity() as? ChallengeDetailActivity)?.shareChallenge()
        }
        binding.challengeCard.editIcon.setOnClickListener {
            (requireActivity() as? ChallengeDetailActivity)?.showEndTimeDialog()
        }
    }

    private fun observeViewModel() {
        // Fires when challengeVo changes; a null challenge is skipped, so the card and tabs
        // already shown stay in place.
        viewModel.state.observeState(viewLifecycleOwner, ChallengeDetailState::challengeVo) {
            it?.let { challenge ->
                binding.challengeCard.editIcon.applyVisibility(challenge.creatorBool && !challenge.ended)
                updateBottomBar(!challenge.ended && challenge.creatorBool)
                ChallengeCardBinder(binding.challengeCard).bind(challenge)
                // Runs for every non-null challenge, so the pager adapter and the tab setup are
                // applied again on each update.
                setupTabs()
            }
        }
    }

    private fun setupViewPager(classes: List<Class<out Fragment>>, titles: List<String>) {
        binding.viewPager.adapter = PagerAdapter2(classes, titles, childFragmentManager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                logClickFragment("tab") {
                    // Position 0 logs "rank"; any other position, which here is only the score
                    // tab, logs "exam".
                    setIfNull("name", if (position == 0) "rank" else "exam")
                }
            }
        })
        // The tabs take their labels from PagerAdapter2.getPageTitle, so this call must come after
        // the adapter is set.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * With a null container the safe call returns null, so no view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = container?.inflateView(LeoLayoutRes.fragment_challenge_detail)

}
