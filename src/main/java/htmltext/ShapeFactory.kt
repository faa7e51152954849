package htmltext

/** Turns the character references of HTML text (named as in "&sup2;", or numbered as in "&#215;") back into characters. */
object ShapeFactory {
    private val named = mapOf(
        "amp" to "&", "lt" to "<", "gt" to ">", "quot" to "\"", "apos" to "'", "nbsp" to "\u00A0",
        "sup1" to "\u00B9", "sup2" to "\u00B2", "sup3" to "\u00B3", "times" to "\u00D7", "divide" to "\u00F7",
        "minus" to "\u2212", "plusmn" to "\u00B1", "deg" to "\u00B0", "middot" to "\u00B7", "le" to "\u2264",
        "ge" to "\u2265", "ne" to "\u2260", "pi" to "\u03C0", "frac12" to "\u00BD", "frac14" to "\u00BC",
        "frac34" to "\u00BE", "hellip" to "\u2026", "ldquo" to "\u201C", "rdquo" to "\u201D",
        "lsquo" to "\u2018", "rsquo" to "\u2019", "mdash" to "\u2014", "ndash" to "\u2013"
    )

    /** [text] with the references from index [from] on decoded; unknown ones stay as written. */
    fun unescapeHTML(text: String, from: Int): String {
        val out = StringBuilder(text.length)
        out.append(text, 0, from.coerceIn(0, text.length))
        var i = from.coerceAtLeast(0)
        while (i < text.length) {
            val c = text[i]
            val semi = if (c == '&') text.indexOf(';', i) else -1
            if (semi in (i + 2)..(i + 10)) {
                val ref = text.substring(i + 1, semi)
                val decoded = when {
                    ref.startsWith("#x") || ref.startsWith("#X") -> ref.substring(2).toIntOrNull(16)?.let { runCatching { String(Character.toChars(it)) }.getOrNull() }
                    ref.startsWith("#") -> ref.substring(1).toIntOrNull()?.let { runCatching { String(Character.toChars(it)) }.getOrNull() }
                    else -> named[ref]
                }
                if (decoded != null) {
                    out.append(decoded)
                    i = semi + 1
                    continue
                }
            }
            out.append(c)
            i++
        }
        return out.toString()
    }
}
