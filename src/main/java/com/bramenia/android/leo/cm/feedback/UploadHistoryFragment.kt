/*
 * Shows the user's upload history as a paged grid, with full-width date headers and upload items
 * three to a row, fed by UploadHistoryViewModel. The view model is built by a private factory that
 * passes in the source type read from the fragment arguments. The fragment then observes the view
 * model's page state, item list and load-more events. fetchData is called with true on first load,
 * retry, upload-success events and login-state changes, and with false only when the user pulls up
 * to load more.
 */
package com.bramenia.android.leo.cm.feedback

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bramenia.android.leo.cm.feedback.databinding.FragmentUploadSourceHistoryBinding
import app.res2.StringResourceIds
import com.vallenix.android.leo.commonview.view.CmRefreshFooter
import com.vallenix.android.leo.utils.ext.setPageState
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.solar.recyclerview.configRefreshLayout
import com.vallenix.android.solar.recyclerview.finishLoadMore
import com.vallenix.android.solar.recyclerview.initLoad
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.feedback.data.HistoryDateData
import com.bramenia.android.leo.cm.feedback.data.UploadHistoryItemData
import com.bramenia.android.leo.cm.feedback.viewmodel.UploadHistoryState
import com.bramenia.android.leo.cm.feedback.viewmodel.UploadHistoryViewModel
import com.bramenia.android.leo.cm.user.api.CMUserEvent
import com.bramenia.android.vgo.data.BaseData
import feedback.ui.HistoryDateItemDelegate
import feedback.ui.UploadHistoryDelegate
import livedata.observeEvent
import livedata.observeState
import page.loadmore.LoadMoreState
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class UploadHistoryFragment : Fragment(R.layout.fragment_upload_source_history) {

    private val fromType: Int by lazy {
        // Falls back to FROM_BOOK's source type when there are no arguments or "from_type" is not
        // an Int; newInstance is what writes this key.
        arguments?.get("from_type") as? Int ?: UploadFragmentType.FROM_BOOK.sourceType
    }
    /**
     * Built lazily on first use. HistoryDateData rows go to the date-header delegate and
     * UploadHistoryItemData rows to the item delegate; the span lookup in initView reads the same
     * items list.
     */
    private val mAdapter: MultiTypeAdapter<BaseData> by lazy {
        MultiTypeAdapter<BaseData>(AdapterBuilder()
            .register(HistoryDateData::class.java, HistoryDateItemDelegate())
            .register(UploadHistoryItemData::class.java, UploadHistoryDelegate())
        )
    }

    private val binding by viewBinding(FragmentUploadSourceHistoryBinding::bind)

    private val uploadViewModel: UploadHistoryViewModel by viewModels {
        ViewModelFactory(this)
    }

    /**
     * Ignores aClass and always returns UploadHistoryViewModel, so the unchecked cast matches only
     * because viewModels asks for that class. It reads fromType, so the arguments must be set
     * before the view model is first used.
     */
    private class ViewModelFactory(private val fragment: UploadHistoryFragment) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(aClass: Class<T>): T {
            return UploadHistoryViewModel(fragment.fromType) as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
        // The event payload is ignored; any post on this key refreshes the list.
        LiveEventBus.get<Any>("event_upload_success").observe(viewLifecycleOwner) {
            onUploadSuccess(it)
        }
        CMUserEvent.observeLoginState(viewLifecycleOwner) {
            onLoginStatusChange(it)
        }
    }

    private fun onLoginStatusChange(statusChange: Boolean?) {
        uploadViewModel.fetchData(true)
    }

    private fun onUploadSuccess(it: Any?) {
        uploadViewModel.fetchData(true)
    }

    private fun initView() {
        // The span count is the screen width in pixels. For example, width 1080 gives 1080 spans;
        // headers use all 1080 and items use 360, so three fit per row. At width 1081, items still
        // get 360, leaving one span unused.
        val itemSpace = ScreenUtils.getScreenWidth()
        val itemHalfSpace = ScreenUtils.getScreenWidth() / 3
        val layoutManager = GridLayoutManager(binding.recyclerView.context, itemSpace).apply {
            // Date headers take the whole row, upload items a third of it
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (mAdapter.items[position]) {
                        is HistoryDateData -> itemSpace
                        else -> itemHalfSpace
                    }
                }

            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        // The footer shows the loading and no-more-records texts; load more asks for the next
        // batch without refreshing.
        binding.recyclerView.configRefreshLayout {
            configureLoadMore {
                uploadViewModel.fetchData(false)
            }
            setFooter(CmRefreshFooter(requireContext()).apply {
                setCompleteText(getString(StringResourceIds.checkhistory_no_more_records))
                setLoadingText(getString(StringResourceIds.checkhistory_loading))
            })
        }.initLoad {
            // initLoad starts the first fetch once the list is set up.
            uploadViewModel.fetchData(true)
        }
        binding.stateView.onRetry { uploadViewModel.fetchData(true) }
    }

    private fun initViewModel() {
        // Each observer is keyed to one field of UploadHistoryState, so page-state updates and
        // list updates are handled separately.
        uploadViewModel.state.observeState(viewLifecycleOwner, UploadHistoryState::pageState) {
            binding.stateView.setPageState(it)
        }
        uploadViewModel.state.observeState(viewLifecycleOwner, UploadHistoryState::dataList) {
            // Replaces every item and redraws the whole list rather than diffing.
            mAdapter.setSourceItems(it)
            mAdapter.notifyDataSetChanged()
        }
        uploadViewModel.statuses.observeEvent(viewLifecycleOwner) {
            when (it) {
                is LoadMoreState.FinishLoadMore -> {
                    // Ends the footer's loading and passes whether the last page was reached;
                    // other load-more states are ignored.
                    binding.recyclerView.finishLoadMore(it.isLastPage)
                }
                else -> {}
            }
        }
    }

    companion object {

        fun newInstance(fromType: UploadFragmentType): Fragment {
            return UploadHistoryFragment().apply {
                arguments = Bundle().apply {
                    // Stores the enum's sourceType, not the enum itself, under the key that
                    // fromType reads.
                    putInt("from_type", fromType.sourceType)
                }
            }
        }
    }
}
