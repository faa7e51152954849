/*
 * Holds the request parameter keys and the version code as compile-time constants, which are
 * inlined where used; localeParam, being @JvmField, is a plain static field that Java code can
 * read.
 */
package app.api

/** Names of the common query parameters sent with every API request. */
object ApiConstants {
    const val PRODUCT_ID = "productId"
    const val PLATFORM = "platform"
    const val VERSION = "version"
    const val VENDOR = "vendor"
    const val API_VERSION = "av"
    const val API_VERSION_CODE = 1
    const val LANGUAGE = "language"
    const val REGION = "region"
    const val TIME_DIFF = "timeDiff"
    const val SIGN = "sign"
    const val KEY_LOCALE = "locale"

    @JvmField
    val localeParam = KEY_LOCALE
}
