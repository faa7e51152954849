/*
 * Holds references to a negative and a positive CmShadowTextView under a LinearLayout root, with
 * ids taken from IdResources. bind checks btn_negative and then btn_positive. It returns a binding
 * only if both are found, and otherwise throws with the resource name of the first missing id. The
 * root field here is named root, and getRoot returns it.
 */
package ui.binding.common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

import app.attr.IdResources;

public final class DialogButtonsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CmShadowTextView negativeButton;

    @NonNull
    public final CmShadowTextView positiveButton;

    public DialogButtonsBinding(@NonNull LinearLayout root, @NonNull CmShadowTextView negativeButton,
                                @NonNull CmShadowTextView positiveButton) {
        this.root = root;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogButtonsBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = IdResources.btn_negative;
            CmShadowTextView negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = IdResources.btn_positive;
            CmShadowTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws before the binding is built.
            return new DialogButtonsBinding((LinearLayout) rootView, negativeButton, positiveButton
            );
        }
        // Reached only after a break, with id set to the button that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
