// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk

/** The access token that a LINE login hands back. */
class LineAccessToken(val tokenString: String)
