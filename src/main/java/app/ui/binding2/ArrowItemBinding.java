/*
 * Holds typed references to the views of a row laid out in a ConstraintLayout: an arrow image, a
 * status image and two text views. The static bind method looks up each child by id under an
 * already inflated root and hands them all to the constructor. The class keeps no state beyond its
 * final fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ArrowItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind puts the cast root itself into this field rather than looking
     * up a child.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvName;

    public ArrowItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
            @NonNull ImageView ivArrow, @NonNull ImageView ivStatus, @NonNull TextView tvMore,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.layout = layout;
        this.ivArrow = ivArrow;
        this.ivStatus = ivStatus;
        this.tvMore = tvMore;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArrowItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException instead of the missing-view error.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = ViewIds.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = ViewIds.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }

            id = ViewIds.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = ViewIds.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ArrowItemBinding((ConstraintLayout) rootView, layout, ivArrow, ivStatus, tvMore,
                    tvName);
        }
        // Only reached through a break, so id is the first view in lookup order that was absent;
        // the resource name replaces the bare integer in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
