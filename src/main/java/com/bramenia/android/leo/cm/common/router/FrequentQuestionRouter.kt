/*
 * Routes "/frequentQuestion" either to grade selection or to the frequent question list, depending
 * on whether the stored user grade is set.
 */
package com.bramenia.android.leo.cm.common.router

import android.content.Intent
import android.net.Uri
import app.router2.RouterContext
import app.router2.ActivityRouterContext
import com.bramenia.android.leo.cm.business.frequent.FrequentQuestionListActivity
import com.bramenia.android.leo.cm.business.frequent.GradeChooseActivity
import com.bramenia.android.leo.cm.user.Grade
import com.bramenia.android.leo.cm.user.UserDataStore

class FrequentQuestionRouter: CheckmathRouterItem("/frequentQuestion") {
    override fun handle(routerContext: RouterContext, uri: Uri): Boolean {
        if (routerContext is ActivityRouterContext) {
            // A grade still equal to Grade.UNSET's id means none has been chosen, so the user goes
            // to GradeChooseActivity first; any other grade opens the question list directly. Both
            // branches report the route as handled.
            if (UserDataStore.instance.grade == Grade.UNSET.id) {
                routerContext.activity.startActivity(Intent(routerContext.activity, GradeChooseActivity::class.java))
            } else {
                routerContext.activity.startActivity(Intent(routerContext.activity, FrequentQuestionListActivity::class.java))
            }
            return true
        }
        return false
    }
}
