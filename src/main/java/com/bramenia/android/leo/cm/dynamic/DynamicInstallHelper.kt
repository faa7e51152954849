/*
 * Installs Play Feature Delivery modules or language splits on demand and turns the session
 * outcome into complete or failed callbacks. Each install registers a
 * SplitInstallStateUpdatedListener before starting the request. The listener calls complete on
 * INSTALLED and reports FAILED or CANCELED, while the start task's failure listener covers the
 * task itself failing. A BooleanRef shared by both failure paths makes failed run at most once per
 * call, and every failure path unregisters the listener and logs an event.
 */
package com.bramenia.android.leo.cm.dynamic

import appcontext.AppContextHolder
import com.vallenix.android.solarlegacy.common.frog.FrogLoggerFactory
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import java.util.Locale
import kotlin.jvm.internal.Ref.BooleanRef

object DynamicInstallHelper {

    /**
     * Read fresh from the manager on each access, so it reflects installs made since the last
     * read.
     */
    val installedModules: Set<String> get() = splitInstallManager.installedModules

    fun isModuleInstalled(moduleName: String): Boolean {
        val installedModules = splitInstallManager.installedModules
        return installedModules.contains(moduleName)
    }

    /**
     * Language installs are not filtered by locale: the listener acts on any session update it
     * receives.
     */
    fun installLanguage(locale: Locale, complete: () -> Unit = {}, failed: () -> Unit = {}) {
        // Guards against invoking failed more than once
        val hasFailed = BooleanRef()
        val listener = InstallStateListener(complete, hasFailed, failed)
        val request = SplitInstallRequest.newBuilder()
                .addLanguage(locale)
                .build()
        splitInstallManager.registerListener(listener)
        splitInstallManager.startInstall(request)
                .addOnFailureListener { onInstallFailed(listener, hasFailed, failed, it) }
    }

    /**
     * An already installed module calls complete synchronously on the caller's thread, and no
     * listener is registered.
     */
    fun routeOrInstallModule(
            moduleName: String,
            complete: () -> Unit = {},
            failed: () -> Unit = {}
    ) {
        val hasFailed = BooleanRef()
        if (isModuleInstalled(moduleName)) {
            complete()
        } else {

            // Shared by the session listener and the start-task failure path. It logs the reason,
            // unregisters the listener and guards failed with hasFailed, so both paths reporting
            // the same failure yield one call.
            val errorHandle: (SplitInstallStateUpdatedListener, String?) -> Unit = { listener, error ->
                FrogLoggerFactory.create()
                        .extra("failReason", error)
                        .extra("moduleName", moduleName)
                        .logEvent("splitModuleInstallFailed")
                splitInstallManager.unregisterListener(listener)
                if (!hasFailed.element) {
                    hasFailed.element = true
                    failed()
                }
            }
            // moduleName must be set before registerListener, since an empty name matches no
            // session and every update would be ignored.
            val listener: SplitInstallStateUpdatedListener = ErrorHandlingStateListener(complete, errorHandle).also { it.moduleName = moduleName }

            val request = SplitInstallRequest.newBuilder()
                    .addModule(moduleName)
                    .build()
            splitInstallManager.registerListener(listener)
            splitInstallManager.startInstall(request).addOnFailureListener { reportInstallError(errorHandle, listener, it) }
        }
    }

    /**
     * Builds the reason from the class name and message, e.g. "java.lang.RuntimeException:boom".
     */
    private fun reportInstallError(errorHandle: (SplitInstallStateUpdatedListener, String) -> Unit, listener: SplitInstallStateUpdatedListener, exception: Exception) {
        errorHandle(listener, "${exception.javaClass.name}:${exception.message}")
    }

    private class ErrorHandlingStateListener(private val complete: () -> Unit, private val errorHandle: (SplitInstallStateUpdatedListener, String) -> Unit) : SplitInstallStateUpdatedListener {
        var moduleName: String = ""

        override fun onStateUpdate(state: SplitInstallSessionState) {
            // Updates for sessions that do not cover this module are skipped.
            if (!state.moduleNames().contains(moduleName)) return
            when (state.status()) {
                SplitInstallSessionStatus.INSTALLED -> {
                    splitInstallManager.unregisterListener(this@ErrorHandlingStateListener)
                    complete()
                }
                // CANCELED is reported with the same FAILED reason text; other statuses, such as
                // download progress, are ignored.
                SplitInstallSessionStatus.FAILED, SplitInstallSessionStatus.CANCELED -> errorHandle(this@ErrorHandlingStateListener, "SessionStatus.FAILED")
            }
        }

    }

    /**
     * Carries the caller's callbacks and the hasFailed flag shared with onInstallFailed for
     * installLanguage.
     */
    private class InstallStateListener(
            private val complete: () -> Unit,
            private val hasFailed: BooleanRef,
            private val failed: () -> Unit
    ) : SplitInstallStateUpdatedListener {
        override fun onStateUpdate(state: SplitInstallSessionState) {
            when (state.status()) {
                SplitInstallSessionStatus.INSTALLED -> {
                    splitInstallManager.unregisterListener(this)
                    complete()
                }
                SplitInstallSessionStatus.FAILED, SplitInstallSessionStatus.CANCELED -> {
                    splitInstallManager.unregisterListener(this)
                    FrogLoggerFactory.create()
                            .extra("failReason", "FAILED or CANCELED")
                            .logEvent("splitInstallFailed")
                    if (!hasFailed.element) {
                        hasFailed.element = true
                        failed()
                    }
                }
            }
        }

    }

    /**
     * Called when the start task fails; it shares hasFailed with InstallStateListener, so
     * whichever failure path runs second does not call failed again.
     */
    private fun onInstallFailed(listener: SplitInstallStateUpdatedListener, hasFailed: BooleanRef, failed: () -> Unit, e: Exception) {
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
     * A getter, not a stored value: each access calls SplitInstallManagerFactory.create with the
     * object from AppContextHolder.getInstance().
     */
    private val splitInstallManager: SplitInstallManager
        get() = SplitInstallManagerFactory.create(AppContextHolder.getInstance())
}
