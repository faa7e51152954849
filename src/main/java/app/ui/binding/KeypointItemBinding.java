/*
 * Holds typed references to the views of a ConstraintLayout-rooted layout: a ShapeableImageView, a
 * LinearLayout and two text views. bind fills them from a root view and throws a
 * NullPointerException naming the first id it cannot find. The constructor takes views that have
 * already been found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeypointItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Refers to the root itself, so layout and rootView are the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ShapeableImageView ivKeypoint;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final TextView tvKeypoint;

    @NonNull
    public final TextView tvSubscript;

    public KeypointItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
            @NonNull ShapeableImageView ivKeypoint, @NonNull LinearLayout llContainer,
            @NonNull TextView tvKeypoint, @NonNull TextView tvSubscript) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivKeypoint = ivKeypoint;
        this.llContainer = llContainer;
        this.tvKeypoint = tvKeypoint;
        this.tvSubscript = tvSubscript;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeypointItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Casting the root comes before any lookup, so a root of another type throws
            // ClassCastException before any id is checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;
            id = R.id.iv_keypoint;
            // If the view under iv_keypoint is not a ShapeableImageView, this cast throws
            // ClassCastException, which bypasses the missing-view message below.
            ShapeableImageView ivKeypoint = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivKeypoint == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tv_keypoint;
            TextView tvKeypoint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvKeypoint == null) {
                break missingId;
            }

            id = R.id.tv_subscript;
            TextView tvSubscript = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubscript == null) {
                break missingId;
            }

            return new KeypointItemBinding((ConstraintLayout) rootView, layout, ivKeypoint,
                    llContainer, tvKeypoint, tvSubscript);
        }
        // Reached only through a break, so id still holds the last value assigned, which is the id
        // whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
