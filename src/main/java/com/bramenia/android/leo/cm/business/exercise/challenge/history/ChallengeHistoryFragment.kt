/*
 * Shows a paged list of challenge history records, plus a banner item type, in a recycler view.
 * Load-more, retry and a bus event become actions dispatched to the view model. The fragment
 * renders the view model's page state and data list as they change, and learns that a load-more
 * has finished through a one-shot event. The view model is built from the fragment arguments,
 * which newInstance fills with the history type under "type".
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.res.LayoutRes2
import com.bramenia.android.leo.cm.exercise.databinding.FragmentChallengeHistoryBinding
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.leo.utils.ext.setPageState
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.bind
import com.vallenix.android.solar.recyclerview.configRefreshLayout
import com.vallenix.android.solar.recyclerview.finishLoadMore
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeHistory
import com.bramenia.android.leo.cm.business.exercise.challenge.ChallengeHistoryType
import com.bramenia.android.vgo.data.BaseData
import livedata.observeEvent
import livedata.observeState

/**
 * @Description 挑战记录
 */
class ChallengeHistoryFragment: Fragment() {

    private val binding by viewBinding(FragmentChallengeHistoryBinding::bind)

    private val viewModel by viewModels<ChallengeHistoryViewModel>(
        factoryProducer = {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>):T {
                    // The arguments bundle is passed as is, so it is null unless newInstance or
                    // another caller set it; the unchecked cast holds only while this factory is
                    // asked for ChallengeHistoryViewModel.
                    return ChallengeHistoryViewModel(arguments) as T
                }
            }
        }
    )

    /**
     * Built lazily once per fragment, so the same adapter is rebound if the view is recreated;
     * each item's class selects its provider.
     */
    private val mAdapter: MultiTypeAdapter<BaseData> by lazy {
        MultiTypeAdapter<BaseData>(
            AdapterBuilder()
                .register(ChallengeHistory::class.java, ChallengeHistoryProvider())
                .register(ChallengeHistoryBanner::class.java,ChallengeHistoryBannerProvider())
        )
    }


    /**
     * Binding the adapter and listeners comes before the observers, so the first state emission
     * already has a list and state view to fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        observeEndEvent()
    }

    private fun initView() {
        binding.recyclerView.bind(mAdapter).configRefreshLayout {
            configureLoadMore {
                viewModel.dispatch(ChallengeHistoryAction.LoadMore)
            }
        }

        binding.stateView.onRetry {
            viewModel.dispatch(ChallengeHistoryAction.Refresh)
        }
    }

    /**
     * Each dataList emission replaces the whole source list, so a full refresh is used instead of
     * item-level notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initViewModel() {
        with(viewModel.state) {
            observeState(viewLifecycleOwner, ChallengeHistoryState::pageState) {
                binding.stateView.setPageState(it)
            }

            observeState(viewLifecycleOwner, ChallengeHistoryState::dataList) {
                mAdapter.setSourceItems(it)
                mAdapter.notifyDataSetChanged()
            }
        }

        // Only FinishLoadMore is acted on; isLastPage tells the refresh layout whether to keep
        // offering more pages, and other events are ignored here.
        viewModel.events.observeEvent(viewLifecycleOwner) {
            when(it) {
                is HistoryEvent.FinishLoadMore -> binding.recyclerView.finishLoadMore(it.isLastPage)
                else -> {}
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When no container is given this returns null, and the framework then skips
        // onViewCreated, so none of the setup runs.
        return container?.inflateView(LayoutRes2.fragment_challenge_history)
    }

    /**
     * The event payload is ignored; any end-of-challenge post reloads from the first page and
     * scrolls back to the top.
     */
    private fun onChallengeEnded(any: Any?) {
        viewModel.dispatch(ChallengeHistoryAction.Refresh)
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun observeEndEvent() {
        // Observed with the view lifecycle, so the subscription ends when the view is destroyed
        // and is made again on recreation.
        LiveEventBus.get<Any>("on_challenge_ended")
            .observe(viewLifecycleOwner) {
                onChallengeEnded(it)
            }
    }

    companion object {
        fun newInstance(historyType: ChallengeHistoryType): ChallengeHistoryFragment {
            val challengeHistoryFragment = ChallengeHistoryFragment()
            val extra = Bundle()
            // Only the type's int code is stored; the view model reads it back from the same key.
            extra.putInt("type", historyType.type)
            challengeHistoryFragment.arguments = extra
            return challengeHistoryFragment
        }
    }

}
