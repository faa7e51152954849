/*
 * The single check that ListUtils calls for each Validatable item.
 */
package util.validity;

/** Data that can tell whether it holds a usable value. */
public interface Validatable {
    boolean isValid();
}
