// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk.auth

import com.linecorp.linesdk.Scope

/** What a LINE login asks for. */
class LineAuthenticationParams private constructor(val scopes: List<Scope>) {
    /**
     * Only scopes can be set; the SDK's builder also takes a nonce and a bot prompt.
     */
    class Builder {
        private var scopes: List<Scope> = emptyList()
        fun scopes(scopes: List<Scope>) = apply { this.scopes = scopes }
        fun build() = LineAuthenticationParams(scopes)
    }
}
