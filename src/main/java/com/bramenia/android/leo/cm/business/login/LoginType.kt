/*
 * Each login type pairs an integer code, a provider token and a frog label. FACEBOOK reads its
 * token from resources when the enum loads.
 */
package com.bramenia.android.leo.cm.business.login

import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.utils.UiUtils

enum class LoginType(val type:Int, val token:String, val frog:String) {
    LINE(1, "YOUR_LINE_CHANNEL_ID", "Line"),
    FACEBOOK(2, UiUtils.getString(R.string.facebook_app_id), "FaceBook"),

    GOOGLE(3, "YOUR_GOOGLE_WEB_CLIENT_ID", "Google")
}
