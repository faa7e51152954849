// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk

/** A permission that a LINE login asks for. */
class Scope private constructor(val code: String) {
    override fun toString() = code

    companion object {
        /**
         * Only PROFILE exists here; the SDK's Scope also has others, such as OPENID_CONNECT.
         */
        @JvmField val PROFILE = Scope("profile")
    }
}
