/*
 * Suspends for three seconds, then hides the oral guide for the given fragment; cancelling the
 * coroutine during the wait skips the hiding.
 */
package com.vallenix.android.leo.imgsearch.sdk.check

import kotlinx.coroutines.delay

internal class CheckResultPageOralGuideDelay(private val fragment: CheckResultPageFragment) : suspend () -> Unit {
    override suspend fun invoke() {
        delay(3000L)
        CheckResultPageFragment.hideOralGuideFor(fragment)
    }
}
