/*
 * Inflates the dialog_continuous_exercise layout and binds its content_container FrameLayout,
 * which holds the dialog body. The inflate overloads call the inflater and then always pass the
 * new root to bind. bind fails with a named NullPointerException when the container is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout contentContainer;

    public ContentDialogBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout contentContainer) {
        this.root = root;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentDialogBinding bind(@NonNull View rootView) {
        // A single child is required, so a direct null check replaces the labeled-block walk.
        int id = ViewIds.content_container;
        FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
        if (contentContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ContentDialogBinding((ConstraintLayout) rootView, contentContainer);
    }

    @NonNull
    public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root itself rather than
        // the parent; a non-null parent still supplies layout params for the root.
        View root = inflater.inflate(LayoutRes2.dialog_continuous_exercise, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attach, so a missing container throws even though the root may
        // already sit in parent.
        return bind(root);
    }
}
