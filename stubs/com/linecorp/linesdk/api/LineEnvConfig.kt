// A stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), because it is not served.
package com.linecorp.linesdk.api

/** The LINE servers the SDK talks to; the app only subclasses it (app/almerio/LineEnvConfigImpl). */
open class LineEnvConfig
