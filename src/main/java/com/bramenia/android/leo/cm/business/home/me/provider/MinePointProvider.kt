/*
 * Binds the points card on the "me" page from a MinePoint item. It draws the card background,
 * shows the total points, and puts the tip text on the coin button. The coin button logs
 * "getPoint" together with the current sign-in task state, then opens the daily-task web page with
 * the source "sign". The arrow and the change label share one handler that logs "exchange" and
 * opens the exchange page with the source "me". All of this is rebuilt on each convert call.
 */
package com.bramenia.android.leo.cm.business.home.me.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.utils.ext.StrokeStyle
import com.vallenix.android.leo.utils.ext.createViewHolder
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.dpToPxFloat
import com.vallenix.android.leo.utils.ext.getViewBinding
import com.bramenia.android.cm.point.PointPageType
import com.bramenia.android.cm.point.PointTask
import com.bramenia.android.cm.point.PointTaskChecker
import com.bramenia.android.leo.cm.R
import com.bramenia.android.leo.cm.business.home.me.MinePoint
import com.bramenia.android.leo.cm.business.point.activity.PointTaskWebActivity
import com.bramenia.android.leo.cm.databinding.LayoutMinePointBinding
import com.bramenia.android.vgo.easylogger.logClick
import com.bramenia.android.vgo.easylogger.logClickViewWithDefault
import ui.adapter.ItemViewDelegate

class MinePointProvider : ItemViewDelegate<MinePoint, RecyclerView.ViewHolder>() {

    override fun convert(holder: RecyclerView.ViewHolder, data: MinePoint, position: Int) {
        val binding = holder.getViewBinding(LayoutMinePointBinding::bind, LayoutMinePointBinding::class.java)
        with(binding) {
            // A new drawable is built on every bind: a white card with 15dp rounded corners and a
            // 1dp #D6DAE9 border. The dash values come from StrokeStyle, because the constructor
            // is not given any.
            clCoin.background = GradientDrawable().apply {
                cornerRadius = 15f.dpToPxFloat()
                setColor(Color.parseColor("#FFFFFF"))
                val style = StrokeStyle(1.dpToPx(), "#D6DAE9")
                setStroke(
                    style.width,
                    Color.parseColor(style.color),
                    style.dashWidth,
                    style.dashGap
                )
            }

            // The point total is shown as a plain number, so 1200 displays as "1200" with no
            // grouping.
            coinText.text = data.totalPoint.toString()
            coinButton.textView.also {
                // Size and padding are set in code on the button's inner text view. The 220dp
                // minimum keeps short tip text from shrinking the button.
                it.minWidth = 220.dpToPx()
                it.setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
                it.text = data.pointTip
            }
            // setOnClickListener replaces any earlier listener, so rebinding a recycled row does
            // not stack handlers.
            coinButton.setOnClickListener {
                root.logClick("getPoint") {
                    setIfNull(
                        "content",
                        PointTaskChecker.getTaskState(PointTask.SIGN_IN)
                    )
                }
                PointTaskWebActivity.start(
                    root.context,
                    "sign",
                    PointPageType.DAILY_TASK
                )
            }
            // Both views get the same handler, so either one opens the exchange page.
            listOf(ivCoinArrow, tvChange).forEach {
                it.setOnClickListener {
                    root.logClickViewWithDefault("exchange")
                    PointTaskWebActivity.start(
                        root.context,
                        "me", PointPageType.POINT_EXCHANGE
                    )
                }
            }
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(parent, R.layout.layout_mine_point)
    }
}
