/*
 * Turns a model URL and a target size into a sized URL.
 */
package thumbnail

interface ThumbnailStrategy {
    fun buildUrl(model: String, width: Int, height: Int): String?
}
