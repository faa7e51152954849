/*
 * Bundles the size limits and direction that addBitmapTag passes on.
 */
package evaluate.drawable

data class BoundConfig(
    val maxWidth: Int,
    val maxHeight: Int,
    val direction: Float
)
