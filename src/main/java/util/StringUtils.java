/*
 * Null-tolerant text tests in which null always counts as empty and blank, and never as numeric;
 * the negated and alias forms delegate to isEmpty and isBlank.
 */
package util;

/** Null-safe text checks. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        // trim removes only characters up to U+0020, so text of no-break spaces is not blank.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean hasText(CharSequence text) {
        return isNotBlank(text);
    }

    /** A usable value: not null and not blank. */
    public static boolean isValid(CharSequence text) {
        return isNotBlank(text);
    }

    /** True for a non-empty run of decimal digits. */
    public static boolean isNumeric(CharSequence text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit accepts digits of any script, while a sign or a decimal point
            // fails, so "-1" and "1.5" are false.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
