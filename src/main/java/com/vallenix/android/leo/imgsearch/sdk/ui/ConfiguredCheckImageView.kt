/*
 * CheckableImageView that applies the theme's check color through ShapeFactory once, when it is
 * constructed, whether created in code or inflated from XML.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

import android.content.Context
import android.util.AttributeSet
import com.vallenix.android.solar.common.ui.CheckableImageView
import theme.ThemeHolder
import kotlin.jvm.JvmOverloads
import viewstyle.ShapeFactory

/**
 * 按主题配置设置样式的 CheckableImageView
 */
class ConfiguredCheckImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CheckableImageView(context, attrs, defStyle) {

    init {
        ShapeFactory.applyShape(this, ThemeHolder.theme.checkColor)
    }
}
