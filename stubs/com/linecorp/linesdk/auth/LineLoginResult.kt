// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.LineCredential

/** The outcome of a LINE login: a credential, or an error message. */
class LineLoginResult private constructor(val lineCredential: LineCredential?, val errorMessage: String?) {
    /**
     * Success here means a credential is present; the SDK's result decides by its response code.
     */
    val isSuccess: Boolean get() = lineCredential != null

    override fun toString() = if (isSuccess) "LineLoginResult{SUCCESS}" else "LineLoginResult{error=$errorMessage}"

    companion object {
        fun success(credential: LineCredential) = LineLoginResult(credential, null)
        fun error(message: String) = LineLoginResult(null, message)
    }
}
