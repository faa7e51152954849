/*
 * Keeps SDK flags and timestamps as delegated properties, each backed by createProperty with a
 * default and a since tag. A few helpers turn the raw values into decisions.
 */
package com.vallenix.android.leo.imgsearch.sdk

import com.vallenix.android.datastore.BaseDataStore
import com.vallenix.android.leo.utils.ext.toJson3
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SearchSdkStore : BaseDataStore("search_sdk_mmkv") {
    var lastCameraCheckTime: Long by createProperty(
        0L,
        since = "V1.17.0"
    )

    var lastShowSolveGuideTime: Long by createProperty(
        0L,
        since = "V1.18.0"
    )

    var shouldShowCropGuide: Boolean by createProperty(
        true,
        since = "V1.18.0"
    )

    /**
     * This and shouldShowCheckGuide are three-state: -1 means not yet decided, 1 means show and 0
     * means do not show.
     */
    var shouldShowWrongBookGuideInCheckResult: Int by createProperty(
        -1,
        since = "V1.20.0"
    )

    var shouldShowCheckGuide: Int by createProperty(
        -1,
        since = "V1.20.0"
    )

    var shouldShowSearchVideoGuide: Boolean by createProperty(
        true,
        since = "V1.28.0"
    )

    /**
     * Raw JSON text behind textSearchHistory; empty means no history.
     */
    var textSearchHistoryString by createProperty(
        "",
        since = "V1.25.0"
    )

    var shouldShowTextSearchGuide: Boolean by createProperty(
        true,
        since = "V1.25.0"
    )

    var shouldShowSearchGuideAnima: Boolean by createProperty(
        true,
        since = "V1.28.0"
    )

    var shouldShowTextSearchBubble: Boolean by createProperty(
        true,
        since = "V1.30.0"
    )

    var shouldShowSearchGuideDialog: Boolean by createProperty(
        true,
        since = "V1.30.0"
    )

    var shouldShowToSearchButton: Boolean by createProperty(
        true,
        since = "V1.36.0"
    )

    //是否发生过查或搜
    var hasSearchedByQueryOrText: Boolean by createProperty(
        true,
        since = "V1.43.0"
    )

    var resultUsePreUrl: Boolean by createProperty(
        false,
        since = "V1.44.0"
    )

    var shouldShowAdjustGuideDialog: Boolean by createProperty(
        true,
        since = "V1.48.0"
    )

    /**
     * Only an explicit 1 counts as show, so the unset -1 reads as false.
     */
    fun isShouldShowCheckGuide() = shouldShowCheckGuide == 1

    fun isShouldShowWrongBookGuide() = shouldShowWrongBookGuideInCheckResult == 1

    /**
     * Decides only once: while the value is -1, true stores 1 and false stores 0. Later calls
     * change nothing, and the reset helpers set 0 rather than -1, so they never reopen the
     * decision.
     */
    fun initShouldShowCheckGuide(shouldShowGuide: Boolean) {
        if (shouldShowCheckGuide == -1) {
            shouldShowCheckGuide = if (shouldShowGuide) 1 else 0
        }
    }

    fun initShouldShowWrongBookGuide(shouldShowGuide: Boolean) {
        if (shouldShowWrongBookGuideInCheckResult == -1) {
            shouldShowWrongBookGuideInCheckResult = if (shouldShowGuide) 1 else 0
        }
    }

    fun resetWrongBookGuide() {
        shouldShowWrongBookGuideInCheckResult = 0
    }

    fun resetShouldShowCheckGuide() {
        shouldShowCheckGuide = 0
    }

    var textSearchHistory: List<String>
        get() {
            val historyString = textSearchHistoryString
            // Parsing falls back to an empty list: for "" Gson returns null and malformed JSON
            // throws, while ["a","b"] gives a two-item list.
            return try {
                Gson().fromJson<List<String>>(historyString,
                    object : TypeToken<List<String>>() {}.type)
            } catch (e: Exception) {
                null
            } ?: emptyList()
        }
        set(value) {
            // Written back through toJson3 into the raw string the getter parses.
            textSearchHistoryString = toJson3(value)
        }
}
