/*
 * Stateless bound helpers, made static for Java, with named aliases that delegate to atLeast and
 * atMost. clamp returns 0 for any negative value before max is checked. ceilDivide computes
 * floorDiv(a + b - 1, b), so 7 and 2 give 4, and 6 and 2 give 3.
 */
package util

/**
 * Small bound helpers used by views and selectors.
 */
object MathUtils {
    /** The value, raised to [min] when below it. */
    @JvmStatic
    fun atLeast(value: Float, min: Float): Float = if (value < min) min else value

    @JvmStatic
    fun coerceAtLeast(value: Float, min: Float): Float = atLeast(value, min)

    /** The value, lowered to [max] when above it. */
    @JvmStatic
    fun atMost(value: Float, max: Float): Float = if (value > max) max else value

    @JvmStatic
    fun atMost(value: Int, max: Int): Int = if (value > max) max else value

    @JvmStatic
    fun clampMax(value: Float, max: Float): Float = atMost(value, max)

    @JvmStatic
    fun limitTo(value: Int, max: Int): Int = atMost(value, max)

    /** Keeps [value] within 0..[max]. */
    @JvmStatic
    fun clamp(value: Int, max: Int): Int = if (value < 0) 0 else atMost(value, max)

    @JvmStatic
    fun min(a: Int, b: Int): Int = if (a < b) a else b

    /**
     * Ties and any comparison with NaN return b, so min(NaN, 1f) is 1f but min(1f, NaN) is NaN.
     */
    @JvmStatic
    fun min(a: Float, b: Float): Float = if (a < b) a else b

    @JvmStatic
    fun max(a: Float, b: Float): Float = if (a > b) a else b

    @JvmStatic
    fun max(a: Int, b: Int): Int = if (a > b) a else b

    /** [a] / [b] rounded up, for positive [b]. */
    @JvmStatic
    fun ceilDivide(a: Int, b: Int): Int = Math.floorDiv(a + b - 1, b)
}
