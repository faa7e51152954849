// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk

/**
 * Holds only the token; the SDK's credential also holds the granted scopes.
 */
class LineCredential(val accessToken: LineAccessToken)
