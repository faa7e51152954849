/*
 * Renders the banner row of the challenge history list as a link to the challenge intro web page.
 * createViewHolder inflates the banner layout. convert rounds the background image, logs a view
 * event when the row is exposed, and on click logs the click and routes a native web view URL. The
 * data item holds nothing, so every bound banner row looks and behaves the same.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge.history

import ui.adapter.ItemViewDelegate
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.createBinding
import com.vallenix.android.leo.utils.ext.inflateViewHolder
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.fillTemplate
import com.google.android.material.shape.ShapeAppearanceModel
import com.bramenia.android.leo.cm.exercise.R
import com.bramenia.android.leo.cm.exercise.databinding.LayoutChallengeHistoryBannerBinding
import com.bramenia.android.vgo.easylogger.logClickView
import com.bramenia.android.vgo.easylogger.logEventView
import app.ui.exposure.setOnExposure
import app.hosts.ServerUrls
import res.R as ResR
import app.resources.getString
import app.router2.UrlRouter

class ChallengeHistoryBannerProvider :
    ItemViewDelegate<ChallengeHistoryBanner, RecyclerView.ViewHolder>(){

    /**
     * Rebuilt on each call from the current base host and the intro path, with the common server
     * parameters filled in by fillTemplate, so each click uses the values current at that moment.
     */
    private fun getBannerUrl(): String {
        val url = "${ServerUrls.baseUrl}/leo/h5/checkmath-web-pages/challenge-intro.html"
        return url.fillTemplate(ServerUrls.getCommonParams())
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: ChallengeHistoryBanner,
        position: Int
    ) {
        val binding = holder.createBinding(LayoutChallengeHistoryBannerBinding::bind)
        val itemView = holder.itemView
        itemView.setOnExposure {
            itemView.logEventView("bannerShow")
        }
        binding.ivBackground.shapeAppearanceModel = ShapeAppearanceModel()
            .withCornerSize(dpToPxFloat(15f))
        // Each bind replaces the view's previous click listener, so a recycled holder keeps only
        // one.
        itemView.setOnClickListener {
            itemView.logClickView("banner")
            val url =
                "native://openWebView?url=${getBannerUrl()}&title=${getString(ResR.string.challenge_guide_banner)}"
            // The cast yields null when the view's context is not an Activity, and that null is
            // passed on to the router.
            UrlRouter.open(itemView.context as? Activity, url)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, R.layout.layout_challenge_history_banner)
    }
}
