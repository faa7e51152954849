/*
 * Pairs a host with its untyped result, as held twice by RetryRequest.
 */
package redirect

class HostResult(
    val host: String,
    val result: Any
)
