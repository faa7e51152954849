/*
 * Polls the system every 500 ms for processes of this app that are not responding, and saves one
 * InstrumentData record for each distinct main-thread stack trace. scheduleChecks runs
 * AnrCheckTask on a single-thread scheduler. Each run gets the ActivityManager and passes it to
 * reportProcessErrors, which filters the error list and builds and saves the record.
 * lastThreadName keeps the last saved trace between runs, so a hang that lasts across several
 * polls is saved only once.
 */
package anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.crashreport.AnrUtils
import com.facebook.internal.instrument.InstrumentData
import crash.shield.CrashShield
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import v3.AppContextProvider

@RestrictTo
internal object AnrDetector {
    /**
     * Error entries are kept only when their uid matches this app's own uid.
     */
    val appUid: Int = android.os.Process.myUid()
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val checkTask: Runnable = AnrCheckTask
    var lastThreadName = ""

    @JvmStatic
    @VisibleForTesting
    fun scheduleChecks() {
        if (CrashShield.isObserved(AnrDetector::class.java)) {
            return
        }
        try {
            // The task runs at once and then every 500 ms. Each call schedules the same task again
            // as another periodic run.
            scheduler.scheduleAtFixedRate(checkTask, 0L, 500, TimeUnit.MILLISECONDS)
        } catch (th: Throwable) {
            CrashShield.reportCrash(th, AnrDetector::class.java)
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun reportProcessErrors(am: ActivityManager?) {
        if (CrashShield.isObserved(AnrDetector::class.java)) {
            return
        }
        try {
            // A null manager or a null error list ends this check without saving anything.
            val errors = am?.processesInErrorState ?: return
            for (error in errors) {
                if (error.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) continue
                if (error.uid != appUid) continue
                val thread: Thread = Looper.getMainLooper().thread
                // The value compared and stored is the main thread's stack trace, not the error's
                // message. error.shortMsg is passed to build as its first argument.
                val threadName = AnrUtils.getStackTrace(thread)
                // if we're still ANR'ed in the same thread, don't report a new event
                if (threadName != lastThreadName && AnrUtils.isReportableThread(thread)) {
                    lastThreadName = threadName
                    InstrumentData.Builder.build(error.shortMsg, threadName).save()
                }
            }
        } catch (th: Throwable) {
            CrashShield.reportCrash(th, AnrDetector::class.java)
        }
    }

    internal object AnrCheckTask : Runnable {
        override fun run() {
            if (CrashShield.isObserved(this)) {
                return
            }
            try {
                reportProcessErrors(
                    (AppContextProvider.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)) as ActivityManager,
                )
            } catch (e: Exception) {
                // ignored
            } catch (th: Throwable) {
                CrashShield.reportCrash(th, this)
            }
        }
    }
}
