/*
 * Requests a Play Core language split install for a locale and reports the outcome through two
 * callbacks. installLanguage registers a SplitInstallListener before starting the request. The
 * task's failure callback and the listener share one BooleanRef, so failed runs at most once,
 * whichever path reports the error first.
 */
package com.bramenia.android.leo.cm.utils

import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.vallenix.android.solarlegacy.common.frog.FrogLoggerFactory
import appcontext.AppContextHolder
import kotlin.jvm.internal.Ref
import java.util.Locale

object SplitInstallHelper{

    fun installLanguage(locale: Locale, complete: () -> Unit, failed: () -> Unit){
        val hasFailed = Ref.BooleanRef()
        val listener= SplitInstallListener(complete, hasFailed, failed)
        val request = SplitInstallRequest.newBuilder()
            .addLanguage(locale)
            .build()
        // Registering before startInstall lets updates for the new session reach the listener from
        // the start.
        splitInstallManager.registerListener(listener)
        splitInstallManager
            .startInstall(request)
            .addOnFailureListener { e: Exception ->
                handleInstallFailure(listener, hasFailed, failed, e)
            }
            .addOnSuccessListener { sessionId: Int ->
                // A session id of 0 means the language is already installed and no state updates follow.
                if (sessionId == 0) {
                    splitInstallManager.unregisterListener(listener)
                    complete()
                }
            }
    }

    private fun handleInstallFailure(
        listener: SplitInstallListener,
        hasFailed: Ref.BooleanRef,
        failed: () -> Unit,
        e: Exception
    ) {
        // Logs the exception message and detaches the listener, then calls failed only if neither
        // path has done so already.
        FrogLoggerFactory.create()
            .extra("failReason", e.message)
            .logEvent("splitInstallFailed")
        splitInstallManager.unregisterListener(listener)
        if (!hasFailed.element) {
            hasFailed.element = true
            failed()
        }
    }

    /**
     * Each access asks the factory for a manager built with the application context.
     */
    val splitInstallManager: SplitInstallManager
        get() = SplitInstallManagerFactory.create(AppContextHolder.getInstance())
}
