/*
 * Maps rects from image coordinates to view coordinates using an ImageProducer's scale, centre and
 * view size, and derives overlay rects from them. The placement methods size a preset or given box
 * by the ratio of current to minimum image scale and position it against the mapped source rect.
 * boundWithMargin and tagBoundForType then clamp the result inside the image.
 */
package evaluate.drawable

import android.graphics.Matrix
import android.graphics.RectF
import com.vallenix.android.leo.commonview.util.DensityUtils
import com.vallenix.android.leo.commonview.util.toRectF
import util.MathUtils

object BoundsCalculator {

    /**
     * Each thread reuses one Matrix for mapToView, which resets it first, so threads do not share
     * matrix state.
     */
    private val matrixCache = object : ThreadLocal<Matrix>() {
        override fun initialValue(): Matrix? {
            return Matrix()
        }
    }

    val defaultWidth = DensityUtils.dpToPxInt(120)

    /**
     * 申请边距的对象的边框绘制
     */
    fun boundWithMargin(srcRect: RectF, producer: ImageProducer, margin: Float): RectF {
        // Ratio of current to minimum image scale, passed through MathUtils.clampMax with 1f. It
        // sizes the preset box.
        val scale =
            MathUtils.clampMax(producer.imageScale / producer.imageMinScale, 1f)
        val (width, height) = ShapePresets.smallBounds.let { it.width() * scale to it.height() * scale }
        return RectAlignHelper(mapToView(srcRect, producer), width, height)
            .setVerticalMargin(margin).setHorizontalMargin(margin)
            .alignBottom()
            .alignHorizontalCenter()
            .computeRect()
            .let { clampToImage(it, producer) }
    }

    /**
     * 标识的边框绘制
     */
    fun tagBoundRect(
        srcRect: RectF,
        producer: ImageProducer,
        tagBound: RectF,
        direction: Float
    ): RectF {
        val scale =
            MathUtils.clampMax(producer.imageScale / producer.imageMinScale, 1f)
        val mapRectF = mapToView(srcRect, producer)
        val (width, height) = (tagBound.width() * scale) to (tagBound.height() * scale)
        // Centres the tag horizontally over the mapped rect and stacks it on the rect's top edge.
        // For example, mapped left 100 with width 40 and tag width 20 gives left 110 and right
        // 130.
        return RectF(
            mapRectF.left + mapRectF.width() / 2 - width / 2,
            mapRectF.top - height,
            mapRectF.left + mapRectF.width() / 2 + width / 2,
            mapRectF.top
        ).let {
            // For direction 180 the same horizontal span sits under the mapped bottom edge
            // instead. This method does not clamp.
            if (direction == 180f) {
                RectF(
                    mapRectF.left + mapRectF.width() / 2 - width / 2,
                    mapRectF.bottom,
                    mapRectF.left + mapRectF.width() / 2 + width / 2,
                    mapRectF.bottom + height
                )
            } else {
                it
            }
        }
    }

    /**
     * 图形，对应的边框绘制
     */
    fun tagBoundForType(
        srcRect: RectF,
        producer: ImageProducer,
        direction: Float,
        type: Int
    ): RectF {
        val scale =
            MathUtils.clampMax(producer.imageScale / producer.imageMinScale, 1f)
        // Type 0 picks the small preset, and any other value picks the large one.
        val (width, height) = when (type) {
            0 -> ShapePresets.smallBounds.let {
                it.width() * scale to it.height() * scale
            }
            else -> ShapePresets.largeBounds.let {
                it.width() * scale to it.height() * scale
            }
        }
        return RectAlignHelper(mapToView(srcRect, producer), width, height)
            .setHorizontalMargin(-width / 2).alignRight().alignVerticalCenter()
            .rotate(direction.toInt())
            .computeRect().let { clampToImage(it, producer) }
    }

    /**
     * 只做轻量化转换 origin 映射到 view 坐标
     */
    fun mapToView(srcRect: RectF, producer: ImageProducer): RectF {
        val matrix = (matrixCache.get() ?: Matrix()).apply { reset() }
        // Puts the image centre on the view centre. For example, view width 1000, scale 2 and
        // centre x 300 give 500 - 600 = -100, so x 300 maps to 2*300 - 100 = 500.
        val translateX = producer.viewWidth / 2f - (producer.imageScale) * producer.imageCenter.x
        val translateY =
            producer.viewHeight / 2f - (producer.imageScale) * producer.imageCenter.y
        matrix.postScale(producer.imageScale, producer.imageScale)
        matrix.postTranslate(translateX, translateY)
        return RectF().let {
            matrix.mapRect(it, srcRect)
            it
        }
    }

    /**
     * @param srcRect 渲染到 ImageProducer 图片内的 Rect。 将 srcRect clamp 到图片内
     */
    fun clampToImage(srcRect: RectF, producer: ImageProducer): RectF {
        val realImageRect = mapToView(producer.initImageRect.toRectF(), producer)
        val (bindWidth, bindHeight) = srcRect.run {
            width() to height()
        }
        // Shifts without resizing. Left is checked before right, so a rect wider than the image
        // ends left-aligned. For example, with image 0..100, the rect -10..20 becomes 0..30. The
        // vertical pass checks top first in the same way.
        if (srcRect.left < realImageRect.left) {
            srcRect.left = realImageRect.left
            srcRect.right = srcRect.left + bindWidth
        } else if (srcRect.right > realImageRect.right) {
            srcRect.right = realImageRect.right
            srcRect.left = srcRect.right - bindWidth
        }
        if (srcRect.top < realImageRect.top) {
            srcRect.top = realImageRect.top
            srcRect.bottom = srcRect.top + bindHeight
        } else if (srcRect.bottom > realImageRect.bottom) {
            srcRect.bottom = realImageRect.bottom
            srcRect.top = srcRect.bottom - bindHeight
        }
        // The passed rect itself is modified and returned.
        return srcRect
    }
}
