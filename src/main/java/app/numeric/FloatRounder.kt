/*
 * Rounds half up through Math.round, so 2.5f gives 3 and -2.5f gives -2; NaN throws
 * IllegalArgumentException instead.
 */
package app.numeric

inline fun Float.roundToInt(): Int {
    if (isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
    return Math.round(this)
}
