/*
 * Shows one ranking tab, whose rank type comes from the fragment arguments. When the view is
 * created, initView sets up the list and the state view, and initViewModel then asks the view
 * model for data and observes two slices of its state. Page state drives the loading, error and
 * empty display. Rank data fills the list, adds one reset-time row at the end, and fills the
 * bottom bar with the user's own rank. Create instances through newInstance so the "type" argument
 * is set.
 */
package com.bramenia.android.leo.cm.qa.community.rank

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.res2.StringResourceIds
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.leo.utils.ext.setPageState
import com.bramenia.android.leo.cm.qa.community.IdRes2
import com.bramenia.android.leo.cm.qa.community.LayoutRes2
import com.bramenia.android.leo.cm.qa.community.databinding.FragmentCommunityRankBinding
import com.bramenia.android.leo.cm.qa.community.dialog.CommunityUserInfoDialog
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.logEvent
import livedata.observeState
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import java.text.SimpleDateFormat

/**
 * 排行榜
 */
class CommunityRankFragment : Fragment() {

    private val binding by viewBinding(FragmentCommunityRankBinding::bind)

    private val viewModel by viewModels<CommunityRankViewModel>()

    // 排行类型
    private val rankType: Int by lazy {
        // Reads the key that newInstance writes. If there are no arguments or the value is not an
        // Int, the type falls back to 1.
        arguments?.get("type") as? Int ?: 1
    }
    private val adapter: MultiTypeAdapter<BaseData> by lazy {
        // Because this is lazy, the rank type is read once when the adapter is created, and the
        // adapter keeps that type for the fragment's lifetime.
        val builder = AdapterBuilder().register(RankingListItemData::class.java, CommunityRankAdapter(rankType))
            .register(
                RankingResetTimeItemData::class.java,
                RankingResetTimeAdapter()
            )
        MultiTypeAdapter(builder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.fragment_community_rank, container, false)
    }

    override fun onResume() {
        super.onResume()
        logEvent("display") {
            setIfNull("rankTab", rankType)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    private fun initViewModel() {
        viewModel.fetchData(rankType)
        viewModel.state.observeState(viewLifecycleOwner, CommunityRankState::pageState) {
            binding.stateView.setPageState(it)
        }
        viewModel.state.observeState(viewLifecycleOwner, CommunityRankState::rankData) { data ->
            val ls = data.rankingList.toMutableList<BaseData>()
            // The list always ends with exactly one reset-time row, placed after every ranking
            // item.
            ls.add(RankingResetTimeItemData(formatResetTime(data.resetTime)))
            submitList(ls)
            bindSelfRank(data.selfRankInfo)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun formatResetTime(resetTime: Long): String {
        // The Long is formatted as epoch milliseconds in the device's default time zone. The
        // result is the label, then the date as yyyy-MM-dd, then the time as HH:mm, separated by
        // single spaces.
        val day = SimpleDateFormat("yyyy-MM-dd").format(resetTime)
        val format = SimpleDateFormat("HH:mm").format(resetTime)
        return getString(StringResourceIds.community_reset_time) + " " + day + " " + format
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.stateView.onRetry {
            viewModel.fetchData(rankType)
        }
        // The empty layout has its own reset-time text. Each time this callback runs, it registers
        // an observer on the whole state, so that text follows the latest rankData.
        binding.stateView.onEmpty {
            val tv = findViewById<TextView>(IdRes2.tv_empty_reset_time)
            viewModel.state.observe(viewLifecycleOwner) {
                tv.text = formatResetTime(it.rankData.resetTime)
            }
        }
        // Sets which layout the state view inflates when the page state is empty.
        binding.stateView.emptyLayout = LayoutRes2.layout_community_rank_empty
    }

    private fun submitList(list: List<BaseData>) {
        adapter.setSourceItems(list)
        // Both calls are needed together: after the items are replaced, the whole list is redrawn
        // with no diffing.
        adapter.notifyDataSetChanged()
    }

    private fun bindSelfRank(rankInfo: RankingListItemData?) {
        if (rankInfo == null) {
            binding.bottomContainer.visibility = View.GONE
            return
        }
        binding.bottomContainer.visibility = View.VISIBLE
        // Ranks 1 to 3 show an icon instead of a number. A rank of 0 or below shows "--", and any
        // other rank shows its digits, so rank 7 shows "7".
        if (rankInfo.rank in 1..3) {
            binding.rankText.visibility = View.GONE
            binding.rankIcon.visibility = View.VISIBLE
            binding.rankIcon.setImageResource(rankInfo.getRankIcon())
        } else {
            binding.rankText.visibility = View.VISIBLE
            binding.rankIcon.visibility = View.GONE
            binding.rankText.text = if (rankInfo.rank <= 0) "--" else rankInfo.rank.toString()
        }
        binding.ivAvatar.setAvatarUrl(rankInfo.userInfo.avatarAddress)
        binding.ivAvatar.setPendantUrl(rankInfo.userInfo.getHeadUrl())
        binding.ivAvatar.setOnClickListener {
            val data = Bundle()
            // Passes the user info to the dialog under the "user_info" key.
            data.putParcelable("user_info", rankInfo.userInfo)
            activity?.getOrShowDialog(
                CommunityUserInfoDialog::class.java,
                data,
                ""
            )
        }
        binding.nickname.text = rankInfo.userInfo.nickname
        // For example, a rankEmpiric of 120 is shown as "120 XP".
        binding.expText.text = rankInfo.rankEmpiric.toString() + " XP"
    }

    /**
     * Stores the type in the arguments under "type", which rankType reads back later.
     */
    companion object Factory {

        /**
         * @param type 排行类型
         */
        fun newInstance(type: Int): Fragment {
            val fragment = CommunityRankFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
