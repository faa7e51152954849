/*
 * Holds typed references to a ConstraintLayout root, its recycler view and its state view. bind
 * finds both children by ID, recycler_view first, throws a NullPointerException naming the first
 * missing one, and casts them for the constructor.
 */
package app.feedback.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.feedback.FeedbackId;
import com.bramenia.android.vgo.stateview.VgoStateView;

/**
 * Binding for a layout holding a recycler view and a state view.
 */
public final class RecyclerStateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final VgoStateView stateView;

    public RecyclerStateBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull VgoStateView stateView) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Only descendants of rootView are searched, so both IDs must sit below the root. A view of
     * the wrong type under either ID passes the null check and fails at the casts.
     */
    @NonNull
    public static RecyclerStateBinding bind(@NonNull View rootView) {
        var id = FeedbackId.recycler_view;
        var recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break_(rootView, id);
        }

        id = FeedbackId.state_view;
        var stateView = ViewBindings.findChildViewById(rootView, id);
        if (stateView == null) {
            break_(rootView, id);
        }
        return new RecyclerStateBinding(
                (ConstraintLayout) rootView,
                (RecyclerView) recyclerView,
                (VgoStateView) stateView
        );
    }

    /**
     * Always throws; its return value is never used.
     */
    private static RecyclerStateBinding break_(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
