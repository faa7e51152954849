/*
 * Copies thirty-one view ids from the R class of package wrongbook, which resolves without an
 * import because it shares the package; the fields are plain int constants with no behaviour.
 */
package wrongbook;

/**
 * View ids of the wrong-book screens.
 */
public final class WrongBookIds {
    public static final int arrow = R.id.arrow;
    public static final int background = R.id.background;
    public static final int bottom_bar = R.id.bottom_bar;
    public static final int bottom_confirm = R.id.bottom_confirm;
    public static final int btn_next = R.id.btn_next;
    public static final int btn_pre = R.id.btn_pre;
    public static final int content = R.id.content;
    public static final int content_container = R.id.content_container;
    public static final int fragment_container = R.id.fragment_container;
    public static final int image_add_wrong_question = R.id.image_add_wrong_question;
    public static final int label_filter_arrow = R.id.label_filter_arrow;
    public static final int label_filter_container = R.id.label_filter_container;
    public static final int layout_free_tip = R.id.layout_free_tip;
    public static final int layout_vip_tip = R.id.layout_vip_tip;
    public static final int page_index = R.id.page_index;
    public static final int question = R.id.question;
    /**
     * recycler_view and recyclerview are two distinct resource names with their own ids; a lookup
     * must use the one its layout declares.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int recyclerview = R.id.recyclerview;
    public static final int source_filter_arrow = R.id.source_filter_arrow;
    public static final int source_filter_container = R.id.source_filter_container;
    public static final int state_view = R.id.state_view;
    /**
     * status_bar_replacer, title_bar, web_view and tv_to_detail also appear in webmodule.ViewIds
     * or res.Ids, which read a different R class.
     */
    public static final int status_bar_replacer = R.id.status_bar_replacer;
    public static final int text = R.id.text;
    public static final int title_bar = R.id.title_bar;
    public static final int tv_delete = R.id.tv_delete;
    public static final int tv_edit = R.id.tv_edit;
    public static final int tv_label_filter = R.id.tv_label_filter;
    public static final int tv_source_filter = R.id.tv_source_filter;
    public static final int tv_to_detail = R.id.tv_to_detail;
    public static final int view_pager = R.id.view_pager;
    public static final int web_view = R.id.web_view;
}
