/*
 * Re-exports the image-share dialog's layout id from R.layout as a ShareLayoutIds field.
 */
package sharehelper;

/**
 * Layout ids; each is the one aapt gives the resource of the same name.
 */
public final class ShareLayoutIds {
    public static final int layout_dialog_image_share = com.bramenia.android.leo.cm.R.layout.layout_dialog_image_share;
}
