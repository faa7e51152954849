/*
 * Chooses stroke shapes by the device country, read from LocaleInfo on every call, and adds them
 * to a GroupDrawable.Builder. createLanguageShape picks the primary mark and
 * createLanguageShapeDefault the secondary one. The oval and default helpers clamp the bound the
 * same way as the other builders before adding the child.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui.evaluateview

import android.graphics.RectF
import evaluate.drawable.BoundConfig
import evaluate.drawable.GreenPathShape
import evaluate.drawable.GroupDrawable
import evaluate.drawable.RectClamper
import evaluate.drawable.RedPathShape
import evaluate.drawable.StrokeShapeDrawable
import appcontext.AppContextHolder
import app.locale.LocaleInfo

// 扩展Builder添加语言相关Shape

fun GroupDrawable.Builder.createLanguageShape(
    bound: RectF,
    config: BoundConfig,
    type: Int = 0,
): StrokeShapeDrawable{
    val application = AppContextHolder.getInstance()
    // Codes are matched exactly. "jp" gives a box mark, "ko" a recolored box mark, and any other
    // value, including differently cased codes, gives an oval.
    return when(LocaleInfo.getCountry(application)){
        "jp" -> this.createBoxShape(bound, config)
        "ko" -> this.createRedShape(bound, config)
        else -> this.createOvalShape(bound, config)
    }
}

fun GroupDrawable.Builder.createLanguageShapeDefault(
    bound: RectF,
    config: BoundConfig,
): StrokeShapeDrawable{
    val application = AppContextHolder.getInstance()
    // Uses the same exact country match: "jp" gives a corner mark, "ko" a curve handle, and any
    // other value a path shape.
    return when(LocaleInfo.getCountry(application)){
        "jp" -> this.createCornerShape(bound, config)
        "ko" -> this.createCurveShape(bound, config)
        else -> this.createDefaultShape(bound, config)
    }
}

fun GroupDrawable.Builder.createOvalShape(
    bound: RectF,
    config: BoundConfig,
    type: Int = 0,
): GreenPathShape{
    // type is forwarded to GreenPathShape unchanged. createLanguageShape never passes one, so the
    // default 0 applies there.
    val drawable = GreenPathShape(
        RectClamper.clampRect(bound, config.maxWidth, config.maxHeight, config.direction),
        config.direction,
        type = type
    )
    addChild(drawable)
    return drawable
}

fun GroupDrawable.Builder.createDefaultShape(
    bound: RectF,
    config: BoundConfig,
): RedPathShape {
    val drawable = RedPathShape(
        RectClamper.clampRect(bound, config.maxWidth, config.maxHeight, config.direction),
        config.direction,
    )

    addChild(drawable)
    return drawable
}
