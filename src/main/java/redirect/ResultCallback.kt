/*
 * Receives a RetryRequest carrying the original host result and an optional retry result.
 */
package redirect

/**
 * 结果回调接口
 */
interface ResultCallback {
    fun onResult(request: RetryRequest)
}
