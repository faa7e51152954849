/*
 * Adds a toBuilder property that returns the same builder instance, unchanged.
 */
package client

import okhttp3.OkHttpClient

val OkHttpClient.Builder.toBuilder: OkHttpClient.Builder
    get() = this
