/*
 * Adds a new rate-limit interceptor as an application interceptor, and each call creates its own
 * limit state.
 */
package network

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addNetworkLimit(): OkHttpClient.Builder = addInterceptor(
    NetworkLimitInterceptor()
)
