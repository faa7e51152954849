/*
 * Returns the first argument unless it is null, else the second, which may itself be null.
 */
package app.util;

public final class ObjectUtils {

    public static <T> T firstNonNull(T object1, T object2) {
        return object1 != null ? object1 : object2;
    }
}
