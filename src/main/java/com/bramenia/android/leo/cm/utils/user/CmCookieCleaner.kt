/*
 * clearCookies removes the three named login cookies from CookieStore.
 */
package com.bramenia.android.leo.cm.utils.user

import app.cookie.CookieStore

object CmCookieCleaner {

    private val cookieNames = listOf(
        "cmoauthpersistent",
        "cmoauthsess",
        "cm_user_id"
    )

    fun clearCookies() {
        CookieStore.removeCookies(cookieNames)
    }
}
