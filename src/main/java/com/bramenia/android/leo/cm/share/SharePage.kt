/*
 * Names the pages a share can start from, each with a frog value and a short form.
 */
package com.bramenia.android.leo.cm.share

/**
 * 分享页面
 */
enum class SharePage(val frog: String, val shortForm: String) {

    RECOMMEND("", "rm"),
    PRACTICE("exerciseresult", "pt"),
    CHECK("checkresult", "ck"),
    CHALLENGE("challenge", ""),
    RANK("ranklistshare", "rk"),
    CONTINUE_EXERCISE("continueexercise", "ce")
}
