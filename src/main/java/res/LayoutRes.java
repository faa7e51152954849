/*
 * Gives code in package res four layout ids as LayoutRes fields, copied one to one from R.layout;
 * it holds no state and no behaviour beyond these constants.
 */
package res;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class LayoutRes {
    public static final int dialog_challenge_guide = com.bramenia.android.leo.cm.R.layout.dialog_challenge_guide;
    public static final int layout_challenge_guide_item = com.bramenia.android.leo.cm.R.layout.layout_challenge_guide_item;
    public static final int layout_joined_person = com.bramenia.android.leo.cm.R.layout.layout_joined_person;
    public static final int view_vip_intro_item = com.bramenia.android.leo.cm.R.layout.view_vip_intro_item;
}
