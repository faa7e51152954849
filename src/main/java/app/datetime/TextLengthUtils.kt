/*
 * Counts text length in UTF-16 units, so surrogate-pair characters count as two.
 */
package app.datetime

object TextLengthUtils {

    fun getTextLength(s: String): Int {
        return getLength(s)
    }

    fun getLength(s: String): Int {
        return s.length
    }
}
