/*
 * Nine public static final int constants with literal values. Being compile-time constants, they
 * are inlined into every class that reads them, so changing one needs those classes rebuilt.
 */
package app.resource;

public final class DrawableIds {
    public static final int drawable_loading_monkey = 2131230958;
    public static final int failed_monkey = 2131230998;
    public static final int imgsearch_loading_monkey1 = 2131231248;
    public static final int imgsearch_loading_monkey2 = 2131231249;
    public static final int no_network = 2131231376;
    public static final int selector_yellow_btn_bg = 2131231438;
    public static final int shape_yellow_btn_disable = 2131231457;
    public static final int shape_yellow_btn_normal = 2131231458;
    public static final int shape_yellow_btn_pressed = 2131231459;
}
