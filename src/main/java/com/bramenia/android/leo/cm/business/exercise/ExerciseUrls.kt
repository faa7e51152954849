/*
 * Builds full H5 page URLs, for the challenge share page and the VIP exercise page, from the
 * current server base URL.
 */
package com.bramenia.android.leo.cm.business.exercise

import android.app.Application
import app.api.ApiConstants
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.ext.fillTemplate
import app.hosts.ServerUrls
import app.locale.LocaleInfo

/**
 * Both URLs are built anew on each call, so the current base URL and locale are read every time.
 * The share template gets only the locale. The VIP URL carries index and origin as query values,
 * and then the common params are filled in.
 */
internal object ExerciseUrls {
    /**
     * 挑战页分享地址。
     */
    fun getChallengeShareUrl() =
        "${ServerUrls.baseUrl}/leo/h5/checkmath-web-pages/challenge-share.html".fillTemplate(
            mapOf(ApiConstants.KEY_LOCALE to LocaleInfo.getLocale(AppContextHolder.getInstance()))
        )

    /**
     * VIP 练习 h5 页面
     */
    fun getVipExerciseUrl(index: Int, origin: Int) =
        "${ServerUrls.baseUrl}/leo/h5/checkmath-web-vip/vip-exercise.html?index=$index&origin=$origin"
            .fillTemplate(
                ServerUrls.getCommonParams()
            )
}
