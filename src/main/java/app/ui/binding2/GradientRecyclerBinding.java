/*
 * Binds a layout whose LinearLayout root holds a gradient background view, a gradient LinearLayout
 * and a RecyclerView. bind finds the three children by id and reuses the root itself as the
 * content layout. The first missing id raises a NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class GradientRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View bgGradientSpeedView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout gradientLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * gradientLayout comes before contentLayout. Both are LinearLayouts, so swapping them compiles
     * silently.
     */
    public GradientRecyclerBinding(@NonNull LinearLayout rootView, @NonNull View bgGradientSpeedView,
            @NonNull LinearLayout gradientLayout, @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bgGradientSpeedView = bgGradientSpeedView;
        this.gradientLayout = gradientLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GradientRecyclerBinding bind(@NonNull View rootView) {
        // On a missing view, id is left at the one that was not found.
        int id;
        missingId: {
            id = ViewIds.bg_gradient_speed;
            View bgGradientSpeedView = ViewBindings.findChildViewById(rootView, id);
            if (bgGradientSpeedView == null) {
                break missingId;
            }

            id = ViewIds.ll_gradient;
            LinearLayout gradientLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gradientLayout == null) {
                break missingId;
            }

            // contentLayout is the root itself rather than a child lookup, so the rootView and
            // contentLayout fields end up holding the same object. This cast runs before
            // recycler_view is searched, so a root that is not a LinearLayout throws
            // ClassCastException even when the RecyclerView is missing.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new GradientRecyclerBinding((LinearLayout) rootView, bgGradientSpeedView,
                    gradientLayout, contentLayout, recyclerView);
        }
        // For example, if recycler_view is absent, id still holds ViewIds.recycler_view, and the
        // message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
