// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk

import com.linecorp.linesdk.auth.LineLoginResult

interface LoginListener {
    fun onLoginSuccess(result: LineLoginResult)
    fun onLoginFailure(result: LineLoginResult?)
}
