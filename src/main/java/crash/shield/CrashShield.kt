/*
 * Records the objects that hit a crash. While enabled, it also sends the throwable to the crash
 * reporter and builds an instrumentation record. Reporting stays off until enable() is called.
 * Observed objects are held in a weak set, so tracking them does not keep them alive.
 */
package crash.shield

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import app.crashreport.CrashReporter
import com.facebook.internal.instrument.InstrumentData
import v3.AppContextProvider
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    var enabled: Boolean = false

    private val observedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun reportCrash(c: Throwable?, o: Any) {
        if (!enabled) return
        observedObjects.add(o)
        // Reports are sent only when an app context is available; the object is marked observed
        // either way.
        if (AppContextProvider.hasContext()) {
            CrashReporter.report(c)
            InstrumentData.Builder.build(c, InstrumentData.Type.CrashShield).g()
        }
        postCrashOnMainThread(c)
    }

    /**
     * Run the crash in main thread to see the crash.
     */
    @VisibleForTesting
    @JvmStatic
    fun postCrashOnMainThread(c: Throwable?) {
        if (isCrashThrowingEnabled()) {
            Handler(Looper.getMainLooper()).post { throw RuntimeException(c) }
        }
    }

    @VisibleForTesting
    @JvmStatic
    fun isCrashThrowingEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun isObserved(o: Any): Boolean {
        return observedObjects.contains(o)
    }

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
