/*
 * Holds a mutable Int that alone decides equality and hash code, so an instance used as a hash key
 * must keep colorValue unchanged while stored.
 */
package app.color

class ColorValue {
    var colorValue: Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ColorValue) {
            if (this.colorValue == other.colorValue) return true
        }
        return false
    }

    override fun hashCode(): Int {
        return colorValue
    }

    override fun toString(): String {
        return "ColorValue(colorValue=$colorValue)"
    }


}
