package redirect

/**
 * 重试请求信息
 */
class RetryRequest(
    val url: String,          // 原始请求 URL
    val origin: HostResult,   // 原始域名处理结果
    val retry: HostResult?    // 重试域名处理结果，可能为空
)
