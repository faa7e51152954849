/*
 * Immutable width and height pair whose toString prints both dimensions.
 */
package app.player

class CameraSize(
    val width: Int,
    val height: Int,
) {
    override fun toString(): String = "Size(width=$width, height=$height)"
}
