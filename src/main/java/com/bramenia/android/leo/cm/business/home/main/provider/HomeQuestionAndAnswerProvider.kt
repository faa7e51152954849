/*
 * Binds the home Q&A section: a horizontal row of question cards, a see-all link and an
 * ask-question prompt. convert builds the inner MultiTypeAdapter once per RecyclerView from a
 * shared type pool that maps items to HomeQuestionAndAnswerItemProvider, and it reloads the
 * question list on every bind. The no-solve text and the ask button follow
 * SearchSdkStore.hasSearchedByQueryOrText, read at bind time and again on each on_search_success
 * event observed against lifecycleOwner. Clicks always log first, then route either to the Q&A tab
 * or, through the login flow, to the ask screen.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import ui.adapter.AdapterBuilder
import ui.adapter.ItemViewDelegate
import ui.adapter.MultiTypeAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imgsearch.sdk.SearchSdkStore
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeQuestionAndAnswerItem
import com.bramenia.android.leo.cm.business.home.main.HomeQuestionAndAnswerList
import com.bramenia.android.leo.cm.databinding.LayoutHomeQuestionAnswerBinding
import com.bramenia.android.leo.cm.qa.community.CommunityAskActivity
import com.bramenia.android.leo.cm.user.CmLoginManager
import com.bramenia.android.leo.cm.user.LoginCallback
import com.bramenia.android.vgo.easylogger.logClickView
import com.bramenia.android.vgo.easylogger.logEventView
import app.ui.exposure.setOnExposure
import app.router2.UrlRouter

/**
 * [com.bramenia.android.leo.cm.business.home.main.HomeQuestionAndAnswerList]
 */
internal class HomeQuestionAndAnswerProvider(private val lifecycleOwner: LifecycleOwner) :
    ItemViewDelegate<HomeQuestionAndAnswerList, RecyclerView.ViewHolder>() {

    /**
     * Built lazily on first use and shared by every inner adapter this provider creates, so all
     * cards go through one HomeQuestionAndAnswerItemProvider and one cardWidth value.
     */
    private val mTypePool by lazy {
        AdapterBuilder().register(
            HomeQuestionAndAnswerItem::class.java,
            HomeQuestionAndAnswerItemProvider()
        )
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = createViewHolder(parent, R.layout.layout_home_question_answer)

    @SuppressLint("NotifyDataSetChanged")
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: HomeQuestionAndAnswerList,
        position: Int
    ) {
        val binding = holder.getViewBinding(
            LayoutHomeQuestionAnswerBinding::bind,
            LayoutHomeQuestionAnswerBinding::class.java
        )
        val view = holder.itemView
        view.setOnExposure {
            view.logEventView("ugcModule")
        }
        binding.tvAll.setOnClickListener {
            onMoreClick(view, it)
        }
        // A recycled holder already has its adapter and horizontal layout manager, so these are
        // set up only on the first bind of each RecyclerView, and later binds go straight to
        // refreshing the data.
        if (binding.recyclerView.adapter !is MultiTypeAdapter<*>) {
            val adapter = MultiTypeAdapter<HomeQuestionAndAnswerItem>(mTypePool)
            binding.recyclerView.layoutManager = LinearLayoutManager(view.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            binding.recyclerView.adapter = adapter
        }
        (binding.recyclerView.adapter as? MultiTypeAdapter<HomeQuestionAndAnswerItem>)?.apply {
            // Replaces the whole list and redraws every card, which is why the
            // NotifyDataSetChanged lint warning is suppressed. An empty questionList leaves the
            // row empty.
            setSourceItems(data.questionList)
            notifyDataSetChanged()
        }
        // These set the initial state from the store flag, and onSearchSuccess reapplies the same
        // two calls after a later successful search.
        binding.tvNoSolve.applyVisibilityDefaults(SearchSdkStore.hasSearchedByQueryOrText)
        binding.btnAskQuestion.applyVisibilityDefaults(SearchSdkStore.hasSearchedByQueryOrText)
        // The event payload is passed along, but the handler ignores it.
        LiveEventBus.get<Any>("on_search_success").observe(lifecycleOwner) {
            onSearchSuccess(binding, it)
        }
        binding.btnAskQuestion.background = GradientDrawable().apply {
            cornerRadius = 12f.dpToPxFloat()
            setStroke(1.dpToPx(), 0xFFFF9600.toInt())
        }
        binding.btnAskQuestion.setOnClickListener {
            onAskClick(view, it)
        }
    }

    /**
     * Re-reads the store flag rather than the event data, so the two views match the store even
     * when the payload is null.
     */
    private fun onSearchSuccess(binding: LayoutHomeQuestionAnswerBinding, data: Any?) {
        binding.tvNoSolve.applyVisibilityDefaults(SearchSdkStore.hasSearchedByQueryOrText)
        binding.btnAskQuestion.applyVisibilityDefaults(SearchSdkStore.hasSearchedByQueryOrText)
    }

    /**
     * Logs ugcMore, then opens the home screen's qa tab through the native route, using the outer
     * item view's context.
     */
    private fun onMoreClick(view: View, it: View) {
        view.logClickView("ugcMore")
        UrlRouter.open(view.context as? Activity?, "native://checkmath/home?tabName=qa")
    }

    /**
     * The ugcAsk click is logged before the login check, so it is recorded whether or not the
     * login later succeeds.
     */
    private fun onAskClick(view: View, it: View) {
        view.logClickView("ugcAsk")
        // Asking needs a logged-in user, so the ask screen opens only from the login callbacks
        // (after a login, or at once when already logged in), and only with a non-null context.
        CmLoginManager.newLoginBuilder(view.context).setCallback(object : LoginCallback {
            override fun onLoginSuccess(context: Context?) {
                if (context != null) {
                    CommunityAskActivity.start(context, origin = "appHomepage")
                }
            }

            // An existing session takes the same path as a fresh login.
            override fun onAlreadyLoggedIn(context: Context?) = onLoginSuccess(context)
        }).start()
    }

}
