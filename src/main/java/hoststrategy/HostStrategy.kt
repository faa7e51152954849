package hoststrategy

import com.bramenia.android.vgo.android.valvivik.strategies.StrategyResult
import okhttp3.Response

/** Tells a host selector what to do after a request failed with an exception or got a response. */
interface HostStrategy {
    fun onFailure(e: Throwable): StrategyResult

    fun onResponse(response: Response): StrategyResult
}
