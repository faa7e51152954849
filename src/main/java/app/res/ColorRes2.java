/*
 * Named int constants: most are compile-time constants copied into callers, but text_major and
 * text_minor are set in the static block and read at run time.
 */
package app.res;

public final class ColorRes2
{
    public static final int bg_dialog = 2131099683;
    public static final int cm_bg_home = 2131099706;
    public static final int colorBrand = 2131099708;
    public static final int content_assistant_one = 2131099734;
    public static final int content_gradient_end = 2131099736;
    public static final int text_major;
    public static final int text_minor;
    public static final int white = 2131099965;

    static
    {
        text_major = 2131099950;
        text_minor = 2131099952;
    }
}
