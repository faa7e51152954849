/*
 * Builds the web page URLs for the CheckMath screens by joining ServerUrls.baseUrl with a fixed
 * page path. For most pages the result then goes through fillTemplate with
 * ServerUrls.getCommonParams(). Every value is a getter or function, so each access rebuilds the
 * string from the current base URL and common parameters. The functions take the values that vary
 * per call and put them into the query string before templating.
 */
package com.bramenia.android.leo.cm.utils

import app.hosts.ServerUrls
import com.vallenix.android.leo.utils.ext.fillTemplate
import appcontext.AppContextHolder
import app.locale.LocaleInfo

/**
 * CheckMath 业务 Web URL 集合。
 */
object CheckMathWebUrls {

    val homepageUrl: String
        get() = "${ServerUrls.baseUrl}/leo/bh5/checkmath-web-ugc/homepage.html".fillTemplate(ServerUrls.getCommonParams())

    val publishAnswerUrl: String
        get() = "${ServerUrls.baseUrl}/leo/bh5/checkmath-web-ugc/publish-answer.html".fillTemplate(ServerUrls.getCommonParams())

    /**
     * Unlike the other pages, the editor sits under a separate calculator path rather than a leo
     * one.
     */
    val editorUrl: String
        get() = "${ServerUrls.baseUrl}/sgh5/solar-web-overseas-calculator/editor.html".fillTemplate(ServerUrls.getCommonParams())

    /**
     * 问题详情页，传入 questionId、answerId 与 hasRedPoint 参数。
     */
    fun questionDetailUrl(questionId: Long, answerId: Long = 0L, hasRedPoint: Boolean = false): String {
        // With the defaults, questionDetailUrl(42) gives the query
        // questionId=42&answerId=0&hasRedPoint=false, and the Boolean is written as true or false.
        val path = "leo/bh5/checkmath-web-ugc/question_detail.html?questionId=$questionId&answerId=$answerId&hasRedPoint=$hasRedPoint"
        return "${ServerUrls.baseUrl}/$path".fillTemplate(ServerUrls.getCommonParams())
    }

    /** 连续挑战作答页。 */
    val continuousChallengeUrl: String
        get() = "${ServerUrls.baseUrl}/leo/h5/checkmath-web-continuous-challenge/continuous-challenge.html".fillTemplate(ServerUrls.getCommonParams())

    val contactUsUrl: String
        get() = "${ServerUrls.baseUrl}/leo/h5/checkmath-web-contact-us/contact-us.html".fillTemplate(ServerUrls.getCommonParams())

    val continueExerciseUrl: String
        get() = "${ServerUrls.baseUrl}/leo/h5/checkmath-web-exercise/continue-exercise.html".fillTemplate(ServerUrls.getCommonParams())

    /**
     * The privacy and agreement links skip fillTemplate and end with LocaleInfo.shortName of the
     * application context instead of a page file name.
     */
    val privacyUrl: String
        get() = "${ServerUrls.baseUrl}/cm/privacy/${LocaleInfo.shortName(AppContextHolder.getInstance())}"

    val agreementUrl: String
        get() = "${ServerUrls.baseUrl}/cm/agreement/${LocaleInfo.shortName(AppContextHolder.getInstance())}"

    val qaUrl: String
        get() = "${ServerUrls.baseUrl}/leo/h5/checkmath-web-qa/qa.html".fillTemplate(ServerUrls.getCommonParams())

    val highFreqErrorbookUrl: String
        get() = "${ServerUrls.baseUrl}/leo/bh5/checkmath-web-high-freq/high-freq-errorbook.html".fillTemplate(ServerUrls.getCommonParams())

    val messageHomepageUrl: String
        get() = "${ServerUrls.baseUrl}/leo/bh5/checkmath-web-message/homepage.html".fillTemplate(ServerUrls.getCommonParams())

    val vipSubscribeSuccessUrl: String
        get() = "${ServerUrls.baseUrl}/leo/h5/checkmath-web-vip/vip-subscribe-success.html".fillTemplate(ServerUrls.getCommonParams())

    fun vipSubscribeUrl(keyFrom: String, origin: String): String {
        // keyFrom and origin are inserted verbatim after the lowercase query keys keyfrom= and
        // origin=.
        val path = "leo/h5/checkmath-web-vip/vip-subscribe.html?keyfrom=$keyFrom&origin=$origin"
        return "${ServerUrls.baseUrl}/$path".fillTemplate(ServerUrls.getCommonParams())
    }

    fun exchangeUrl(origin: String): String {
        // exchangeUrl and integralUrl share the integral web module and differ only in the page
        // name.
        val url = "leo/h5/checkmath-web-integral/exchange.html?origin=$origin"
        return "${ServerUrls.baseUrl}/$url".fillTemplate(ServerUrls.getCommonParams())
    }

    fun integralUrl(origin: String): String {
        val url = "leo/h5/checkmath-web-integral/integral.html?origin=$origin"
        return "${ServerUrls.baseUrl}/$url".fillTemplate(ServerUrls.getCommonParams())
    }

    val cameraThemeUrl: String
        get() = "${ServerUrls.baseUrl}/leo/h5/checkmath-web-integral/camera-theme.html".fillTemplate(ServerUrls.getCommonParams())
}
