/*
 * Exposes two layout ids as Layouts fields, copied one to one from R.layout, with no other state.
 */
package res;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class Layouts {
    public static final int layout_hundred_keypoint = com.bramenia.android.leo.cm.R.layout.layout_hundred_keypoint;
    public static final int view_error_question_item = com.bramenia.android.leo.cm.R.layout.view_error_question_item;
}
