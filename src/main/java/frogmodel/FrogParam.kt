package frogmodel

/** What one frog record says besides the header: product/log level, sequence id, url, device and time. */
data class FrogParam(
    val logLevel: Int,
    val seqId: Long,
    val url: String,
    val deviceId: String?,
    val timestamp: Long
)
