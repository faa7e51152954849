// A stand-in for Firebase Performance's FirebasePerfOkHttpClient (firebase-perf is not served):
// it runs the OkHttp call as is, without recording a network trace.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic
    fun execute(call: Call): Response = call.execute()
}
