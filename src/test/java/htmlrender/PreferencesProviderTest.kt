/*
 * Checks that PreferencesProvider turns question HTML into styled text. Paragraphs and `<br/>` end
 * lines, entities are decoded, a run of spaces becomes one and comments are dropped. `<sup>`
 * becomes a SuperscriptSpan, and a registered tag handler receives each `<img>` node.
 */
package htmlrender

import android.app.Application
import android.text.SpannableStringBuilder
import android.text.style.SuperscriptSpan
import htmlnode.ViewEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesProviderTest {

    @Test
    fun rendersQuestionHtmlWithBlocksEntitiesSuperscriptsAndTagHandlers() {
        val provider = PreferencesProvider()
        val sources = mutableListOf<String?>()
        // The handler records each img's src and appends U+FFFC, the object replacement character,
        // to hold the image's place in the text.
        provider.registerTagHandler("img", object : TagHandler {
            override fun handleTag(node: ViewEvent, builder: SpannableStringBuilder, start: Int, end: Int, stack: LabelAction) {
                sources.add(node.getAttr("src"))
                builder.append("\uFFFC")
            }
        })

        val text = provider.parse("<p>3&times;4 =  <sup>2</sup></p><!-- note --><p>a<br/>b <img src='x.png' width=\"20px\"></p>")

        // The two spaces before `<sup>` collapse to one, and each `</p>` and `<br/>` gives one
        // "\n".
        assertEquals("3\u00D74 = 2\na\nb \uFFFC\n", text.toString())
        assertEquals(listOf("x.png"), sources)
        val sup = text.getSpans(0, text.length, SuperscriptSpan::class.java).single()
        // "3×4 = " is six characters, so the superscript "2" runs from index 6 up to 7.
        assertEquals(6, text.getSpanStart(sup))
        assertEquals(7, text.getSpanEnd(sup))
    }
}
