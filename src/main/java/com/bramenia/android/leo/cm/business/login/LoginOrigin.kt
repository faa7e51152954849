/*
 * Lists where a login was started, and each entry carries its string for frog events.
 */
package com.bramenia.android.leo.cm.business.login

enum class LoginOrigin(val frog: String) {
    HOME_PIC("homePic"),
    ME("me"),
    ME_LOGIN("meLogin"),
    START_EXERCISE("startExercise"),
    SIGN_IN("signIn"),
    SHARE("share"),
    FIRST_IN("firstIn"),
    HOME_TASK("homeDailyTask"),
    OTHER("other")
}
