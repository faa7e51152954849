/*
 * True only for http or https in any letter case; null gives false.
 */
package app.webapp.util

object SchemeUtils {
    fun isHttpScheme(schema: String?): Boolean {
        return "http".equals(schema, ignoreCase = true)
            ||"https".equals(schema, ignoreCase = true)
    }
}
