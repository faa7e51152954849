// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk

/** The answer of a LINE API call (only named in app/almerio/OpenChatApi; no member is called). */
class LineApiResponse<R>
