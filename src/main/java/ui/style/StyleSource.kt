/*
 * Contract for a style that reports whether it is enabled, its attributes and its name.
 */
package ui.style

import android.content.Context
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper

interface StyleSource {
    val isEnabled: Boolean

    fun obtainAttributes(context: Context, attrs: IntArray): TypedArrayWrapper

    fun resolveName(context: Context): String
}
