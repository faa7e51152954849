/*
 * Renders the oral-arithmetic correct-answer row of a RecyclerView list by hosting a MathJS
 * WebView from the controller that controllerProvider returns. createViewHolder inflates the row
 * layout. convert fetches the controller, moves the controller's WebView into the row's container,
 * and then hands the item's math data to that controller. If the provider returns null, the row
 * stays as inflated with nothing attached.
 */
package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import ui.adapter.ItemViewDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.check.MathJSWebViewController
import com.vallenix.android.leo.utils.ext.getViewBinding
import databinding.OralRightAnswerBinding

/**
 * 口算正确答案区域
 * 样式: imgsearch_item_oral_right_answer.xml
 */
class OralRightAnswerProvider(
    private val controllerProvider: () -> MathJSWebViewController?
) : ItemViewDelegate<OralRightAnswer, RecyclerView.ViewHolder>() {

    class OralRightAnswerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = inflater.inflate(LayoutIdRes.imgsearch_item_oral_right_answer, parent, false)
        return OralRightAnswerViewHolder(view)
    }

    override fun convert(
        holder: RecyclerView.ViewHolder,
        data: OralRightAnswer,
        position: Int
    ) {
        // The provider is called again on every bind, so a controller that becomes available later
        // is used on the next bind; a null result skips the whole bind.
        val mathController = controllerProvider() ?: return
        val binding = holder.getViewBinding(OralRightAnswerBinding::bind, OralRightAnswerBinding::class.java)

        // The controller owns one WebView shared by every bind; it must be detached from whatever
        // container holds it before re-adding, because a view can have only one parent.
        binding.container.removeAllViews()
        (mathController.webView.parent as? ViewGroup)?.removeView(mathController.webView)
        // MATCH_PARENT width with WRAP_CONTENT height lets the row's height follow the WebView's
        // content.
        binding.container.addView(
            mathController.webView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        val mathJSData = data.mathJSData
        mathController.setMathData(mathJSData)
    }
}
