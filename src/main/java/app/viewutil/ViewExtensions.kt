/*
 * Small View helpers: software rendering for listed device models, moving and resizing a view to a
 * target rect, styling an indicator, debounced clicks, and resource lookups through the
 * application context.
 */
package app.viewutil

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.style.ViewEvent
import androidx.core.content.ContextCompat
import com.vallenix.android.leo.commonview.view.springindicator.SpringIndicator
import appcontext.AppContextHolder

/**
 * 对列表中的机型，将 WebView 切换为软件渲染。
 */
fun WebView.disableLayerOnKnownDevices() {
    // Device models that get software rendering
    val buggyDeviceModels = listOf("MI PAD 4", "OPPO R11s")

    val currentDeviceModel = Build.MODEL
    // Matches the whole model name ignoring case, so "mi pad 4" matches but "MI PAD 4 Plus" does
    // not.
    if (buggyDeviceModels.any { it.equals(currentDeviceModel, ignoreCase = true) }) {
        // Use software rendering on the listed devices
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
}

/**
 * 将目标区域应用到View
 * @param r 目标区域
 */
fun View.applyBoundsToView(r: Rect) {
    val params = layoutParams
    params.width = r.width()
    params.height = r.height()
    
    // Position is applied as an offset from the laid-out left and top rather than by moving the
    // layout, so left 10 and r.left 30 give translationX 20.
    translationX = (r.left - left).toFloat()
    translationY = (r.top - top).toFloat()
    
    layoutParams = params
    requestLayout()
}

/**
 * 按样式更新指示器颜色
 *
 * @param style 样式
 */
fun SpringIndicator.applyIndicatorStyle(style: ViewEvent) {
    setTextColor(style.textColor(), style.secondTextColor())
    setIndicatorColor(style.indicatorColor())
    setTextBg(style.textBackground())
}

/**
 * 防抖的点击事件监听器
 */
fun View.setDebouncedClickListener(
    debounceTimeMillis: Long = 500,
    onClick: (View) -> Unit
) {
    var lastClickTime = 0L
    
    setOnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        // lastClickTime is updated even for ignored clicks, so with 500 ms, taps at 1000, 1400 and
        // 1800 fire only the first.
        if (currentTime - lastClickTime > debounceTimeMillis) {
            onClick(view)
        }
        lastClickTime = currentTime
    }
}

/**
 * 这个方法传入color资源Id，不是颜色值
 */
fun getColorById(resId: Int): Int {
    return ContextCompat.getColor(AppContextHolder.getApplication(), resId)
}

fun getStringById(resId: Int): String {
    return AppContextHolder.getApplication().getString(resId)
}
