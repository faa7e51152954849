package htmlrender

import android.text.Spannable
import android.text.SpannableStringBuilder

/** The spans marked while a text is rendered; they are set on it once rendering is done. */
class LabelAction {
    private val spans = mutableListOf<Triple<Any, Int, Int>>()

    fun setSpan(span: Any, start: Int, end: Int) {
        if (end > start) spans.add(Triple(span, start, end))
    }

    /** Sets the spans, inner ones (marked first) last so that they draw over the outer ones. */
    fun applyTo(builder: SpannableStringBuilder) {
        for ((span, start, end) in spans.asReversed()) {
            builder.setSpan(span, start, minOf(end, builder.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
