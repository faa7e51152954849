/*
 * Reacts to split install session updates for a language request. It unregisters itself once the
 * session ends and calls complete or failed.
 */
package com.bramenia.android.leo.cm.utils

import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.vallenix.android.solarlegacy.common.frog.FrogLoggerFactory
import kotlin.jvm.internal.Ref

class SplitInstallListener(
    private val complete: () -> Unit,
    private val hasFailed: Ref.BooleanRef,
    private val failed: () -> Unit
) : SplitInstallStateUpdatedListener {
    override fun onStateUpdate(state: SplitInstallSessionState) {
        // Only INSTALLED, FAILED and CANCELED trigger an action. Statuses such as downloading or
        // pending fall through and keep the listener registered.
        when (state.status()) {
            SplitInstallSessionStatus.INSTALLED -> {
                SplitInstallHelper.splitInstallManager.unregisterListener(this)
                complete()
            }
            SplitInstallSessionStatus.FAILED,
            SplitInstallSessionStatus.CANCELED -> {
                SplitInstallHelper.splitInstallManager.unregisterListener(this)
                FrogLoggerFactory.create()
                    .extra("failReason", "FAILED or CANCELED")
                    .logEvent("splitInstallFailed")
                // hasFailed is shared with SplitInstallHelper's task failure handler, so if both
                // report, failed runs only once. complete has no such guard.
                if (!hasFailed.element) {
                    hasFailed.element = true
                    failed()
                }
            }
            else -> {}
        }
    }
}
