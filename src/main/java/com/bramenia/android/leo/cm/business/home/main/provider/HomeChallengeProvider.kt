/*
 * Builds the home page challenge card, which has a header whose "all" link opens the
 * continuous-challenge web page and a nested grid listing OfficialExerciseChallengeVO entries
 * through HomeChallengeItemProvider. createViewHolder inflates the card layout. convert binds each
 * HomeChallengeItemData, but it creates the nested adapter only on a holder's first bind and after
 * that just swaps the adapter's items. One lazily built type pool per provider is shared by every
 * nested adapter that provider creates.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeChallengeItemData
import com.bramenia.android.leo.cm.business.home.main.OfficialExerciseChallengeVO
import com.bramenia.android.leo.cm.databinding.LayoutHomeChallengeBinding
import com.bramenia.android.leo.cm.utils.CheckMathWebUrls
import com.bramenia.android.leo.cm.webapp.command.CMSimpleWebActivity
import com.bramenia.android.vgo.easylogger.logClickViewWithDefault

class HomeChallengeProvider : ItemViewDelegate<HomeChallengeItemData, RecyclerView.ViewHolder>() {

    /**
     * Built on the first bind that needs a new adapter and reused after that, so the item delegate
     * is registered once per provider rather than once per card.
     */
    private val mTypePool by lazy {
        AdapterBuilder().apply {
            register(OfficialExerciseChallengeVO::class.java, HomeChallengeItemProvider())
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.layout_home_challenge)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(holder: RecyclerView.ViewHolder, data: HomeChallengeItemData, position: Int) {
        val binding = holder.getViewBinding(LayoutHomeChallengeBinding::bind)
        // Runs on every bind and replaces the previous listener, so a recycled card never keeps a
        // click handler from its earlier data.
        binding.tvAll.setOnClickListener {
            onMoreClick(binding, it)
        }
        val adapter = binding.recyclerView.adapter
        // A recycled holder keeps the adapter and layout manager from its earlier bind, so both
        // are created only when none exists yet; setting them in one step keeps them paired.
        if(adapter !is MultiTypeAdapter<*>){
            binding.recyclerView.adapter = MultiTypeAdapter<Any>(mTypePool).also {
                // With span count 2 and horizontal orientation the spans are rows, so the grid has
                // two rows that scroll sideways; for example, 6 challenges fill three columns.
                binding.recyclerView.layoutManager = GridLayoutManager(binding.root.context, 2).apply {
                    orientation = RecyclerView.HORIZONTAL
                }
            }
        }
        (binding.recyclerView.adapter as? MultiTypeAdapter<Any>)?.let {
            // The item list is replaced as a whole and the entire list is redrawn, which is why
            // the notifyDataSetChanged lint warning is suppressed.
            it.sourceItems = data.items
            it.notifyDataSetChanged()
        }
    }

    private fun onMoreClick(binding: LayoutHomeChallengeBinding, view: View) {
        // The click is logged first, then navigation starts.
        binding.root.logClickViewWithDefault("challengeMore")
        val context = binding.root.context
        CMSimpleWebActivity.start(context,
            CheckMathWebUrls.continuousChallengeUrl, null, true, true, false)
    }
}
