/*
 * Five compile-time int constants. Readers inline the values, so edits need those readers rebuilt.
 */
package app.resource;

public final class ViewIds {
    public static final int iv_back = 2131362454;
    public static final int vgo_error_root = 2131363245;
    public static final int vgo_state_btn = 2131363247;
    public static final int vgo_state_image = 2131363248;
    public static final int vgo_state_text = 2131363249;
}
