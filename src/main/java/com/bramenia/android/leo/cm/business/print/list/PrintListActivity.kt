/*
 * Shows print items grouped by PrintKnowledgeType, with one ViewPager page and one tab for each
 * type that has data. onCreate sets the content view, wires the retry and page-change listeners,
 * starts the view model fetch and observes its units and state LiveData. Each units emission
 * rebuilds types, pages and tabs together, so index i means the same type in all three. The state
 * LiveData switches stateView between loading, error and content. Analytics events are logged on
 * resume, on page selection and on a click of the VIP title icon.
 */
package com.bramenia.android.leo.cm.business.print.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.vallenix.android.leo.commonview.util.onEndDrawableClicked
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.solar.recyclerview.EmptyState
import com.vallenix.android.solar.recyclerview.bind
import com.google.android.material.tabs.TabLayout
import com.bramenia.android.leo.cm.BaseActivity
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.vip.VipManager
import com.bramenia.android.leo.cm.business.vip.VipOrigin
import com.bramenia.android.leo.cm.business.vip.VipPurchaseActivity
import com.bramenia.android.leo.cm.common.multitype.CmMultiTypePoolManager
import com.bramenia.android.vgo.data.BaseData
import app.ui.binding.PrintListBinding
import app.ui.extensions.createTabListener
import app.ui.extensions.getFrogProxy
import app.locale.LocaleInfo
import ui.adapter.AdapterBuilder
import ui.adapter.MultiTypeAdapter

class PrintListActivity : BaseActivity() {

    private val viewModel: PrintListViewModel by viewModels()

    private val binding: PrintListBinding by lazy { PrintListBinding.inflate(layoutInflater) }

    /**
     * Cleared and refilled on every data emission in the same order as the pager pages and tabs,
     * so a pager position or a tab tag indexes straight into it.
     */
    private val types = mutableListOf<PrintKnowledgeType>()

    companion object Launcher {
        fun launch(context: Context) {
            val intent = Intent(context, PrintListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initListeners()
        observeViewModel()
        setupVipTitle()
    }

    override fun onResume() {
        super.onResume()
        val index = binding.viewPager.currentItem
        // Before data arrives types is empty, so getOrNull returns null and the event is logged
        // with ADD's frog.
        val type = types.getOrNull(index)?.frog ?: PrintKnowledgeType.ADD.frog
        getFrogProxy()
            .extra("viptype", VipManager.instance.vip.vipStatus)
            .extra("type", type)
            .logEvent("printPage", "display")
    }

    private fun initListeners() {
        // Retry only re-runs the fetch; its results come back through the observers set up in
        // observeViewModel.
        binding.stateView.onRetry {
            viewModel.fetchData()
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // If position is outside types, the type extra is passed as null.
                getFrogProxy()
                    .extra("type", types.getOrNull(position)?.frog)
                    .extra("viptype", VipManager.instance.vip.vipStatus)
                    .logEvent("printPage", "display")
            }
        })
    }

    private fun setupVipTitle() {
        // The VIP icon is added only when the locale check passes. A tap on it logs the click and
        // then opens the purchase screen with the PRINT origin.
        if (LocaleInfo.instance.isVipTitleShown(this)) {
            binding.headerView.titleTextView()?.let {
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_title_vip_plus, 0)
                it.compoundDrawablePadding = dpToPx(8)
                it.onEndDrawableClicked {
                    getFrogProxy()
                        .extra("viptype", VipManager.instance.vip.vipStatus)
                        .logClick("printPage", "plusButton")
                    VipPurchaseActivity.start(this@PrintListActivity, VipOrigin.PRINT)
                }
            }
        }
    }

    private fun observeViewModel() {
        // The fetch starts before the observers are attached; results reach onDataObserved and
        // handleViewState through the LiveData observers.
        viewModel.fetchData()
        viewModel.units.observe(this) {
            onDataObserved(it)
        }
        viewModel.state.observe(this) {
            handleViewState(it)
        }
    }

    private fun onDataObserved(units: Map<Int, List<BaseData>>) {
        setupContent(units)
    }

    private fun handleViewState(emptyState: EmptyState) {
        when (emptyState) {
            is EmptyState.Loading -> binding.stateView.showLoading()
            is EmptyState.Error -> binding.stateView.showError()
            is EmptyState.Success -> binding.stateView.showContent()
        }
    }

    /**
     * Returns early for a null tab, a tab without a custom view, or a null type. The indicator
     * colour is set on both selection and unselection, so whichever callback runs last decides it.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, selected: Boolean, type: PrintKnowledgeType?) {
        tab ?: return
        val customView = tab.customView ?: return
        if (type == null) return
        customView.findViewById<ImageView>(R.id.iv_icon).setImageResource(
            if (selected) type.typeIconSelected
            else type.typeIconNormal
        )
        // type.color must be a string Color.parseColor accepts, or this throws
        // IllegalArgumentException; unselected labels use a fixed grey.
        val fontColor = Color.parseColor(if (selected) type.color else "#8D8E8F")
        customView.findViewById<TextView>(R.id.tv_text).setTextColor(fontColor)
        binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor(type.color))
    }

    private fun setupContent(map: Map<Int, List<BaseData>>) {
        types.clear()
        val lists = mutableListOf<List<BaseData>>()
        // Iterates enum declaration order, not map order, and keeps only types whose key is in the
        // map. For example, data for the first and third constants gives two pages with types =
        // [first, third]. Map keys that match no type are ignored.
        PrintKnowledgeType.values().forEach {
            map[it.type]?.let { list ->
                types.add(it)
                lists.add(list)
            }
        }
        // Once linked, the TabLayout fills in plain tabs when buildPages sets the adapter;
        // setupTabs then removes them and adds the custom tabs, so this order matters.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        buildPages(lists)
        setupTabs(types)
    }

    private fun buildPages(lists: List<List<BaseData>>) {
        val pages = mutableListOf<FrameLayout>()
        lists.forEach { list ->
            val rv = RecyclerView(this).apply {
                // The 50dp bottom padding with clipToPadding off lets the last item scroll clear
                // of the bottom edge.
                setPadding(0, 0, 0, dpToPx(50))
                clipToPadding = false
            }
            // Each page gets its own adapter sharing the base type pool, with only PrintUnit
            // registered.
            val adapter = MultiTypeAdapter<BaseData>(
                AdapterBuilder()
                    .withPool(CmMultiTypePoolManager.baseMultiTypePool)
                    .register(
                        PrintUnit::class.java,
                        PrintUnitAdapter()
                    )
            )
            rv.bind(adapter)
            adapter.setSourceItems(list)
            adapter.notifyDataSetChanged()
            val fl = FrameLayout(this).apply {
                addView(rv)
            }
            pages.add(fl)
        }
        setPages(pages)
    }

    private fun setupTabs(list: List<PrintKnowledgeType>) {
        binding.tabLayout.removeAllTabs()
        // each tab's custom view carries its index as tag
        binding.tabLayout.addOnTabSelectedListener(createTabListener {
            setOnSelected {
                // The Int tag is the tab's index into list, set in the loop below; a tab without
                // such a tag is left unstyled.
                val index = (it?.customView?.getTag() as? Int) ?: return@setOnSelected
                updateTabStyle(it, true, list.getOrNull(index))
            }
            setOnUnselected {
                val index = (it?.customView?.getTag() as? Int) ?: return@setOnUnselected
                updateTabStyle(it, false, list.getOrNull(index))
            }
        })
        // Each tab starts in its unselected style with the normal icon; the selection listener
        // swaps in the selected style.
        list.forEachIndexed { index, knowledgePoint ->
            val tab = binding.tabLayout.newTab().apply {
                setCustomView(R.layout.layout_print_type_tab)
                customView?.let {
                    it.findViewById<ImageView>(R.id.iv_icon).setImageResource(knowledgePoint.typeIconNormal)
                    it.findViewById<TextView>(R.id.tv_text).text = knowledgePoint.typeName
                    it.tag = index
                }
            }
            binding.tabLayout.addTab(tab)
        }
    }

    private fun setPages(pages: List<FrameLayout>) {
        binding.viewPager.adapter = PagesAdapter(pages)
    }

    /**
     * Holds prebuilt page views. instantiateItem adds the view for a position and returns that
     * view as its key, and destroyItem only detaches it, so the same view is added back when the
     * page is needed again.
     */
    class PagesAdapter(private val pages: List<FrameLayout>) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(pages[position])
            return pages[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(pages[position])
        }

        override fun getCount(): Int {
            return pages.size
        }

        /**
         * The key from instantiateItem is the page view itself, so a page matches its key when the
         * two are equal.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

    }

}
