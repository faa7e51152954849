/*
 * Holds typed references to a card whose ConstraintLayout root contains a background image and two
 * text views. bind looks up each child by id in a fixed order and passes them to the constructor
 * once all are present. The first absent id is turned into its resource name and reported in a
 * NullPointerException. getRoot returns the same view that was passed to bind, so the caller
 * attaches or reuses it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class ChallengeCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the same object as root, because bind passes rootView for both parameters.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    public ChallengeCardBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container, @NonNull ShapeableImageView ivBackground,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.root = root;
        this.container = container;
        this.ivBackground = ivBackground;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChallengeCardBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below rootView and never matches the root itself, so the
        // root is taken by casting instead. A root of another type fails here with
        // ClassCastException, before any child lookup runs.
        ConstraintLayout container = (ConstraintLayout) rootView;
        int id;
        // Each lookup stores its id in id before checking the result, so a break leaves id naming
        // exactly the view that was null.
        MISSING_ID: {
            id = ViewIds.iv_bg;
            ShapeableImageView ivBackground =
                    (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_sub_title;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break MISSING_ID;
            }

            return new ChallengeCardBinding((ConstraintLayout) rootView, container, ivBackground,
                    tvSubTitle, tvTitle);
        }
        // Reached only through a break. For example, if iv_bg is found but tv_sub_title is not, id
        // still equals tv_sub_title and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
