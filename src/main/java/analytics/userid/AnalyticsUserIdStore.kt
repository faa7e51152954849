/*
 * Keeps a user ID that is read once from the default shared preferences and then cached in memory.
 * getUserId loads it synchronously on first use. prefetchUserId hands the same load to the
 * analytics executor, so a later read finds it ready. The volatile flag lets callers skip the lock
 * once the value is loaded, and the write lock guards the single preference read.
 */
package analytics.userid

import android.preference.PreferenceManager

import com.facebook.appevents.InternalAppEventsLogger

import crash.shield.CrashShield

import sdk.AppContextProvider

import java.util.concurrent.locks.ReentrantReadWriteLock

object AnalyticsUserIdStore {
    private val TAG: String = AnalyticsUserIdStore::class.java.simpleName
    /**
     * The lock to ensure thread safety
     */
    private val lock = ReentrantReadWriteLock()

    /**
     * Volatile, so a thread that sees true also sees the userId written under the write lock; the
     * flag is set only after that write.
     */
    @Volatile
    private var userIdLoaded = false

    /**
     * The loaded value of the user Id
     */
    private var userId: String? = null

    /**
     * Returns the stored user ID, loading it first if it has not been loaded yet.
     */
    @JvmStatic
    fun getUserId(): String? {
        if (!userIdLoaded) {
            loadUserId()
        }
        lock.readLock().lock()
        try {
            return userId
        } finally {
            lock.readLock().unlock()
        }
    }

    /**
     * Loads the user Id into memory
     */
    @JvmStatic
    fun prefetchUserId() {
        if (userIdLoaded) {
            return
        }

        InternalAppEventsLogger.getAnalyticsExecutor().execute(UserIdLoader)
    }

    private fun loadUserId() {
        if (userIdLoaded) {
            return
        }

        lock.writeLock().lock()
        try {
            // Checked again under the write lock: two threads can both pass the first check, and
            // only the first should read preferences.
            if (userIdLoaded) {
                return
            }
            val sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(AppContextProvider.getApplicationContext())
            userId = sharedPreferences.getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null)
            userIdLoaded = true
        } finally {
            lock.writeLock().unlock()
        }
    }

    private object UserIdLoader : Runnable {
        override fun run() {
            if (CrashShield.isObserved(this)) {
                return
            }
            try {
                AnalyticsUserIdStore.loadUserId()
            } catch (t: Throwable) {
                CrashShield.reportCrash(t, this);
            }

        }

    }

}
