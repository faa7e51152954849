/*
 * Lists the share channels, each carrying a channel name and a frog value; in every entry the two
 * strings are equal.
 */
package com.bramenia.android.leo.cm.share

/**
 * 分享渠道
 */
enum class ShareChannel(val channelName: String, val frog: String) {
    FACEBOOK("FaceBook", "FaceBook"),
    LINE("Line", "Line"),
    TWITTER("Twitter", "Twitter"),

    GOOGLE_CLASSROOM("GoogleClassroom", "GoogleClassroom"),
    WHATSAPP("WhatsApp", "WhatsApp"),
    MESSENGER("Messenger", "Messenger"),
    TELEGRAM("Telegram", "Telegram")
}
