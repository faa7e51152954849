/*
 * Source of image placement and view size that the shapes' bindProducer passes to BoundsCalculator
 * to map shape bounds into the view.
 */
package evaluate.drawable

import android.graphics.PointF
import android.graphics.Rect

interface ImageProducer {
    /**
     * 图片Center坐标
     */
    val imageCenter: PointF

    /**
     * 图片显示缩放
     */
    val imageScale: Float

    /**
     * 图片最小缩放
     */
    val imageMinScale: Float

    /**
     * 图片原始Rect
     */
    val initImageRect: Rect

    /**
     * View宽度
     */
    val viewWidth: Int
    /**
     * View高度
     */
    val viewHeight: Int
}
