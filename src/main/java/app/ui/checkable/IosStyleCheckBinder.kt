/*
 * Drives an iOS-style selectable list row: when selection mode shows, the row's second child
 * slides sideways to reveal a check icon, and the icon's checked state follows the animation flag.
 * The adapter's callbacks set the position instantly in onShowItem, animate it in onHideItem, and
 * only toggle the icon in onExpandItem. Each row must be a ViewGroup whose second child is the
 * content and which contains the check_image view.
 */
package app.ui.checkable

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.attr.IdResources
import app.attr.LayoutIds
import com.vallenix.android.solar.common.ui.CheckableImageView
import com.vallenix.android.solar.recyclerview.ExpandableViewAdapter
import app.locale.LocaleInfo

class IosStyleCheckBinder(val translateX: Int) : ExpandableViewAdapter {
    override fun createGroupView(parent: ViewGroup, viewType: Int): ViewGroup {
        return LayoutInflater.from(parent.context).inflate(LayoutIds.leo_common_view_ios_style_list_item_wrapper, parent, false) as ViewGroup
    }

    override fun onShowItem(itemView: View, position: Int, show: Boolean, animation: Boolean) {
        val content = (itemView as ViewGroup).getChildAt(1)
        val direction = if (LocaleInfo.hasRtl(itemView.getContext())) -1 else 1
        // The shift is translateX less the content's left padding, mirrored for right-to-left
        // text; translateX 48 with paddingLeft 16 gives 32, or -32 in RTL.
        val offset = direction * (translateX.toFloat() - content.paddingLeft)
        // Jumps straight to the final position with no animation.
        content.x = if (show) offset else 0f
        val icon = itemView.findViewById<CheckableImageView>(IdResources.check_image)
        if (show) {
            icon.isChecked = animation
        } else {
            icon.isChecked = false
        }
    }

    override fun onHideItem(itemView: View, position: Int, show: Boolean, animation: Boolean) {
        val icon = itemView.findViewById<CheckableImageView>(IdResources.check_image)
        icon.isChecked = animation
        val content = (itemView as ViewGroup).getChildAt(1)
        val direction = if (LocaleInfo.hasRtl(itemView.getContext())) -1 else 1
        // Uses paddingLeft as onShowItem does, so the equality check below matches the shown
        // offset.
        val offset = direction * (translateX.toFloat() - content.paddingLeft)
        // Animates over 200 ms only when the content is still at the opposite end, so a row
        // already moved is not animated again.
        if (show) {
            if (content.x == 0f) {
                ObjectAnimator.ofFloat(content, "x", 0f, offset).setDuration(200).start()
            }
        } else {
            if (content.x == offset) {
                ObjectAnimator.ofFloat(content, "x", offset, 0f).setDuration(200).start()
            }
        }
    }

    /**
     * Only updates the icon; the content does not move.
     */
    override fun onExpandItem(itemView: View, position: Int, expand: Boolean, animation: Boolean) {
        val icon = itemView.findViewById<CheckableImageView>(IdResources.check_image)
        icon.isChecked = animation
    }
}
