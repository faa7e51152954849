/*
 * Static list helpers that always return new ArrayLists, never the input, and treat a null list as
 * empty. Every filter and check decides an item's validity through isValidItem.
 */
package util.validity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List checks for {@link Validatable} items. A null item is invalid; an item that is not Validatable
 * counts as valid.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isValidItem(Object item) {
        // isValid is called only on Validatable items: a plain String counts as valid, and a null
        // never does.
        return item != null && (!(item instanceof Validatable) || ((Validatable) item).isValid());
    }

    /** The valid items of the list, in order; an empty list for null. */
    public static <T> List<T> filterValid(List<T> list) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (isValidItem(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static <T> List<T> removeInvalidInList(List<T> list) {
        return filterValid(list);
    }

    public static boolean hasInvalidItem(List<?> list) {
        // False for a null or empty list; the loop stops at the first invalid item.
        if (list != null) {
            for (Object item : list) {
                if (!isValidItem(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True for a non-empty list whose items are all valid. */
    public static boolean isNonEmptyValid(List<?> list) {
        return list != null && !list.isEmpty() && !hasInvalidItem(list);
    }

    /** A copy of the list without the items at the given positions. */
    public static <T> List<T> removePositions(Collection<Integer> positions, List<T> list) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // A null positions collection removes nothing, and positions that are out of range
                // or repeated are ignored: removing {1, 3} from [a, b, c, d] gives [a, c].
                if (positions == null || !positions.contains(i)) {
                    result.add(list.get(i));
                }
            }
        }
        return result;
    }
}
