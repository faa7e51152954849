/*
 * Lists the ways of sharing, each with a type label, a frog value and a short code; only SAVE has
 * an empty short code.
 */
package com.bramenia.android.leo.cm.share

/**
 * 分享方式
 */
enum class ShareType(val type: String, val frog: String, val shortForm: String) {

    LINE("Line", "Line", "ln"),
    WHATSAPP("WhatsApp", "WhatsApp", "wa"),
    TWITTER("Twitter", "Twitter", "tt"),
    FACEBOOK("FaceBook", "FaceBook", "fb"),
    GOOGLE_CLASSROOM("Google Classroom", "GoogleClassroom", "gc"),
    COPY("Copy", "copy", "wb"),
    SAVE("Save", "save", ""),
    MORE("More", "More", "ap")
}
