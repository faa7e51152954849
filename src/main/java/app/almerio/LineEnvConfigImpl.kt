/*
 * Subclasses the LINE SDK's LineEnvConfig without overriding anything, keeping its defaults.
 */
package app.almerio

import androidx.annotation.RestrictTo
import com.linecorp.linesdk.api.LineEnvConfig

@RestrictTo
class LineEnvConfigImpl : LineEnvConfig()
