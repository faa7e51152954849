/*
 * Ignores its argument and returns the fixed string "#####" for every input, null included.
 */
package app.util;

public final class MaskUtils {

    public static Object mask(Object object) {
        return "#####";
    }
}
