/*
 * Registers FeatureManager callbacks that turn on crash, error and ANR reporting handlers once
 * each feature's state is reported, and only when ShapeBuilderHelper.isEnabled() is true. Every
 * listener acts only when told enabled is true and otherwise does nothing, so no handler is
 * switched off here. Crash-shield and thread-check handlers sit inside the crash report callback,
 * so they start only after crash reporting is enabled and their own features read as enabled at
 * that moment.
 */
package app.crashreport

import androidx.annotation.RestrictTo
import app.anrreport.AnrReportHandler
import app.crashhandler.CrashHandler
import app.crashshield.CrashShieldHandler
import app.errorreport.ErrorReportHandler
import app.shape.ShapeBuilderHelper
import app.threadcheck.ThreadCheckHandler
import com.facebook.internal.FeatureManager
import kotlin.jvm.JvmStatic

/**
 * [FeatureManager]에 xxx_report 관련 리스너들을 등록한다.
 */
@RestrictTo
object CrashFeatureRegistrar {

    /**
     * [FeatureManager]에 feature enabled listener 들을 등록한다.
     */
    @JvmStatic
    fun registerFeatureCallbacks() {
        // When this gate is false nothing is registered, so none of the handlers below can start
        // from this call.
        if (!ShapeBuilderHelper.isEnabled()) {
            return
        }
        FeatureManager.checkFeature(
            FeatureManager.Feature.CrashReport,
            CrashReportListener
        )
        FeatureManager.checkFeature(
            FeatureManager.Feature.ErrorReport,
            ErrorReportListener
        )
        FeatureManager.checkFeature(
            FeatureManager.Feature.AnrReport,
            AnrReportListener
        )
    }


    /**
     * Stateless singleton, so the same instance is passed on every registration.
     */
    object CrashReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (enabled) {
                // クラッシュハンドラを有効化
                CrashHandler.Companion.enable()

                // CrashShield 機能が有効な場合のみ
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    CrashShieldMonitor.enable()
                    CrashShieldHandler.enable()
                }

                // ThreadCheck 機能が有効な場合のみ
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    ThreadCheckHandler.enable()
                }
            }
        }
    }

    object ErrorReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (enabled) {
                ErrorReportHandler.enable()
            }
        }
    }

    object AnrReportListener : FeatureManager.Callback {
        override fun onCompleted(enabled: Boolean) {
            if (enabled) {
                AnrReportHandler.enable()
            }
        }
    }
}
