package htmlnode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One element of a parsed HTML text: its tag name, its attributes and its children (elements or
 * plain text), as htmlrender.PreferencesProvider builds them.
 */
public class ViewEvent {
    private final String name;
    private final Map<String, String> attributes;
    /** Child elements (ViewEvent) and text runs (String), in document order. */
    private final List<Object> children = new ArrayList<>();

    public ViewEvent(String name, Map<String, String> attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    public String getName() {
        return name;
    }

    public List<Object> getChildren() {
        return children;
    }

    /** The attribute's value, or null when the element has none of that name. */
    public String getAttr(String attributeName) {
        return attributes.get(attributeName.toLowerCase(Locale.ROOT));
    }

    /** All the text inside this element, its descendants' included. */
    public CharSequence getText() {
        StringBuilder out = new StringBuilder();
        appendText(this, out);
        return out;
    }

    private static void appendText(ViewEvent node, StringBuilder out) {
        for (Object child : node.children) {
            if (child instanceof ViewEvent) {
                appendText((ViewEvent) child, out);
            } else {
                out.append((String) child);
            }
        }
    }
}
