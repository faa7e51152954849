/*
 * Keeps typed references to a ConstraintLayout root and six of its descendant views found by
 * resource ID. Only bind is offered, so the caller must inflate the tree first. bind checks the
 * IDs in a fixed order, throws a NullPointerException naming the first one absent, and otherwise
 * casts each view and passes them to the constructor.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.bramenia.android.leo.cm.feedback.FeedbackId;

/**
 * Binding for a layout showing a book cover with its texts.
 */
public final class BookCoverBinding implements ViewBinding {
    /**
     * The view passed to bind itself, not a child, so the layout's top element must be a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout coverContainer;

    /**
     * Looked up by iv_cover, so the view carrying that ID must be a ShapeableImageView or the cast
     * in bind throws.
     */
    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView isbnText;

    @NonNull
    public final TextView titleText;

    public BookCoverBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout coverContainer,
            @NonNull ShapeableImageView coverImage,
            @NonNull TextView descriptionText,
            @NonNull TextView emptyText,
            @NonNull TextView isbnText,
            @NonNull TextView titleText) {
        this.root = root;
        this.coverContainer = coverContainer;
        this.coverImage = coverImage;
        this.descriptionText = descriptionText;
        this.emptyText = emptyText;
        this.isbnText = isbnText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Searches descendants only, since findChildViewById skips rootView itself. The order runs
     * cover_container, iv_cover, tv_description, tv_empty, tv_isbn, tv_title, and only the first
     * missing one is reported.
     */
    @NonNull
    public static BookCoverBinding bind(@NonNull View rootView) {
        var id = FeedbackId.cover_container;
        var coverContainer = ViewBindings.findChildViewById(rootView, id);
        if (coverContainer == null) {
            break_(rootView, id);
        }

        id = FeedbackId.iv_cover;
        var coverImage = ViewBindings.findChildViewById(rootView, id);
        if (coverImage == null) {
            break_(rootView, id);
        }

        id = FeedbackId.tv_description;
        var descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            break_(rootView, id);
        }

        id = FeedbackId.tv_empty;
        var emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            break_(rootView, id);
        }

        id = FeedbackId.tv_isbn;
        var isbnText = ViewBindings.findChildViewById(rootView, id);
        if (isbnText == null) {
            break_(rootView, id);
        }

        id = FeedbackId.tv_title;
        var titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break_(rootView, id);
        }
        // Reached only when all six lookups succeeded, because each failed check throws; wrong
        // view types still fail here with ClassCastException.
        return new BookCoverBinding(
                (ConstraintLayout) rootView,
                (FrameLayout) coverContainer,
                (ShapeableImageView) coverImage,
                (TextView) descriptionText,
                (TextView) emptyText,
                (TextView) isbnText,
                (TextView) titleText
        );
    }

    /**
     * Always throws, so callers ignore its return value; the message gives the ID's full resource
     * name.
     */
    private static BookCoverBinding break_(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
