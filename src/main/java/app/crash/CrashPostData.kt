package app.crash

/**
 * 保存报错信息，线程安全
 */
internal data class CrashPostData(
    val message: String,
    val extras: Map<String, String>,
    val e: Throwable?,
) {
}
