/*
 * Two compile-time int constants, inlined into the classes that read them.
 */
package app.resource;

public final class LayoutIds {
    public static final int layout_vgo_view_state = 2131558726;
    public static final int layout_vgo_view_state_with_back = 2131558727;
}
