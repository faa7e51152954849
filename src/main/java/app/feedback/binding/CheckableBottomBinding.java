/*
 * Binds a RelativeLayout root to six required descendants found by ID, among them a checkbox, a
 * close image and two TextViews. bind looks each one up in turn and stops at the first missing one
 * with a NullPointerException naming its resource. On success the constructor stores the
 * references. The button bar is exposed not as a View but as a DialogButtonsBinding built from the
 * found view, so callers reach its children through that nested object.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramenia.android.leo.cm.feedback.FeedbackId;
import ui.binding.common.DialogButtonsBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableBottomBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Built by DialogButtonsBinding.bind from the view found under bottom_btn inside this root.
     */
    @NonNull
    public final DialogButtonsBinding bottomBar;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final LinearLayout containerInfo;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    public CheckableBottomBinding(@NonNull RelativeLayout rootView, @NonNull DialogButtonsBinding bottomBar,
            @NonNull CheckBox checkbox, @NonNull LinearLayout containerInfo, @NonNull ImageView closeImage,
            @NonNull TextView descriptionText, @NonNull TextView titleText) {
        this.root = rootView;
        this.bottomBar = bottomBar;
        this.checkbox = checkbox;
        this.containerInfo = containerInfo;
        this.closeImage = closeImage;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckableBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = FeedbackId.bottom_btn;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the nested bind happens even when a later view
            // is missing and this call then throws. The error path here covers only the bottom_btn
            // view itself being absent.
            DialogButtonsBinding binding_bottomBar = DialogButtonsBinding.bind(bottomBar);

            id = FeedbackId.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = FeedbackId.container_info;
            LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
            if (containerInfo == null) {
                break missingId;
            }

            id = FeedbackId.img_close;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = FeedbackId.text_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = FeedbackId.text_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CheckableBottomBinding((RelativeLayout) rootView, binding_bottomBar, checkbox, containerInfo,
                    closeImage, descriptionText, titleText);
        }
        // getResourceName turns the failed numeric ID back into its package:type/entry name for
        // the message, so the error names the layout entry instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
