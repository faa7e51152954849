/*
 * View binding for an error cover rooted in a RelativeLayout, holding a retry button, a container
 * and a reason text. bind resolves the three ids in order and returns the binding, or throws a
 * NullPointerException naming the first id that has no view.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.player2.ViewIds;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

public final class ErrorBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as the library CmShadowTextView, so the view found by btn_retry must be that class or
     * the assignment throws ClassCastException.
     */
    @NonNull
    public final CmShadowTextView retryButton;

    @NonNull
    public final LinearLayout errorContainer;

    @NonNull
    public final TextView errorReasonText;

    /**
     * Plain field assignment; null checks happen only in bind.
     */
    public ErrorBinding(@NonNull RelativeLayout rootView, @NonNull CmShadowTextView retryButton,
                         @NonNull LinearLayout errorContainer, @NonNull TextView errorReasonText) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.errorContainer = errorContainer;
        this.errorReasonText = errorReasonText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorBinding bind(@NonNull View rootView) {
        // Read only after a break, when it holds the first unresolved id.
        int id;
        missingId:
        {
            CmShadowTextView retryButton = ViewBindings.findChildViewById(rootView, ViewIds.btn_retry);
            if (retryButton == null) {
                id = ViewIds.btn_retry;
                break missingId;
            }

            LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, ViewIds.error_container);
            if (errorContainer == null) {
                id = ViewIds.error_container;
                break missingId;
            }

            // Last lookup, reached only when btn_retry and error_container were both found.
            TextView errorReasonText = ViewBindings.findChildViewById(rootView, ViewIds.tv_error_reason);
            if (errorReasonText == null) {
                id = ViewIds.tv_error_reason;
                break missingId;
            }

            // Wraps the cast root and the three views; a root of another type throws
            // ClassCastException.
            return new ErrorBinding((RelativeLayout) rootView, retryButton, errorContainer,
                errorReasonText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
