/*
 * androidx.startup initializer with no dependencies. It initializes Firebase and then the MlKit
 * context between two launch-time markers. Any failure is logged instead of thrown, so app startup
 * continues.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import androidx.startup.Initializer
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.bramenia.android.leo.cm.utils.AppLaunchTimeCollector
import db.ErrorLogger

class CheckMathInitializer : Initializer<Unit> {
    private fun initializeServices(context: Context) {
        AppLaunchTimeCollector.recordDuration(AppLaunchTimeCollector.ExtraKey.InitializeStart)
        // If FirebaseApp.initializeApp throws, the MlKit call is skipped, and both end markers are
        // still recorded.
        runCatching {
            FirebaseApp.initializeApp(context)
            MlKitContext.zza(context)
        }.onFailure {
            ErrorLogger.logError("CheckMathInitializer", emptyMap(), it)
        }
        AppLaunchTimeCollector.recordDuration(AppLaunchTimeCollector.ExtraKey.InitializeEnd)
    }

    override fun create(context: Context) = initializeServices(context)
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
