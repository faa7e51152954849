/*
 * Wraps an already built scanner screen view tree and keeps typed references to its root and ten
 * descendant views found by resource ID. Either inflate call builds the tree from the
 * FeedbackLayout resource and hands it to bind, and bind can also be called directly on a tree
 * built elsewhere. bind looks up each ID in a fixed order and stops with a NullPointerException
 * naming the first ID it cannot find. Otherwise it casts each view to its field type and passes
 * them all to the constructor. The object holds no state beyond these final references.
 */
package app.feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.MaskView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.bramenia.android.leo.cm.feedback.FeedbackId;
import com.bramenia.android.leo.cm.feedback.FeedbackLayout;

/**
 * the binding class of layout.imgsearch_activity_custom_check_scan
 *
 * @see com.bramenia.android.leo.cm.feedback.FeedbackLayout#imgsearch_activity_custom_check_scan
 */
public final class BarcodeScannerBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, so the top element of the layout must be a
     * RelativeLayout or bind fails with a ClassCastException.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView backArrow;

    @NonNull
    public final FrameLayout flashContainer;

    @NonNull
    public final CheckedTextView flashButton;

    @NonNull
    public final CheckedTextView flashTextButton;

    @NonNull
    public final ImageView isbnIcon;

    /**
     * Filled from the ID scan_animate, not from an ID matching the field name, so renaming that ID
     * in the layout means changing bind as well.
     */
    @NonNull
    public final MaskView scanMask;

    @NonNull
    public final FrameLayout scanPlaceholder;

    /**
     * Typed as plain View, so any kind of view may carry the status_bar_replacer ID without a cast
     * failure.
     */
    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final TextView isbnText;

    @NonNull
    public final DecoratedBarcodeView barcodeView;

    /**
     * Stores the given references as they are and runs no lookups or checks of its own, so callers
     * that bypass bind must supply the right views themselves.
     */
    public BarcodeScannerBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView backArrow,
            @NonNull FrameLayout flashContainer,
            @NonNull CheckedTextView flashButton,
            @NonNull CheckedTextView flashTextButton,
            @NonNull ImageView isbnIcon,
            @NonNull MaskView scanMask,
            @NonNull FrameLayout scanPlaceholder,
            @NonNull View statusBarReplacer,
            @NonNull TextView isbnText,
            @NonNull DecoratedBarcodeView barcodeView) {
        this.root = root;
        this.backArrow = backArrow;
        this.flashContainer = flashContainer;
        this.flashButton = flashButton;
        this.flashTextButton = flashTextButton;
        this.isbnIcon = isbnIcon;
        this.scanMask = scanMask;
        this.scanPlaceholder = scanPlaceholder;
        this.statusBarReplacer = statusBarReplacer;
        this.isbnText = isbnText;
        this.barcodeView = barcodeView;
    }

    /**
     * Returns the root typed as RelativeLayout rather than View, so callers can use it without a
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the new tree gets no layout parameters from a container and is
     * attached nowhere.
     */
    @NonNull
    public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is called on it
     * directly.
     */
    @NonNull
    public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still giving the parent lets the inflater derive layout parameters
        // from the parent without attaching; attachment, if asked for, happens only in the step
        // below.
        var root = inflater.inflate(FeedbackLayout.imgsearch_activity_custom_check_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a failing lookup throws with the view already added to
        // the parent.
        return bind(root);
    }

    /**
     * Searches the descendants of rootView with ViewBindings.findChildViewById, which does not
     * match rootView's own ID. Lookups run in the order below, so if both flash and text_isbn are
     * missing the exception names flash. A view found under an ID but of the wrong type passes the
     * null check and fails only at the casts.
     */
    @NonNull
    public static BarcodeScannerBinding bind(@NonNull View rootView) {
        // One id variable is reused for every lookup so that the same value reaches both the
        // search and the error message.
        var id = FeedbackId.back_arrow;
        var backArrow = ViewBindings.findChildViewById(rootView, id);
        if (backArrow == null) {
            break_(rootView, id);
        }

        id = FeedbackId.container_flash;
        var flashContainer = ViewBindings.findChildViewById(rootView, id);
        if (flashContainer == null) {
            break_(rootView, id);
        }

        id = FeedbackId.flash;
        var flashButton = ViewBindings.findChildViewById(rootView, id);
        if (flashButton == null) {
            break_(rootView, id);
        }

        id = FeedbackId.flash_text;
        var flashTextButton = ViewBindings.findChildViewById(rootView, id);
        if (flashTextButton == null) {
            break_(rootView, id);
        }

        id = FeedbackId.icon_isbn;
        var isbnIcon = ViewBindings.findChildViewById(rootView, id);
        if (isbnIcon == null) {
            break_(rootView, id);
        }

        id = FeedbackId.scan_animate;
        var scanMask = ViewBindings.findChildViewById(rootView, id);
        if (scanMask == null) {
            break_(rootView, id);
        }

        id = FeedbackId.scan_placeholder;
        var scanPlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (scanPlaceholder == null) {
            break_(rootView, id);
        }

        id = FeedbackId.status_bar_replacer;
        var statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
        if (statusBarReplacer == null) {
            break_(rootView, id);
        }

        id = FeedbackId.text_isbn;
        var isbnText = ViewBindings.findChildViewById(rootView, id);
        if (isbnText == null) {
            break_(rootView, id);
        }

        id = FeedbackId.zxing_barcode_scanner;
        var barcodeView = ViewBindings.findChildViewById(rootView, id);
        if (barcodeView == null) {
            break_(rootView, id);
        }
        // Every null check above either passed or threw, so each argument here is non-null; the
        // casts can still throw ClassCastException.
        return new BarcodeScannerBinding(
                (RelativeLayout) rootView,
                (ImageView) backArrow,
                (FrameLayout) flashContainer,
                (CheckedTextView) flashButton,
                (CheckedTextView) flashTextButton,
                (ImageView) isbnIcon,
                (MaskView) scanMask,
                (FrameLayout) scanPlaceholder,
                (View) statusBarReplacer,
                (TextView) isbnText,
                (DecoratedBarcodeView) barcodeView
        );
    }

    /**
     * Always throws, and callers ignore its return value. The message gives the ID's full resource
     * name in package:type/entry form, so the missing view can be traced in the layout.
     */
    private static BarcodeScannerBinding break_(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
