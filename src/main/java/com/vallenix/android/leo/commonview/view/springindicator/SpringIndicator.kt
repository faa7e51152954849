/*
 * Holds a horizontal LinearLayout of SpringTab views and two Points, head and foot, whose x, y and
 * z are recomputed by updateSpring. setViewPager builds the tabs and subscribes to the pager, so
 * the pager's scroll callbacks move the spring and its page selection recolours the titles.
 * dispatchDraw fills the neck path and both circles before the children, so the titles sit on top
 * of the indicator. textSize and textBgRes are read by setViewPager when it builds the tabs, so
 * changes made before that call reach every tab.
 */
package com.vallenix.android.leo.commonview.view.springindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.attr.StyleableIds
import kotlin.math.max
import kotlin.math.min

/**
 * A tab strip for a ViewPager whose indicator is a "spring": a head circle and a foot circle
 * joined by a neck, drawn behind the tab titles. While the pager scrolls, the head runs ahead to
 * the next tab and the foot follows, the circles shrinking as they stretch apart.
 */
class SpringIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val tabContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val tabs = mutableListOf<SpringTab>()
    /**
     * z holds each circle's radius.
     */
    private val head = Point()
    private val foot = Point()
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var textColor = Color.GRAY
    private var selectedTextColor = Color.WHITE
    private var textBgRes = 0
    private var textSize = 14f
    private var textMargin = 0
    /**
     * The radius of a resting circle; it also sets each tab's size to a square of 2 × radiusMax.
     */
    private var radiusMax: Float
    private var radiusMin: Float
    private var viewPager: ViewPager? = null
    private var selected = 0

    init {
        setWillNotDraw(false)
        val density = resources.displayMetrics.density
        // Defaults of 16 dp and 4 dp, e.g. 32 px and 8 px at density 2.
        radiusMax = 16f * density
        radiusMin = 4f * density
        paint.color = Color.parseColor("#FF6539")
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableIds.LeoCommonViewSpringIndicator)
            paint.color = a.getColor(StyleableIds.LeoCommonViewSpringIndicator_leo_common_view_siIndicatorColor, paint.color)
            radiusMax = a.getDimension(StyleableIds.LeoCommonViewSpringIndicator_leo_common_view_siRadiusMax, radiusMax)
            radiusMin = a.getDimension(StyleableIds.LeoCommonViewSpringIndicator_leo_common_view_siRadiusMin, radiusMin)
            textColor = a.getColor(StyleableIds.LeoCommonViewSpringIndicator_leo_common_view_siTextColor, textColor)
            selectedTextColor = a.getColor(StyleableIds.LeoCommonViewSpringIndicator_leo_common_view_siSelectedTextColor, selectedTextColor)
            textBgRes = a.getResourceId(StyleableIds.LeoCommonViewSpringIndicator_leo_common_view_siTextBg, 0)
            // The attribute is read in pixels and turned back into sp, because setViewPager
            // applies textSize as sp. The default is passed in pixels so it survives the round
            // trip, e.g. 14 sp at scaledDensity 2 reads as 28 px and returns as 14.
            textSize = a.getDimension(StyleableIds.LeoCommonViewSpringIndicator_leo_common_view_siTextSize, textSize * resources.displayMetrics.scaledDensity) / resources.displayMetrics.scaledDensity
            textMargin = a.getDimensionPixelSize(StyleableIds.LeoCommonViewSpringIndicator_leo_common_view_siTextMargin, 0)
            a.recycle()
        }
        // tab.left is relative to this container, which is why tabCenterX adds tabContainer.left.
        addView(tabContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL))
    }

    /** Builds one tab per page (titled by the adapter's page titles, else by number) and follows the pager. */
    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        // Clearing first lets a later call rebuild the tabs from the pager's current adapter.
        tabContainer.removeAllViews()
        tabs.clear()
        val count = pager.adapter?.count ?: 0
        for (i in 0 until count) {
            val tab = SpringTab(context)
            tab.textView.text = pager.adapter?.getPageTitle(i) ?: (i + 1).toString()
            tab.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            if (textBgRes != 0) tab.textView.setBackgroundResource(textBgRes)
            // Each tab captures its own index; setting currentItem scrolls the pager, and the
            // listener below then moves the spring.
            tab.setOnClickListener { pager.currentItem = i }
            val lp = LinearLayout.LayoutParams((2 * radiusMax).toInt(), (2 * radiusMax).toInt())
            lp.gravity = Gravity.CENTER_VERTICAL
            lp.marginStart = textMargin
            lp.marginEnd = textMargin
            tabContainer.addView(tab, lp)
            tabs.add(tab)
        }
        selected = pager.currentItem
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateSpring(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                selected = position
                updateTextColors()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        updateTextColors()
        // Posted so the tabs are laid out first; before layout every left and width is 0, and the
        // spring would sit at x 0.
        post { updateSpring(selected, 0f) }
    }

    /** Tab title colours: normal and selected. */
    fun setTextColor(normal: Int, selected: Int) {
        textColor = normal
        selectedTextColor = selected
        updateTextColors()
    }

    fun setIndicatorColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** A drawable resource drawn behind every tab title (0 for none). */
    fun setTextBg(resId: Int) {
        textBgRes = resId
        tabs.forEach { if (resId != 0) it.textView.setBackgroundResource(resId) else it.textView.background = null }
    }

    /** Shows the video mark on the tabs paired with true (pairs of tab index and flag). */
    fun refreshTabVideo(tabVideos: List<Pair<Int, Boolean>>) {
        tabVideos.forEach { (index, hasVideo) ->
            tabs.getOrNull(index)?.image?.visibility = if (hasVideo) VISIBLE else GONE
        }
    }

    private fun updateTextColors() {
        tabs.forEachIndexed { i, tab -> tab.textView.setTextColor(if (i == selected) selectedTextColor else textColor) }
    }

    private fun tabCenterX(i: Int): Float {
        // An index out of range gives 0f.
        val tab = tabs.getOrNull(i) ?: return 0f
        return tabContainer.left + tab.left + tab.width / 2f
    }

    private fun updateSpring(position: Int, offset: Float) {
        if (tabs.isEmpty()) return
        val from = tabCenterX(position)
        // On the last page there is no next tab, so to equals from and the spring stays put.
        val to = tabCenterX(min(position + 1, tabs.size - 1))
        val cy = height / 2f
        // The head leads in the first half of the move, the foot catches up in the second.
        val headT = min(1f, offset * 2f)
        val footT = max(0f, offset * 2f - 1f)
        // E.g. offset 0.25 gives headT 0.5 and footT 0, so the head is halfway and the foot is
        // still at the start; offset 0.75 gives headT 1 and footT 0.5.
        head.x = from + (to - from) * headT
        foot.x = from + (to - from) * footT
        head.y = cy
        foot.y = cy
        // stretch rises from 0 at offset 0 to 1 at 0.5 and falls back to 0 at 1, so both circles
        // are full size whenever a page rests.
        val stretch = if (offset < 0.5f) offset * 2f else (1f - offset) * 2f
        // The head shrinks half as much as the foot: at full stretch, with radii 32 and 8 px, the
        // head is 20 px and the foot 8 px.
        head.z = radiusMax - (radiusMax - radiusMin) * stretch * 0.5f
        foot.z = radiusMax - (radiusMax - radiusMin) * stretch
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (tabs.isNotEmpty()) {
            path.reset()
            // The neck runs from the top of the foot, curves toward the centre line to the top of
            // the head, goes down the head's diameter, and returns along a mirrored curve to the
            // bottom of the foot, so it pinches thinner at the middle.
            path.moveTo(foot.x, foot.y - foot.z)
            path.quadTo((foot.x + head.x) / 2f, foot.y, head.x, head.y - head.z)
            path.lineTo(head.x, head.y + head.z)
            path.quadTo((foot.x + head.x) / 2f, foot.y, foot.x, foot.y + foot.z)
            path.close()
            canvas.drawPath(path, paint)
            canvas.drawCircle(head.x, head.y, head.z, paint)
            canvas.drawCircle(foot.x, foot.y, foot.z, paint)
        }
        // The children draw afterwards, so the titles appear over the indicator.
        super.dispatchDraw(canvas)
    }
}
