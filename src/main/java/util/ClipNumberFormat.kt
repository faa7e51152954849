/*
 * Every conversion reads the system density on each call and rounds to the nearest whole unit: at
 * density 3, format(300) is 100 and dpToPx(16) is 48. The aliases all delegate to dpToPx.
 */
package util

import android.content.res.Resources

/**
 * Converts between dp and px with the screen density; [format] turns a pixel size
 * into dp, the unit a web page (CSS px) measures in.
 */
object ClipNumberFormat {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun format(px: Int): Int = Math.round(px / density)

    @JvmStatic
    fun dpToPx(dp: Int): Int = Math.round(dp * density)

    @JvmStatic
    fun dipToPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    /**
     * The only unrounded conversion: 1.5f dp at density 3 gives 4.5f.
     */
    @JvmStatic
    fun dp2pxFloat(dp: Float): Float = dp * density
}
