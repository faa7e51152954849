/*
 * Shows a share sheet for an exercise challenge and turns a channel tap into shared text. show()
 * stores the challenge as JSON plus an optional page name in the arguments, and challengeVO parses
 * it back on first use. A tap logs the channel, runs the base handling, then asks
 * ShareDynamicLinkHelper for a link built from a nested native route. When that link arrives, it
 * shares a localized prefix followed by a web URL carrying the link and the challenge's fields.
 */
package com.bramenia.android.leo.cm.business.exercise.challenge

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.res.ViewIds
import com.vallenix.android.leo.utils.ext.addParamsToUrl
import com.vallenix.android.leo.utils.ext.base64Encode
import com.vallenix.android.leo.utils.getOrShowDialog
import com.bramenia.android.cm.log.LOG
import com.bramenia.android.leo.cm.business.exercise.ExerciseType
import com.bramenia.android.leo.cm.business.exercise.ExerciseUrls
import com.bramenia.android.leo.cm.common.dynamiclinks.DynamicAnalyticsParameters
import com.bramenia.android.leo.cm.common.dynamiclinks.ShareDynamicLinkHelper
import com.bramenia.android.leo.cm.share.SharePage
import com.bramenia.android.leo.cm.share.ShareType
import com.bramenia.android.leo.cm.share.ui.BaseImageShareDialog
import com.bramenia.android.leo.cm.share.ui.ShareChannelsView
import com.bramenia.android.leo.cm.user.api.CMUserDelegate
import com.bramenia.android.vgo.easylogger.LoggerParams
import com.bramenia.android.vgo.easylogger.ParamsFiller
import com.bramenia.android.vgo.easylogger.logClick
import app.json.GsonJsonParser
import app.resources.getFormattedString
import app.res2.StringResourceIds

class ShareChallengeDialog : BaseImageShareDialog(), ParamsFiller {
    companion object {
        fun show(ac: FragmentActivity, challengeVO: ExerciseChallengeVO, pageName: String? = null) {
            ac.getOrShowDialog(ShareChallengeDialog::class.java,
                    Bundle().apply {
                        putString("json_string", challengeVO.writeJson())
                        putString("page_name", pageName)
                    },
                    "")
        }
    }

    /**
     * Parsed once on first access. The dialog must be opened through show() so this key holds the
     * challenge, and a null parse result throws through !!.
     */
    val challengeVO: ExerciseChallengeVO by lazy {
        GsonJsonParser.fromJson2(requireArguments().getString("json_string", ""), ExerciseChallengeVO::class.java)!!
    }
    override fun getSharePage() = SharePage.CHALLENGE

    override fun fillParams(params: LoggerParams) {
        // Adds page_name only when the caller passed one and the params do not already hold that
        // key.
        arguments?.get("page_name")?.let { params.setIfNull("page_name", it) }
    }

    override fun getCaptureTarget(): View? = null

    override fun createExtraView(): View? = null

    override fun initChannels(view: View) {
        // Every ShareType except SAVE is offered, in declaration order.
        ShareChannelsView(view.findViewById(ViewIds.channel_container), ShareType.values().toMutableList().apply { remove(ShareType.SAVE) }).setOnChannelClickListener {
            onChannelClick(it)
        }
    }

    override fun onChannelClick(type: ShareType) {
        logClick("shareTo") { setIfNull("shareTo", type.frog) }
        super.onChannelClick(type)
        (context as? FragmentActivity)?.let {
            ShareDynamicLinkHelper.share(it, DynamicAnalyticsParameters(getSharePage().frog, type.frog), getChallengeDetailPageRouterUrl()) { link ->
                context?.let {
                    shareTo(type, "${getSharePrefix()} ${getShareUrl(link)}")
                }
            }
        }
    }

    override fun getSharePrefix(): String {
        return getFormattedString(StringResourceIds.challenge_share_challenging, CMUserDelegate.nickname, challengeVO.pinCode)
    }

    /**
     * 挑战详情页native router
     */
    fun getChallengeDetailPageRouterUrl(): String {
        // The detail route with the pin code is base64-encoded and set as redirectUrl on the
        // exercise-tab home route, so its own query string travels as one opaque parameter value.
        val router = "native://checkmath/home?tabName=exercise".addParamsToUrl { put("redirectUrl", "native://checkmath/challengeDetail?pinCode=${challengeVO.pinCode}".base64Encode()) }
        return createDeepLinkWithNativeRouter(router)
    }

    /**
     * 分享链接
     */
    fun getShareUrl(deeplink: String): String {
        val url = ExerciseUrls.getChallengeShareUrl().addParamsToUrl {
            put("deeplink", deeplink)
            put("pinCode", challengeVO.pinCode)
            put("questionCnt", getQuestionCount())
            put("knowledgePointName", challengeVO.knowledgePointName)
            put("ruletype", challengeVO.exerciseType)
            put("challengeid", challengeVO.id)
        }
        LOG.logDebug("leo-debug", "ShareUrl=$url")
        return url
    }

    private fun createDeepLinkWithNativeRouter(routerUrl: String): String {
        val deeplinkTemplate = "https://www.share-links.example/"
        // The whole native route becomes the router parameter of the fixed link template.
        return deeplinkTemplate.addParamsToUrl { put("router", routerUrl) }
    }

    private fun getQuestionCount(): Int {
        // For example, a HUNDRED_FIVE challenge reports 25 questions, HUNDRED_TEN reports 100, and
        // any other lookup result reports 10.
        return when (ExerciseType.findByType(challengeVO.exerciseType)) {
            ExerciseType.HUNDRED_TEN -> 100
            ExerciseType.HUNDRED_FIVE -> 25
            else -> 10
        }
    }
}
