/*
 * Maps a failed call or a received response to the host-switching result that the fallback acts
 * on.
 */
package hoststrategy

import com.bramenia.android.vgo.android.valvivik.strategies.StrategyResult
import java.io.IOException
import okhttp3.Response

/**
 * A host that cannot be reached (an I/O failure) is left for the next host and the request is
 * retried there; a server error (5xx) moves later requests to the next host without repeating this
 * one; any other outcome is kept.
 */
class DefaultHostStrategy : HostStrategy {
    /**
     * Failures other than I/O, such as an IllegalStateException, leave the host unchanged.
     */
    override fun onFailure(e: Throwable): StrategyResult =
        if (e is IOException) StrategyResult.MoveToNextHostAndRetry else StrategyResult.Ignore

    /**
     * Only the status code decides: 503 gives MoveToNextHostOnly, while 404 or 200 gives Ignore.
     */
    override fun onResponse(response: Response): StrategyResult =
        if (response.code() >= 500) StrategyResult.MoveToNextHostOnly else StrategyResult.Ignore
}
