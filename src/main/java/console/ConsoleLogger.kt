/*
 * Prints each message to standard output as one "tag : content" line.
 */
package console

object ConsoleLogger {
    fun log(tag: String, content: String) {
        println("$tag : $content")
    }
}
