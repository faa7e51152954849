/*
 * Reads an Android system property by running getprop in a child process, and uses it to check for
 * one device model by its market name.
 */
package camera.strategy

import androidx.annotation.RestrictTo
import java.io.BufferedReader
import java.io.InputStreamReader

@RestrictTo internal object DeviceUtils {

    @JvmStatic
    fun isOppoFindX(): Boolean {
        // The match ignores case after trimming leading and trailing whitespace and control
        // characters; a null property gives false.
        return "OPPO Find X".equals(getSystemProperty("ro.oppo.market.name")?.trim { it <= ' ' }, true)
    }

    private fun getSystemProperty(propName: String): String? {
        var line: String? = null
        var input: BufferedReader? = null
        try {
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
            input.close()
        } catch (ex: Throwable) {
        } finally {
            try {
                input?.close()
            } catch (e: Throwable) {
            }
        }
        // Stays null if exec or reading fails, because every Throwable is swallowed.
        return line
    }

}
