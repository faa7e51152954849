/*
 * Shows the home page's recommendation block: a horizontal nested list of recommended items, plus
 * "all" and arrow views that lead to the exercise tab. All nested adapters built by one provider
 * instance share a single type pool, which maps HomeRecommendVo to HomeRecommendItemProvider. The
 * nested list's tag stores the last bound itemId, and the nested adapter is only rebuilt when that
 * id changes.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeRecommendItemData
import com.bramenia.android.leo.cm.business.home.main.HomeRecommendVo
import com.bramenia.android.leo.cm.databinding.LayoutHomeRecommendBinding
import com.bramenia.android.vgo.easylogger.logClick
import app.router2.UrlRouter
import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter

class HomeRecommendProvider :
    ItemViewDelegate<HomeRecommendItemData, RecyclerView.ViewHolder>() {
    /**
     * The pool is built on the first bind and then reused by every nested adapter this provider
     * creates.
     */
    private val mTypePool = lazy {
        AdapterBuilder().register(HomeRecommendVo::class.java, HomeRecommendItemProvider())
    }

    /**
     * Logs the click, then routes to the exercise tab. If the root context is not an Activity,
     * null is passed to the router.
     */
    private fun onMoreClick(binding: LayoutHomeRecommendBinding, it: View) {
        binding.root.logClick("recommendMore")
        UrlRouter.open(
            binding.root.context as? Activity,
            "native://checkmath/home?tabName=exercise"
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: HomeRecommendItemData,
        position: Int
    ) {
        val binding = holder.createBinding(LayoutHomeRecommendBinding::bind)
        // Both views get the same handler, so either one opens the full list.
        listOf(
            binding.tvAll,
            binding.ivArrow,
        ).forEach {
            it.setOnClickListener {
                onMoreClick(binding, it)
            }
        }
        // A fresh holder has a null tag, so its first bind always builds the list. If a holder is
        // rebound with the same itemId it keeps its existing adapter. For example, itemId a then a
        // skips the rebuild, while a then b rebuilds.
        if (binding.recyclerView.tag != data.itemId) {
            binding.recyclerView.tag = data.itemId
            // Each rebuild creates a new adapter but reuses the shared type pool.
            val adapter = MultiTypeAdapter<HomeRecommendVo>(mTypePool.value)
            binding.recyclerView.layoutManager =
                LinearLayoutManager(binding.root.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
            binding.recyclerView.adapter = adapter
            adapter.setSourceItems(data.items)
            // Runs a full refresh because the whole item list was just replaced.
            adapter.notifyDataSetChanged()
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return this.createViewHolder(parent, R.layout.layout_home_recommend)
    }
}
