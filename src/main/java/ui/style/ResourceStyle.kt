package ui.style

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.IntRange
import androidx.annotation.StyleRes
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper

/**
 * Enables passing a `styleRes` id directly as a [StyleSource].
 * i.e. to use an Android app-compat theme on its own, pass the styleRes ref: `R.style.Theme_AppCompat`.
 */
class ResourceStyle(
    @IntRange @StyleRes val styleRes: Int,
    private var name: String? = null
) : StyleSource {
    override val isEnabled = true
    private val cacheable = true

    /**
     * The TypedArray is passed to the wrapper without being recycled here; Paris's own resource
     * style builds that wrapper (its TypedArray wrapper class is internal to Paris).
     */
    @SuppressLint("Recycle")
    override fun obtainAttributes(context: Context, attrs: IntArray): TypedArrayWrapper =
        com.airbnb.paris.styles.ResourceStyle(styleRes, name).obtainStyledAttributes(context, attrs)

    /**
     * Derived from styleRes alone; throws Resources.NotFoundException for an unknown id.
     */
    override fun resolveName(context: Context): String = context.resources.getResourceEntryName(styleRes)

    override fun equals(other: Any?): Boolean {
        // name takes part in equality, so the same styleRes with different names are unequal.
        return this === other || other is ResourceStyle && styleRes == other.styleRes && name == other.name
    }

    override fun hashCode(): Int {
        var result = styleRes
        // Uses the same fields as equals, keeping equal instances' hashes equal.
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "ResourceStyle(styleRes=$styleRes, name=$name)"
}
