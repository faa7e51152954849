/*
 * Uploads saved ANR reports and then starts periodic ANR detection, once per process. start guards
 * itself with started, uploads only when the application context is initialized, and then always
 * calls AnrDetector.scheduleChecks. uploadReports loads the report files, drops invalid ones,
 * sorts them with ReportComparator and sends at most five. The server callback clears the loaded
 * reports only when the reply is successful.
 */
package anr

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import app.crashreport.AnrUtils
import app.runtime.FeatureFlags
import com.facebook.internal.instrument.InstrumentData
import crash.shield.CrashShield
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean
import v3.AppContextProvider

@RestrictTo
object AnrReportUploader {
    private val started = AtomicBoolean(false)
    /**
     * Start processing and upload any pending reports.
     */
    @Synchronized
    @JvmStatic
    fun start() {
        if (CrashShield.isObserved(AnrReportUploader::class.java)) {
            return
        }
        try {
            // getAndSet lets only the first call go on. Later calls return even if that first call
            // skipped the upload because the context was not initialized yet.
            if (started.getAndSet(true)) return
            if (AppContextProvider.isInitialized()) {
                uploadReports()
            }
            AnrDetector.scheduleChecks()
        } catch (th: Throwable) {
            CrashShield.reportCrash(th, AnrReportUploader::class.java)
        }
    }

    @VisibleForTesting
    @JvmStatic
    fun uploadReports() {
        if (CrashShield.isObserved(AnrReportUploader::class.java)) {
            return
        }
        try {
            if (FeatureFlags.isReportingRestricted()) return

            val reports = AnrUtils.listReportFiles().map { InstrumentData.Builder.load(it) }.filter { it.isValid() }
            val sortedReports = reports.sortedWith(ReportComparator)
            val recentReports =
                JSONArray().apply {
                    // Limits the batch to five. With eight valid reports, only sortedReports[0] to
                    // sortedReports[4] are put.
                    for (i in 0 until minOf(sortedReports.size, 5)) {
                        put(sortedReports[i])
                    }
                }
            AnrUtils.sendReports("anr_reports", recentReports) { response ->
                try {
                    // If the success key is missing, getBoolean throws JSONException. That
                    // exception is swallowed, so nothing is cleared and the reports remain for a
                    // later upload.
                    if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                        // clear the reports once the server accepted them
                        sortedReports.forEach { it.clear() }
                    }
                } catch (ignored: JSONException) {
                    // swallow
                }
            }
        } catch (th: Throwable) {
            CrashShield.reportCrash(th, AnrReportUploader::class.java)
        }
    }

    internal object ReportComparator : Comparator<InstrumentData> {
        override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
            return o1.compareTo(o2)
        }
    }
}
