/*
 * Names five outcomes: ignore, retry, switch host, or switch then retry.
 */
package com.bramenia.android.vgo.android.valvivik.strategies

enum class StrategyResult {
    Ignore,

    RetryOnly,

    RetryWithNextHost,

    MoveToNextHostOnly,

    MoveToNextHostAndRetry
}
