/*
 * Chooses a flow-card drawable deterministically from a query id and converts boxes between
 * RectangleVO, Rect and RectF, with each conversion also offered as a plain function.
 */
package app.viewutil

import android.graphics.Rect
import android.graphics.RectF
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchDrawables
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO

/**
 * 根据 OralEvaluateResultVO 的 queryId 各字符编码之和选择导流卡片颜色资源
 * queryId 为空时返回 0
 */
fun OralEvaluateResultVO.queryFlowColorRes(): Int {
    val qid = this.queryId
    if (qid.isNullOrEmpty()) return 0
    // Sums character codes, so "ab" gives 97 + 98 = 195 and 195 % 3 = 0 selects imgsearch_flowe1;
    // the same id always maps to the same drawable.
    val sum = qid.sumOf { it.code }
    val pool = listOf(
        ImgSearchDrawables.imgsearch_flowe1,
        ImgSearchDrawables.imgsearch_flowe2,
        ImgSearchDrawables.imgsearch_flowe3
    )
    return pool[sum % pool.size]
}
//区域转换扩展
internal fun RectF.rectFToRect(): Rect {
    // toInt truncates toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
    return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
}

internal fun RectangleVO.rectangleVoToRect(): Rect {
    return Rect(x, y, x + w, y + h)
}

internal fun Rect.rectToRectF(): RectF {
    return RectF(this)
}

internal fun RectangleVO.rectangleVoToRectF(): RectF {
    return RectF(x.toFloat(), y.toFloat(), (x + w).toFloat(), (y + h).toFloat())
}

// The same conversions for callers that pass the rect as an argument.
@JvmName("rectFToRectOf")
internal fun rectFToRect(r: RectF): Rect = r.rectFToRect()

@JvmName("rectangleVoToRectOf")
internal fun rectangleVoToRect(vo: RectangleVO): Rect = vo.rectangleVoToRect()

@JvmName("rectToRectFOf")
internal fun rectToRectF(r: Rect): RectF = r.rectToRectF()

@JvmName("rectangleVoToRectFOf")
internal fun rectangleVoToRectF(vo: RectangleVO): RectF = vo.rectangleVoToRectF()
