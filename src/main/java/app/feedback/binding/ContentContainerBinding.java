/*
 * Pairs a FrameLayout root with the single LinearLayout found under content_container, so callers
 * can reach both without repeated lookups. bind resolves that child and throws a
 * NullPointerException naming the ID if it is absent. Otherwise it casts the root and builds the
 * object.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bramenia.android.leo.cm.feedback.FeedbackId;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout contentContainer;

    public ContentContainerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentContainer) {
        this.root = rootView;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. A root that carries content_container on its own does not satisfy this
            // lookup.
            id = FeedbackId.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            return new ContentContainerBinding((FrameLayout) rootView, contentContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
