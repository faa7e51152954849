/*
 * Shows a leaderboard for one exercise type and knowledge point. createInstance packs its inputs
 * into the fragment arguments, and lazy fields read them back. The same bundle goes to
 * KnowledgeRankRepository inside ExerciseRankViewModel. onViewCreated sets up the views, attaches
 * observers to the view model's LiveData, then requests data. The origin argument switches the
 * behaviour: "result" shows the speed panel and animates the user's row to its new position, while
 * other origins highlight the row and scroll to it. fillParams supplies the page fields for click
 * logging.
 */
package com.bramenia.android.leo.cm.business.rank

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.leo.utils.getOrShowDialog
import com.vallenix.android.leo.utils.viewBinding
import com.vallenix.android.leo.utils.ext.applyVisibility
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.isVisibleView
import com.vallenix.android.leo.utils.ext.toJsonSafe
import com.vallenix.android.solar.recyclerview.bind
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.jumpToExercise
import com.bramenia.android.leo.cm.business.exercise.setHorizontalPadding
import com.bramenia.android.leo.cm.exercise.databinding.FramentExerciseRankBinding
import com.bramenia.android.leo.cm.user.api.CMUserEvent
import com.bramenia.android.vgo.data.BaseData
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClickFragment
import com.bramenia.android.vgo.easylogger.logClickFragmentWithDefault
import app.datetime.DateUtils
import app.res.LayoutRes2
import app.res.ViewIds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.layout.LayoutHelper
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter
import app.res2.StringResourceIds

class ExerciseRankFragment : Fragment(), ParamsFiller {
    companion object {
        /**
         * @param listVO 排行榜列表数据，可为空
         * @param type 训练类型
         * @param kpId 知识点 id
         * @param kpName kp 名称
         * @param origin 入口来源（"detail" 或 "result"）
         */
        fun createInstance(
            listVO: ExerciseRankingListVO?,
            type: ExerciseType,
            kpId: Long,
            kpName: String,
            origin: String
        ) = ExerciseRankFragment().apply {
            // These keys must match the ones the lazy fields read below. A null listVO stores a
            // null string under "json_string".
            arguments = Bundle().apply {
                putString(
                    "json_string",
                    listVO?.toJsonSafe()
                )
                putString("origin", origin)
                putLong("keypoint_id", kpId)
                putSerializable("exercise_type", type)
                putString("name", kpName)
            }
        }

    }

    /**
     * Only ExerciseRankVO rows and ExerciseRankDivider separators have providers registered.
     */
    private val adapter: MultiTypeAdapter<BaseData> by lazy {
        MultiTypeAdapter<BaseData>(
            AdapterBuilder()
                .register(ExerciseRankVO::class.java, ExerciseRankItemProvider())
                .register(ExerciseRankDivider::class.java, ExerciseRankDividerProvider())
        )
    }
    /**
     * A missing origin falls back to "detail". Any value other than "result" counts as non-result
     * for the view model flag and the speed panel. Any value other than "detail" gets the
     * rank_Continue button text.
     */
    private val origin: String by lazy {
        arguments?.get("origin") as? String
            ?: "detail"
    }
    private val exerciseType: ExerciseType by lazy {
        arguments?.get("exercise_type") as? ExerciseType
            ?: ExerciseType.VERTICAL
    }
    /**
     * The Bundle holds a boxed Long. If the key is absent, the id is 0L.
     */
    private val keypointId: Long by lazy {
        arguments?.get("keypoint_id") as? Long ?: 0L
    }
    private val kpName: String by lazy {
        arguments?.get("name") as? String ?: ""
    }
    private val binding: FramentExerciseRankBinding by viewBinding(FramentExerciseRankBinding::bind)
    /**
     * Created on first access and bound to the floating row and the list. It is released in
     * onDestroyView.
     */
    private val itemMoveHelper: ItemMoveAnimatorHelper by lazy {
        ItemMoveAnimatorHelper(binding.floating, binding.recyclerView)
    }
    /**
     * The factory passes the whole arguments bundle to the repository, and a flag that is true
     * only when origin is "result".
     */
    private val viewModel: ExerciseRankViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ExerciseRankViewModel(
                    KnowledgeRankRepository(arguments),
                    origin == "result"
                ) as T
            }
        }
    }

    /**
     * Looked up once, on first access, in the current root view. Either entry may be null if its
     * id is not in the layout, so every use goes through ?.
     */
    private val shareViews: List<View?> by lazy {
        listOf(
            view?.findViewById<View>(ViewIds.iv_share),
            view?.findViewById<View>(ViewIds.tv_share)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes2.frament_exercise_rank, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        itemMoveHelper.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter, listeners and observers are in place before loadRankData starts the first
        // fetch.
        initView()
        initViewModel()
        loadRankData()
    }

    private fun initView() {
        binding.recyclerView.bind(adapter)
        binding.tvStartExercise.textView.maxLines = 1
        binding.tvStartExercise.textView.ellipsize = TextUtils.TruncateAt.END
        shareViews.forEach { it?.setOnClickListener(::onShareClick) }
        listOf(binding.ivRule, binding.rankLeaderboardRules).forEach {
            it.setOnClickListener(::onStrategyClick)
        }
        binding.tvStartExercise.setOnClickListener(::onGoClick)
        binding.tvStartExercise.textView
            .text =
            if (origin == "detail") getString(StringResourceIds.rank_encourage) else getString(StringResourceIds.rank_Continue)
        binding.recyclerView.background = LayoutHelper.createRoundedBackground()
        // The list gets 2 dp padding on every side. The floating row gets the same horizontal
        // padding, so both rows share the same side inset.
        2.dpToPx().let { binding.recyclerView.setPadding(it, it, it, it) }
        binding.floating.setHorizontalPadding(2.dpToPx())
        binding.headerContainer.background = LayoutHelper.createRoundedBackground()
        // The panel starts visible only for the "result" origin. The speed observer can hide it
        // later.
        binding.speedContainer.applyVisibility(origin == "result")
        // The listener does nothing, but it makes the mask clickable, so touches stop at the mask
        // while it is shown.
        binding.animateMask.setOnClickListener(::onMaskClick)
        // Each user event refreshes the ranking, except while the move animation mask is visible.
        CMUserEvent.DEFAULT.observeUserEvent(this, ::onUserEventRefresh)
    }

    @SuppressLint("SetTextI18n")
    private fun initViewModel() {
        with(viewModel) {
            rankingList.observe(viewLifecycleOwner, Observer {
                // Shows "start-end" as two relative dates. A missing time is formatted as 0L.
                binding.tvTime.text =
                    "${DateUtils.formatRelativeDate(it.startTime ?: 0L)}-${
                        DateUtils.formatRelativeDate(
                            it.endTime ?: 0L
                        )
                    }"
            })
            // The whole source list is replaced and fully redrawn on every emission.
            rankList.observe(viewLifecycleOwner, Observer { list ->
                adapter.setSourceItems(list)
                adapter.notifyDataSetChanged()
            })
            // The user's own entry is drawn in the fixed header row. If the user is not on the
            // list, the share views are hidden, and nothing here shows them again.
            myRank.observe(viewLifecycleOwner, Observer {
                bindRankItem(it)
                if (!it.isOnList) {
                    shareViews.forEach { ivShare -> ivShare?.applyVisibility(false) }
                }
            })
            state.observe(viewLifecycleOwner, Observer {
                binding.stateView.refreshStateView(it)
                // The retry handler is re-set on every state emission. Retrying repeats the
                // non-forced fetch.
                binding.stateView.onRetry { loadRankData() }
            })
            emptyState.observe(viewLifecycleOwner, Observer {
                binding.contentStateView.refreshStateView(it)
            })
            speed.observe(viewLifecycleOwner, Observer {
                // A null value hides the panel. Otherwise the first element goes to the personal
                // record and the second to the current speed.
                if (it != null) {
                    binding.tvPersonalRecord.text = it.first
                    binding.tvCurrentSpeed.text = it.second
                } else {
                    binding.speedContainer.applyVisibility(false)
                }
            })
            scrollPosition.observe(viewLifecycleOwner, Observer { target ->
                if (origin == "result") {
                    binding.animateMask.applyVisibility(true)
                    itemMoveHelper.endCallback = {
                        binding.animateMask.applyVisibility(false)
                    }
                    itemMoveHelper.animateItemMove(target.list, target.beforePos, target.afterPos)
                } else {
                    // 普通入口进入刷新入口
                    if (target.afterPos >= 0) {
                        // Runs as a coroutine in the helper's scope, so delay() suspends instead
                        // of blocking.
                        itemMoveHelper.launch {
                            (target.list.getOrNull(target.afterPos) as? ExerciseRankVO)?.let {
                                it.background = itemMoveHelper.borderColor
                            }
                            adapter.notifyDataSetChanged()
                            // The pause comes after the redraw request, so the scroll runs on the
                            // refreshed layout.
                            delay(50)
                            itemMoveHelper.scrollToCenter(target.afterPos)
                        }
                    }
                }
            })
        }
    }

    /**
     * Reuses the list's item provider to draw the header row. Working on a copy with foreground
     * and background cleared keeps list highlights out of the header and leaves the list's own
     * item unchanged. isOnList is set on the copy explicitly.
     */
    private fun bindRankItem(data: ExerciseRankVO) {
        val holder = RankItemViewHolder(binding.rankItem.root)
        ExerciseRankItemProvider()
            .convert(holder, data.copy().apply {
                isOnList = data.isOnList
                foreground = 0
                background = 0
            }, 0)
        // In the "result" origin the header row hides its speed column, since the speed panel
        // already shows the speed.
        if (origin == "result") {
            binding.rankItem.tvSpeed.applyVisibility(false)
        }
    }

    private fun loadRankData() {
        // false marks a normal load. User event refreshes pass true instead.
        viewModel.fetchData(false)
    }

    private fun onShareClick(view: View) {
        logClickFragmentWithDefault("share")
        val bundle = Bundle().apply {
            // The share dialog gets the view model's current speed and rank texts, plus the type
            // and name.
            putString("speed", viewModel.speedText)
            putString("index", viewModel.rankText)
            putSerializable("exercise_type", exerciseType)
            putSerializable("name", kpName)
        }
        // With no host activity, no dialog is shown.
        activity?.let { a ->
            a.getOrShowDialog(RankShareDialog::class.java, bundle, "")
        }
    }

    private fun onStrategyClick(view: View) {
        logClickFragmentWithDefault("strategy")
        val bundle = Bundle().apply {
            // Gives the rules dialog the ranking end time, or 0L if the ranking has not loaded
            // yet.
            putLong("time", viewModel.rankingList.value?.endTime ?: 0L)
        }
        activity?.let { a ->
            a.getOrShowDialog(RankRuleDialog::class.java, bundle, "")
        }
    }

    private fun onGoClick(view: View) {
        // Logs clickType 1 for "detail" and 2 for any other origin. The activity is finished in
        // both cases, but only the "detail" origin then opens the exercise, passing the keypoint
        // id and source "rank".
        val clickType = if (origin == "detail") 1 else 2
        logClickFragment("go") {
            setIfNull("clickType", clickType)
        }
        requireActivity().finish()
        if (origin == "detail") {
            exerciseType.jumpToExercise(requireContext(), keypointId, "rank")
        }
    }

    private fun onUserEventRefresh(event: Any?) {
        // Skips the refresh while the result animation mask is up, so the list is not reloaded
        // under a running move animation.
        if (binding.animateMask.isVisibleView()) {
            return
        }
        viewModel.fetchData(true)
    }

    private fun onMaskClick(view: View) {
        // not do anything
    }

    /**
     * setIfNull leaves any value the caller already set in place.
     */
    override fun fillParams(params: LoggerParams) {
        params.setIfNull("page_name", "rankListPage")
        params.setIfNull("ruletype", exerciseType.frogType)
        params.setIfNull("keypointid", keypointId)
        params.setIfNull("pageType", origin)
    }

}
