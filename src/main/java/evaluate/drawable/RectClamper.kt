/*
 * Truncates a RectF to integer edges and limits it to the range 1 through maxWidth-1 and 1 through
 * maxHeight-1, so the result never touches the image border. The result is returned as a RectF
 * again.
 */
package evaluate.drawable

import android.graphics.Rect
import android.graphics.RectF
import com.vallenix.android.leo.commonview.util.getRectHeight
import com.vallenix.android.leo.commonview.util.getRectLeft
import com.vallenix.android.leo.commonview.util.getRectTop
import com.vallenix.android.leo.commonview.util.getRectWidth
import com.vallenix.android.leo.commonview.util.toRectF
import kotlin.math.max
import kotlin.math.min

object RectClamper {

    /**
     * 负责在RectF在图片上截取不越界的单位。
     * 不越界的原则是：和坐标系上x或者y的0-width-1、0-height-1不相交。
     */
    fun clampRect(pos: RectF, maxWidth: Int, maxHeight: Int, direction: Float): RectF {

        // toInt truncates toward zero. Example: getRectLeft -3.7, getRectWidth 54.6 and maxWidth
        // 40 give left max(-3, 1) = 1 and right min(-3+54, 39) = 39.
        var left =
            max(pos.getRectLeft().toInt(), 1)
        var top = max(pos.getRectTop().toInt(), 1)

        // Right is built from the truncated left plus the truncated width, so up to two fractional
        // pixels can be lost. A rect lying entirely past maxWidth-1 ends with left greater than
        // right, and nothing reorders the edges.
        var right = min(
            pos.getRectLeft()
                .toInt() + pos.getRectWidth().toInt(), maxWidth - 1
        )

        var bottom = min(
            pos.getRectTop().toInt() + pos.getRectHeight()
                .toInt(), maxHeight - 1
        )

        // Each direction branch re-applies one of the limits already set above.
        if (0f == direction) {
            right = min(
                right,
                maxWidth - 1
            )
        } else if (90f == direction) {
            bottom = min(
                bottom,
                maxHeight - 1
            )
        } else if (180f == direction) {
            left = max(
                left,
                1
            )
        } else if (270f == direction) {
            top = max(
                top,
                1
            )
        }

        return Rect(
            left, top, right, bottom
        ).toRectF()
    }
}
