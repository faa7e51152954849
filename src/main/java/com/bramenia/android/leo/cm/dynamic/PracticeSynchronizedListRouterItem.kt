/*
 * Sends /practiceSynchronizedList to the VIP unit list activity inside the leo_cm_exercise module
 * callback, but only offers the route while a feature switch is on.
 */
package com.bramenia.android.leo.cm.dynamic

import android.content.Intent
import android.net.Uri
import app.ApplicationHolder
import feature.FeatureSwitch
import router.RouterContext

class PracticeSynchronizedListRouterItem : RouterItem("/practiceSynchronizedList") {

    override fun isAvailable(uri: Uri): Boolean {
        // The switch is queried only when the base check passes, and again on each call.
        return super.isAvailable(uri) && FeatureSwitch.isEnabled(ApplicationHolder.getInstance())
    }

    override fun route(routerContext: RouterContext, uri: Uri): Boolean {
        routerContext.routeToModule("leo_cm_exercise", {
            val intent = Intent().setClassName(
                it.packageName,
                "com.bramenia.android.leo.cm.business.exercise.vip.activity.VipUnitListActivity"
            )
            it.startActivity(intent)
        })

        return true
    }
}
