// A stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf is not served):
// it hands back the connection as is, without recording a network trace.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): URLConnection = connection
}
