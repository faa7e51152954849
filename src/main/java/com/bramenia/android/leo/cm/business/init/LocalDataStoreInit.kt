/*
 * Startup task that runs off the main thread, and startup waits for it. It first copies old values
 * from CheckMathDataStore into the newer stores and sets up camera defaults. Then it records a
 * version change, so later code can compare the previous and current app versions.
 */
package com.bramenia.android.leo.cm.business.init

import android.content.Context
import app.config.AppConfig
import share.checkmath.CheckMathShareStore
import com.rousetime.android_startup.AndroidStartup
import com.bramenia.android.leo.cm.business.wrongbook.WrongBookDataStore
import com.bramenia.android.leo.cm.common.datasource.CheckMathDataStore

class LocalDataStoreInit : AndroidStartup<String>() {
    override fun create(context: Context): String {
        // migrate logic
        migrateLogic()

        // updateLocalVersion
        updateLocalVersion(context)

        return this::class.java.simpleName
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    private fun migrateLogic() {
        with(CheckMathDataStore) {
            // Copies the old flag only when the share store has no value yet, so a value set later
            // is never overwritten.
            CheckMathShareStore.setShowPointLoginTipIfUnset(showPointLoginTip)
            WrongBookDataStore.instance.initLastCursorTime(wrongBookLastCursorTime)
            ensureDefaultCameraSetup()
        }
    }

    private fun updateLocalVersion(context: Context) {
        with(CheckMathDataStore) {
            var oldVersion = curVersion
            val newVersion: String = AppConfig.instance.getVersionName(context)
            // For example, with stored "1.2" and installed "1.3", preVersion becomes "1.2" and
            // curVersion "1.3". On an unchanged version nothing is written, so preVersion keeps
            // the version from before the last upgrade.
            if (oldVersion != newVersion) {
                preVersion = oldVersion
                curVersion = newVersion
            }
        }
    }
}
