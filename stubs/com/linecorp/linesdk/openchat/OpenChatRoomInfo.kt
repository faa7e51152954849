// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk.openchat

/** A LINE open chat room (only named in app/almerio/OpenChatApi; no member is called). */
class OpenChatRoomInfo
