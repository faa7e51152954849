/*
 * Keeps typed references to a LeoShadowLayout root and five of its descendants found by resource
 * ID. Only bind is offered, so the caller inflates the tree first. bind checks the IDs in a fixed
 * order, throws a NullPointerException naming the first absent one, and otherwise casts each view
 * for the constructor.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.LeoShadowLayout;
import com.bramenia.android.leo.cm.feedback.FeedbackId;

/**
 * Binding for a shadowed layout holding texts and a recycler view.
 */
public final class ShadowListItemBinding implements ViewBinding {
    /**
     * The very view given to bind, so its type must be LeoShadowLayout or the cast in bind throws.
     */
    @NonNull
    public final LeoShadowLayout root;

    /**
     * Found by the ID ll_root yet held apart from root, because the lookup searches only below the
     * top view, so this is always a child of it.
     */
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView starText;

    @NonNull
    public final TextView titleText;

    public ShadowListItemBinding(
            @NonNull LeoShadowLayout root,
            @NonNull LinearLayout listContainer,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView descriptionText,
            @NonNull TextView starText,
            @NonNull TextView titleText) {
        this.root = root;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.descriptionText = descriptionText;
        this.starText = starText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LeoShadowLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShadowListItemBinding bind(@NonNull View rootView) {
        // findChildViewById skips rootView's own ID, so even if the top view carried ll_root, a
        // descendant with that ID is still required.
        var id = FeedbackId.ll_root;
        var listContainer = ViewBindings.findChildViewById(rootView, id);
        if (listContainer == null) {
            break_(rootView, id);
        }

        id = FeedbackId.recycler_view;
        var recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break_(rootView, id);
        }

        id = FeedbackId.tv_description;
        var descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            break_(rootView, id);
        }

        id = FeedbackId.tv_star;
        var starText = ViewBindings.findChildViewById(rootView, id);
        if (starText == null) {
            break_(rootView, id);
        }

        id = FeedbackId.tv_title;
        var titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break_(rootView, id);
        }
        // All null checks passed to get here; a view of the wrong type under any ID throws
        // ClassCastException now.
        return new ShadowListItemBinding(
                (LeoShadowLayout) rootView,
                (LinearLayout) listContainer,
                (RecyclerView) recyclerView,
                (TextView) descriptionText,
                (TextView) starText,
                (TextView) titleText
        );
    }

    /**
     * Always throws, so callers ignore what it would return.
     */
    private static ShadowListItemBinding break_(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
