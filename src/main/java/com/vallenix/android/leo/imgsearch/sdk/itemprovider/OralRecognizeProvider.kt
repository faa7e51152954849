/*
 * Binds a row of recognized formulas. Each result's content is converted to LaTeX and added as a
 * SerialNumberFormulaView to one container. A single result is shown without an index, and
 * multiple results are passed their list index.
 */
package com.vallenix.android.leo.imgsearch.sdk.itemprovider

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.imgsearch.binding.ImgsearchItemOralRecognizeResultBinding
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ui.FormulaTextFormatter
import com.vallenix.android.leo.imgsearch.sdk.ui.SerialNumberFormulaView
import com.vallenix.android.leo.utils.ext.getViewBinding
import ui.adapter.ItemViewDelegate
import com.vallenix.android.leo.utils.ext.dpToPx
import com.vallenix.android.leo.utils.ext.setPaddingTop

class OralRecognizeProvider : ItemViewDelegate<OralRecognizeResult, RecyclerView.ViewHolder>() {

    class OralRecognizeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return OralRecognizeViewHolder(
            inflater.inflate(
                LayoutIdRes.imgsearch_item_oral_recognize_result,
                parent,
                false
            )
        )
    }

    /**
     * Content that converts to blank LaTeX is skipped, so fewer views than results may appear. A
     * null index adds no top padding, even when hasPadding is true.
     */
    fun LinearLayout.addFormulaView(answer: String, index: Int? = null, hasPadding: Boolean = false) {
        val latex = FormulaTextFormatter.toLatex(answer)
        if (latex.isNotBlank()) {
            addView(SerialNumberFormulaView(context).apply {
                setFormula(latex, index, false)
                if (index != null && hasPadding) {
                    setPaddingTop(10.dpToPx())
                }
            })
        }
    }

    override fun convert(holder: RecyclerView.ViewHolder, data: OralRecognizeResult, position: Int) {
        holder.getViewBinding(ImgsearchItemOralRecognizeResultBinding::bind).apply {
            // Clearing first keeps a recycled holder from piling up views from earlier binds.
            llFormulaRecognized.removeAllViews()
            if (data.results.size == 1) {
                llFormulaRecognized.addFormulaView(data.results[0].content)
            } else {
                // With three results, indexes 0, 1 and 2 are passed, and hasPadding is true only
                // for 0 and 1 (each index < lastIndex 2). An empty list adds nothing.
                data.results.forEachIndexed { index, singleRecognizeResult ->
                    llFormulaRecognized.addFormulaView(
                        singleRecognizeResult.content,
                        index,
                        index < data.results.lastIndex
                    )
                }
            }
        }
    }

}
