/*
 * cacheDir stays null until init runs, and while it is null every clearing call does nothing.
 */
package com.bramenia.android.leo.cm.utils

import android.app.Application
import android.webkit.WebStorage
import java.io.File

/**
 * The app's cache folder: old files are removed at start ([clear]); when the session changes
 * (register, login, logout) the whole cache goes ([clearCache]), and a web session reset also
 * drops the pages' web storage ([clearAll]).
 */
object CacheCleaner {
    /**
     * A week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private const val MAX_AGE_MILLIS = 7L * 24 * 60 * 60 * 1000

    private var cacheDir: File? = null

    fun init(application: Application) {
        cacheDir = application.cacheDir
    }

    /** Deletes cached files not changed for a week. */
    fun clear() {
        val now = System.currentTimeMillis()
        // Each entry is walked bottom-up, so files come before their folder; File.delete fails on
        // a folder that still holds files, so such a folder stays.
        cacheDir?.listFiles()?.forEach { file ->
            file.walkBottomUp().filter { now - it.lastModified() > MAX_AGE_MILLIS }.forEach { it.delete() }
        }
    }

    /** Deletes everything in the cache folder. */
    fun clearCache() {
        cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    fun clearAll() {
        clearCache()
        // runCatching keeps a WebStorage failure from reaching the caller; the cache files are
        // already gone by then.
        runCatching { WebStorage.getInstance().deleteAllData() }
    }
}
