/*
 * Wraps a RelativeLayout root with three required descendants: an info container, a title TextView
 * and a CmShadowTextView confirm button. bind resolves them in that order and throws a
 * NullPointerException naming the first absent ID. Otherwise it passes all three to the
 * constructor, which stores them unchanged.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramenia.android.leo.cm.feedback.FeedbackId;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfirmInfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout containerInfo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final CmShadowTextView confirmButton;

    public ConfirmInfoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout containerInfo,
            @NonNull TextView titleText, @NonNull CmShadowTextView confirmButton) {
        this.root = rootView;
        this.containerInfo = containerInfo;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConfirmInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = FeedbackId.container_info;
            LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
            if (containerInfo == null) {
                break missingId;
            }

            id = FeedbackId.text_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = FeedbackId.tv_confirm;
            CmShadowTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            // The root cast is the last step. A root that is not a RelativeLayout throws
            // ClassCastException even after every child was found.
            return new ConfirmInfoBinding((RelativeLayout) rootView, containerInfo, titleText, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
