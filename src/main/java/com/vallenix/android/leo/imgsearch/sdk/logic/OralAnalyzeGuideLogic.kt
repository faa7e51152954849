/*
 * Places a guide bubble over an evaluated image. fetchGuidePosition asks the server for the target
 * rectangle of an image and hands it to onSuccess on the main thread. computeGuideBounds then
 * matches that rectangle against the rectangles carried by the image's group drawables, and sizes
 * and positions the bubble next to it, choosing an above or below bubble resource. Both depend on
 * the app delegate's guide config: without it no request is made, and the resource falls back to
 * 0.
 */
package com.vallenix.android.leo.imgsearch.sdk.logic

import android.graphics.Rect
import com.vallenix.android.leo.imgsearch.sdk.data.EvaluateItem
import com.vallenix.android.leo.imgsearch.sdk.data.OralEvaluateResultVO
import com.vallenix.android.leo.imgsearch.sdk.data.RectangleVO
import com.vallenix.android.leo.imgsearch.sdk.network.ApiFactory
import com.vallenix.android.leo.utils.coroutine.LeoNetworkCoroutineExceptionHandler
import com.vallenix.android.solarlegacy.common.util.ScreenUtils
import evaluate.drawable.BaseBoundDrawable
import evaluate.drawable.GroupDrawable
import com.vallenix.android.leo.imgsearch.sdk.ImgSearchSdk
import appcontext.AppContextHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object OralAnalyzeGuideLogic {

    fun fetchGuidePosition(
        oralEvaluateResultVO: OralEvaluateResultVO,
        onSuccess: (RectangleVO) -> Unit,
    ) {
        // When the app gives no guide look, the guide is off: no request is made and onSuccess is
        // never called.
        if (ImgSearchSdk.getInstance().appDelegate.createGuideConfig() == null) {
            return
        }
        // The error callback is empty, so a failed request is swallowed and onSuccess is simply
        // not called.
        val coroutineExceptionHandler =
            LeoNetworkCoroutineExceptionHandler(AppContextHolder.getInstance(), false) { _, _ ->

            }
        val coroutineScope = CoroutineScope(Dispatchers.Main + coroutineExceptionHandler)

        coroutineScope.launch {
            onSuccess(ApiFactory.createCheckMathApiService().getGuideRectangleVO(oralEvaluateResultVO.imageId))
        }
    }

    /**
     * 计算气泡位置
     *
     * @param pos 目标题目的矩形框位置
     * @param drawableList 这张图片所有的评估组件
     * @param scale 评估组件的缩放值
     */
    fun computeGuideBounds(
        oralEvaluateResultVO: OralEvaluateResultVO,
        pos: RectangleVO,
        drawableList: List<BaseBoundDrawable>,
        scale: Float
    ): Pair<Rect, Int>? {
        val targetBound = findMatchingRectangle(pos, drawableList) ?: return null
        val width = (148.dpToPx() * scale).toInt()
        val height = (48.dpToPx() * scale).toInt()
        val screenWidth = ScreenUtils.getScreenWidth()
        // Centers the bubble over the target, shifted by half the icon size; e.g. x=100, w=200,
        // iconSize=40, width=300 gives left=100+100+20-150=70.
        var left = targetBound.x + targetBound.w / 2 + oralEvaluateResultVO.iconSize / 2 - width / 2
        var top = targetBound.y - height

        // 保证气泡不超出屏幕左右边界
        if (left < 0) {
            left = 0
        } else if (left > screenWidth - width) {
            left = screenWidth - width
        }

        val bubbleRes: Int
        // Requires top to leave 10dp plus one more bubble height above it; when the target sits
        // higher than that, the bubble goes under it, starting at its bottom edge.
        if (top < 10.dpToPx() + height) {
            // 上方空间不足，气泡显示在目标区域底部
            top = targetBound.y + targetBound.h
            bubbleRes = ImgSearchSdk.getInstance().appDelegate.createGuideConfig()?.getBubbleBelowRes() ?: 0
        } else {
            bubbleRes = ImgSearchSdk.getInstance().appDelegate.createGuideConfig()?.getBubbleAboveRes() ?: 0
        }

        return Rect(left, top, width + left, height + top) to bubbleRes
    }

    fun findMatchingRectangle(
        pos: RectangleVO,
        drawableList: List<BaseBoundDrawable>
    ): RectangleVO? {
        // Non-group drawables add nothing. Each group contributes its own position only when its
        // background is shown, then copies of its children's positions, leaving out type 1 items.
        return drawableList.map {
            val boundList = mutableListOf<RectangleVO?>()

            if (it is GroupDrawable) {
                if (it.showBackground) {
                    boundList.add((it.userData as? EvaluateItem<*>)?.position)
                }
                boundList.addAll(
                    it.children.filter {
                        val dat = it.userData
                        dat is EvaluateItem<*> && dat.type != 1
                    }.map {
                        (it.userData as EvaluateItem<*>).position!!.copy()
                    }
                )
            }
            boundList
        }.flatten()
            .filterNotNull()
            .firstOrNull {
                // Returns the first key match, in list order with a group's own position ahead of
                // its children; null when nothing matches.
                it.key() == pos.key()
            }
    }
}
