package htmlrender

import android.text.SpannableStringBuilder
import htmlnode.ViewEvent

/**
 * Renders one kind of tag: called after the element's content has gone into [builder] (from
 * [start] to [end]); it may append more and marks spans through [stack].
 */
interface TagHandler {
    fun handleTag(node: ViewEvent, builder: SpannableStringBuilder, start: Int, end: Int, stack: LabelAction)
}
