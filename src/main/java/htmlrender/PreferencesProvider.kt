package htmlrender

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.UnderlineSpan
import htmlnode.ViewEvent
import htmltext.ShapeFactory

/**
 * Renders HTML question text into styled text. Tags with a registered [TagHandler] are rendered by
 * it (after their content); the others get the usual look: line breaks for br/p/div/li/h1-h6,
 * bold, italic, underline, strike-through, superscript and subscript; unknown tags keep just their
 * content. Whitespace runs show as one space, as in a browser.
 */
class PreferencesProvider {
    private val handlers = HashMap<String, TagHandler>()

    /** [handler] renders every [tag] element from now on, in place of the usual look. */
    fun registerTagHandler(tag: String, handler: TagHandler) {
        handlers[tag.lowercase()] = handler
    }

    fun parse(html: String): SpannableStringBuilder {
        val root = ViewEvent("", emptyMap())
        buildTree(html, root)
        val builder = SpannableStringBuilder()
        val stack = LabelAction()
        render(root, builder, stack)
        stack.applyTo(builder)
        return builder
    }

    private fun render(node: ViewEvent, builder: SpannableStringBuilder, stack: LabelAction) {
        val name = node.name
        if (name in BLOCKS) newLine(builder)
        val start = builder.length
        for (child in node.children) {
            if (child is ViewEvent) {
                render(child, builder, stack)
            } else {
                val text = child as String
                // a space right after a line break or another space is dropped
                val last = if (builder.isEmpty()) '\n' else builder[builder.length - 1]
                builder.append(if (text.startsWith(" ") && (last == ' ' || last == '\n')) text.substring(1) else text)
            }
        }
        val end = builder.length
        val handler = handlers[name]
        if (handler != null) {
            handler.handleTag(node, builder, start, end, stack)
            return
        }
        when (name) {
            "br" -> builder.append('\n')
            "b", "strong" -> stack.setSpan(StyleSpan(Typeface.BOLD), start, end)
            "i", "em" -> stack.setSpan(StyleSpan(Typeface.ITALIC), start, end)
            "u", "ins" -> stack.setSpan(UnderlineSpan(), start, end)
            "s", "strike", "del" -> stack.setSpan(StrikethroughSpan(), start, end)
            "sup" -> {
                stack.setSpan(SuperscriptSpan(), start, end)
                stack.setSpan(RelativeSizeSpan(0.7f), start, end)
            }
            "sub" -> {
                stack.setSpan(SubscriptSpan(), start, end)
                stack.setSpan(RelativeSizeSpan(0.7f), start, end)
            }
        }
        if (name in BLOCKS) newLine(builder)
    }

    private fun newLine(builder: SpannableStringBuilder) {
        if (builder.isNotEmpty() && builder[builder.length - 1] != '\n') builder.append('\n')
    }

    /** Reads [html] into a tree under [root]; unclosed elements end with their parent. */
    private fun buildTree(html: String, root: ViewEvent) {
        val open = ArrayDeque<ViewEvent>().apply { addLast(root) }
        var i = 0
        while (i < html.length) {
            val lt = html.indexOf('<', i)
            val textEnd = if (lt < 0) html.length else lt
            if (textEnd > i) {
                val text = ShapeFactory.unescapeHTML(WHITESPACE.replace(html.substring(i, textEnd), " "), 0)
                open.last().children.add(text)
            }
            if (lt < 0) break
            if (html.startsWith("<!--", lt)) {
                val close = html.indexOf("-->", lt + 4)
                i = if (close < 0) html.length else close + 3
                continue
            }
            val gt = tagEnd(html, lt + 1)
            if (gt < 0) {
                // a lone "<" is text
                open.last().children.add("<")
                i = lt + 1
                continue
            }
            val tag = html.substring(lt + 1, gt).trim()
            i = gt + 1
            if (tag.startsWith("/")) {
                val name = tag.substring(1).trim().lowercase()
                val index = open.indexOfLast { it.name == name }
                if (index > 0) while (open.size > index) open.removeLast()
                continue
            }
            if (tag.startsWith("!") || tag.startsWith("?") || tag.isEmpty()) continue
            val nameEnd = tag.indexOfFirst { it.isWhitespace() || it == '/' }.let { if (it < 0) tag.length else it }
            val name = tag.substring(0, nameEnd).lowercase()
            val element = ViewEvent(name, readAttributes(tag.substring(nameEnd)))
            open.last().children.add(element)
            if (!tag.endsWith("/") && name !in VOID) open.addLast(element)
        }
    }

    /** The index of the ">" that closes the tag begun before [from], skipping quoted values. */
    private fun tagEnd(html: String, from: Int): Int {
        var quote: Char? = null
        for (j in from until html.length) {
            val c = html[j]
            if (quote != null) {
                if (c == quote) quote = null
            } else if (c == '"' || c == '\'') {
                quote = c
            } else if (c == '>') {
                return j
            }
        }
        return -1
    }

    private fun readAttributes(text: String): Map<String, String> {
        val attributes = HashMap<String, String>()
        for (match in ATTRIBUTE.findAll(text)) {
            val value = match.groups[2]?.value ?: match.groups[3]?.value ?: match.groups[4]?.value ?: ""
            attributes[match.groups[1]!!.value.lowercase()] = ShapeFactory.unescapeHTML(value, 0)
        }
        return attributes
    }

    companion object {
        private val BLOCKS = setOf("p", "div", "li", "ul", "ol", "h1", "h2", "h3", "h4", "h5", "h6", "table", "tr")
        private val VOID = setOf("br", "img", "hr", "input", "meta", "link", "col", "area", "wbr", "source")
        private val WHITESPACE = Regex("\\s+")
        private val ATTRIBUTE = Regex("([^\\s=/]+)(?:\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s\"'>]+)))?")

        private val instance = PreferencesProvider()

        /** The shared renderer; a handler registered for a tag replaces the one before it. */
        @JvmStatic
        fun getInstance(): PreferencesProvider = instance
    }
}
