/*
 * Binds the home page's share card, which shows a title, an optional tip and a styled share
 * button. The view holder uses a preloaded view when the cache has one; otherwise it inflates the
 * layout. On exposure, the card logs whether the tip is shown. On click, it logs the
 * recommend-to-friends task state and opens the share dialog on the current activity.
 */
package com.bramenia.android.leo.cm.business.home.main.provider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.applyVisibilityDefaults
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.inflateView
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.cm.point.PointTaskChecker
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.main.HomeRecommendShareButton
import com.bramenia.android.leo.cm.common.dialog.share.RecommendShareDialog
import app.ui.binding.ShareTipBinding as LayoutHomeRecommendShareBinding
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logEvent
import app.ui.exposure.setOnExposure
import app.ui.extensions.pageName
import app.view.PreloadedViewCache
import ui.adapter.ItemViewDelegate
import app.activity.ActivityStack

class HomeRecommendShareProvider :
    ItemViewDelegate<HomeRecommendShareButton, RecyclerView.ViewHolder>() {
    /**
     * The holder holds no fields; convert builds the binding from it.
     */
    class HomeRecommendShareViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private fun onShareClick(binding: LayoutHomeRecommendShareBinding, it: View) {
        binding.root.logClick("shareButton") {
            // On click the notice field is the task state from PointTaskChecker, unlike exposure,
            // which logs 1 or 2.
            setIfNull("notice", PointTaskChecker.getTaskState(PointTask.RECOMMEND_TO_FRIENDS))
        }
        (ActivityStack.currentActivity() as? FragmentActivity)?.let {
            RecommendShareDialog.show(
                it, Bundle().apply {
                    // The origin is the page name from the card's root view, and the source is
                    // always "index".
                    putString("origin", binding.root.pageName)
                    putString("source", "index")
                }
            )
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // A cached view was not inflated against this parent, so it is given MarginLayoutParams
        // with match_parent width (-1) and wrap_content height (-2). If takeView returns null, the
        // layout is inflated into the parent instead.
        val view =
            PreloadedViewCache.takeView(parent.context, R.layout.layout_home_recommend_share)?.apply {
                layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
            } ?: parent.inflateView(R.layout.layout_home_recommend_share)
        return HomeRecommendShareViewHolder(view)
    }

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: HomeRecommendShareButton,
        position: Int
    ) {
        val binding = holder.createBinding(LayoutHomeRecommendShareBinding::bind)
        binding.root.setOnExposure {
            binding.root.logEvent("shareButton") {
                // The value is 1 when the share tip is shown and 2 otherwise.
                setIfNull("notice", if (data.showShareTip) 1 else 2)
            }
        }
        binding.share.updateColor("#FFFFFF", "#D6DAE9")
        binding.share.updateShape(12f.dpToPxFloat(), 0f, 1f.dpToPxFloat())
        // The title width is capped at the screen width minus 150dp. For example, a 1080px screen
        // at density 3 gives 1080 − 450 = 630px.
        binding.tvTitle.maxWidth = ScreenUtils.getScreenWidth() - 150.dpToPx()
        binding.tvTitle.text = data.title
        // The tip's visibility follows showShareTip on every bind.
        binding.recommendShareTip.applyVisibilityDefaults(data.showShareTip)
        binding.share.setOnClickListener {
            onShareClick(binding, it)
        }
    }
}
