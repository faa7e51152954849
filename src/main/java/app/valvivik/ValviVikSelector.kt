/*
 * Holds an ordered list of hosts, with hosts[0] as the primary and currentIndex as the host now
 * used for matching requests. rewriteRequest records the index each request started from. After a
 * bad result, nextAction asks the HostStrategy how to react, may advance currentIndex, and returns
 * a NavTarget for the interceptor. The start index acts as a cursor, so several failures from the
 * same index advance currentIndex only once.
 */
package app.valvivik

import com.bramenia.android.vgo.android.valvivik.strategies.StrategyResult
import hostlog.HostLog
import hoststrategy.DefaultHostStrategy
import hoststrategy.HostStrategy
import nav.target.NavTarget
import okhttp3.Request
import okhttp3.Response
import util.MathUtils

class ValviVikSelector(val hosts: Array<String>, val strategy: HostStrategy = DefaultHostStrategy()) {
    var currentIndex: Int = 0
        private set

    init {
        require(hosts.isNotEmpty())
    }

    fun advanceCursor(
        cursor: Int,
        nextCursor: Int,
    ): Int {
        return if (currentIndex == cursor) {
            currentIndex = MathUtils.clamp(nextCursor, hosts.size - 1)
            currentIndex
        } else {
            HostLog.log("moveToNext: $cursor -> $nextCursor: $currentIndex")
            currentIndex
        }
    }

    fun rewriteRequest(request: Request): Pair<Request, Int> {
        val startIndex = currentIndex
        val newRequest =
            if (startIndex != 0 && matchesCurrentHost(request)) {
                request.withHost(hosts[startIndex])
            } else {
                request
            }
        return newRequest to startIndex
    }

    fun nextAction(
        result: Result<Response>,
        cursor: Int,
    ): NavTarget {
        val strategyResult =
            result.exceptionOrNull()?.let { ex ->
                strategy.onFailure(ex)
            } ?: strategy.onResponse(result.getOrThrow())
        // Example: cursor 0 with currentIndex 0 gives 1; if another request already moved
        // currentIndex to 2, 2 is kept.
        val newIndex = currentIndex.let { if (it <= cursor) cursor + 1 else it }
        return when (strategyResult) {
            StrategyResult.Ignore -> NavTarget.Root
            StrategyResult.MoveToNextHostOnly -> {
                advanceCursor(cursor, newIndex)
                NavTarget.Root
            }
            StrategyResult.RetryOnly -> NavTarget.Default
            StrategyResult.MoveToNextHostAndRetry -> {
                val next = advanceCursor(cursor, newIndex)
                // A retry happens only when the returned index differs from the one the request
                // started on.
                if (next != cursor) NavTarget.Host(hosts[next]) else NavTarget.Root
            }
            // Unlike the case above, this leaves currentIndex unchanged, and past the last host it
            // gives Root.
            StrategyResult.RetryWithNextHost -> hosts.getOrNull(newIndex)?.let { NavTarget.Host(it) } ?: NavTarget.Root
        }
    }

    fun getCurrentHost(): String {
        return hosts[0]
    }

    /**
     * 域名是否匹配, 只判断主 host（hosts[0]）
     */
    fun matchesCurrentHost(request: Request): Boolean = getCurrentHost() == request.url().host()
}
