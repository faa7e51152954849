/*
 * A frame that inflates one layout and shows analysis text in its text view, optionally with
 * serial-number labels in front of it.
 */
package com.vallenix.android.leo.imgsearch.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes

class SerialNumberAnalysisTextContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val tvAnalysis: TextView

    init {
        val view = LayoutInflater.from(context).inflate(
            LayoutIdRes.imgsearch_view_serial_analysis_text_content,
            null
        )
        tvAnalysis = view.findViewById(ViewIdRes.tv_analysis)
        addView(view)
    }

    /**
     * Indices outside SerialNumberLabels.labels are skipped, so a null or empty list adds nothing.
     * For example, [0, 9] with fewer than ten labels adds only the first label and a space.
     */
    fun setAnalysis(analysisText: String, serialNumbers: List<Int>? = null) {
        val label = buildString {
            serialNumbers?.let {
                serialNumbers.forEach {
                    if (it in SerialNumberLabels.labels.indices) {
                        append(SerialNumberLabels.labels[it]).append(" ")
                    }
                }
            }
        }
        tvAnalysis.text = label + analysisText

    }
}
