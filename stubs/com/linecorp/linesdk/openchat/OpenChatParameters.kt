// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk.openchat

/** What a LINE open chat room is asked for with (only named in app/almerio/OpenChatApi). */
class OpenChatParameters
