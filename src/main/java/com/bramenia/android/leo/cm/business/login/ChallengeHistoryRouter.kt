/*
 * Opens the challenge history screen through ChallengeHistoryActivity.start when onAlreadyLoggedIn
 * gets a context; a null context does nothing.
 */
package com.bramenia.android.leo.cm.business.login

import android.content.Context
import com.bramenia.android.leo.cm.business.exercise.challenge.history.ChallengeHistoryActivity
import com.bramenia.android.leo.cm.user.LoginCallback

/**
 * 挑战赛历史记录页面路由。
 */
class ChallengeHistoryRouter : LoginCallback {

    override fun onAlreadyLoggedIn(context: Context?) {
        context?.let { ChallengeHistoryActivity.start(it) }
    }

}
