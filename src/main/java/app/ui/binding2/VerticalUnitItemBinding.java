/*
 * Holds typed references to an item layout whose ConstraintLayout root contains a divider, an
 * arrow icon and a unit text. inflate builds the tree from LayoutRes2.layout_vertical_unit_item
 * and passes it to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing id. Only the three-argument inflate exists, so
 * callers always pass a parent and an attach flag.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerticalUnitItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconArrow;

    @NonNull
    public final TextView tvUnit;

    public VerticalUnitItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull View divider,
            @NonNull ImageView iconArrow, @NonNull TextView tvUnit) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.iconArrow = iconArrow;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VerticalUnitItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A null result breaks out of this block with id naming that view. For example, if
        // icon_arrow is missing, divider is found and tv_unit is never checked.
        missingId: {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.icon_arrow;
            ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconArrow == null) {
                break missingId;
            }

            id = ViewIds.tv_unit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new VerticalUnitItemBinding((ConstraintLayout) rootView, divider, iconArrow,
                    tvUnit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VerticalUnitItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params while
        // inflate still returns the item root.
        View root = inflater.inflate(LayoutRes2.layout_vertical_unit_item, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
