/*
 * Holds typed references to a loading screen with a message text, a loading container and image, a
 * plain text view, and a SubsamplingScaleImageView for large images. bind finds each child of an
 * inflated root by ViewIdRes id, in a fixed order, and passes them to the constructor, which only
 * stores them. A missing id makes bind throw a NullPointerException naming it.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final SubsamplingScaleImageView scaleImageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView loadingImage;

    public LoadingImageBinding(@NonNull RelativeLayout rootView, @NonNull TextView messageText,
            @NonNull RelativeLayout loadingLayout,
            @NonNull SubsamplingScaleImageView scaleImageView, @NonNull TextView textView,
            @NonNull ImageView loadingImage) {
        this.rootView = rootView;
        this.messageText = messageText;
        this.loadingLayout = loadingLayout;
        this.scaleImageView = scaleImageView;
        this.textView = textView;
        this.loadingImage = loadingImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order decides which id is reported when several are absent. For example, a layout
     * missing both loading and view_loading reports loading, because it is checked first.
     */
    @NonNull
    public static LoadingImageBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first id that is missing is reported.
        int id;
        missingId: {
            id = ViewIdRes.dialog_text_message;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // This container is found by id under the root, so it is a different RelativeLayout
            // from rootView.
            id = ViewIdRes.loading;
            RelativeLayout loadingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = ViewIdRes.scale_image_view;
            SubsamplingScaleImageView scaleImageView = (SubsamplingScaleImageView) ViewBindings.findChildViewById(rootView, id);
            if (scaleImageView == null) {
                break missingId;
            }

            id = ViewIdRes.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = ViewIdRes.view_loading;
            ImageView loadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded. A root that is not a
            // RelativeLayout throws ClassCastException at this point.
            return new LoadingImageBinding((RelativeLayout) rootView, messageText, loadingLayout,
                    scaleImageView, textView, loadingImage);
        }
        // id still holds the value from the failed lookup, and getResourceName turns it into a
        // readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
