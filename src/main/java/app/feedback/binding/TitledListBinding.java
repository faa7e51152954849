/*
 * Holds typed references to a LinearLayout root, a recycler view and a title text found by ID.
 * bind looks up recycler_view then tv_title, throws a NullPointerException naming the first
 * missing one, and casts both for the constructor.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.feedback.FeedbackId;

/**
 * Binding for a layout holding a title and a recycler view.
 */
public final class TitledListBinding implements ViewBinding {
    /**
     * The view given to bind itself, so the layout's top element must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    public TitledListBinding(
            @NonNull LinearLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Both IDs are searched below rootView only; if both are missing, the message names
     * recycler_view.
     */
    @NonNull
    public static TitledListBinding bind(@NonNull View rootView) {
        var id = FeedbackId.recycler_view;
        var recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break_(rootView, id);
        }

        id = FeedbackId.tv_title;
        var titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break_(rootView, id);
        }
        return new TitledListBinding(
                (LinearLayout) rootView,
                (RecyclerView) recyclerView,
                (TextView) titleText
        );
    }

    /**
     * Always throws, so its return value is never used.
     */
    private static TitledListBinding break_(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
