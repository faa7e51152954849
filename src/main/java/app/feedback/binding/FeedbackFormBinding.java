/*
 * Gives a LinearLayout root typed access to twelve required descendants: two EditText inputs,
 * several layout groups and images, four TextViews and a RecyclerView. bind walks the IDs in a
 * fixed sequence, stops at the first one that resolves to null and throws with its resource name.
 * Only when all twelve resolve does it cast the root and call the constructor. Nothing here sets
 * text, listeners or adapters; the object only holds references that callers then configure.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramenia.android.leo.cm.feedback.FeedbackId;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final EditText editFeedback;

    @NonNull
    public final ConstraintLayout editFeedbackContainer;

    @NonNull
    public final ImageView isbnTriangleIcon;

    @NonNull
    public final LinearLayout isbnContainer;

    @NonNull
    public final LinearLayout isbnGuide;

    @NonNull
    public final ImageView isbnImage;

    @NonNull
    public final TextView mandatoryStar;

    @NonNull
    public final TextView contentCountText;

    @NonNull
    public final TextView imageGuideText;

    /**
     * Found under tv_isbn but required to be an EditText. A plain TextView under that ID would
     * fail the typed assignment in bind.
     */
    @NonNull
    public final EditText isbnEdit;

    @NonNull
    public final TextView nameGuideText;

    /**
     * bind only locates this list; no adapter or layout manager is attached here.
     */
    @NonNull
    public final RecyclerView uploadImageList;

    public FeedbackFormBinding(@NonNull LinearLayout rootView, @NonNull EditText editFeedback,
            @NonNull ConstraintLayout editFeedbackContainer, @NonNull ImageView isbnTriangleIcon,
            @NonNull LinearLayout isbnContainer, @NonNull LinearLayout isbnGuide, @NonNull ImageView isbnImage,
            @NonNull TextView mandatoryStar, @NonNull TextView contentCountText, @NonNull TextView imageGuideText,
            @NonNull EditText isbnEdit, @NonNull TextView nameGuideText, @NonNull RecyclerView uploadImageList) {
        this.root = rootView;
        this.editFeedback = editFeedback;
        this.editFeedbackContainer = editFeedbackContainer;
        this.isbnTriangleIcon = isbnTriangleIcon;
        this.isbnContainer = isbnContainer;
        this.isbnGuide = isbnGuide;
        this.isbnImage = isbnImage;
        this.mandatoryStar = mandatoryStar;
        this.contentCountText = contentCountText;
        this.imageGuideText = imageGuideText;
        this.isbnEdit = isbnEdit;
        this.nameGuideText = nameGuideText;
        this.uploadImageList = uploadImageList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FeedbackFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = FeedbackId.edit_feedback;
            EditText editFeedback = ViewBindings.findChildViewById(rootView, id);
            if (editFeedback == null) {
                break missingId;
            }

            id = FeedbackId.edit_feedback_container;
            ConstraintLayout editFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
            if (editFeedbackContainer == null) {
                break missingId;
            }

            id = FeedbackId.icon_isbn_triangle;
            ImageView isbnTriangleIcon = ViewBindings.findChildViewById(rootView, id);
            if (isbnTriangleIcon == null) {
                break missingId;
            }

            id = FeedbackId.isbn_container;
            LinearLayout isbnContainer = ViewBindings.findChildViewById(rootView, id);
            if (isbnContainer == null) {
                break missingId;
            }

            id = FeedbackId.isbn_guide;
            LinearLayout isbnGuide = ViewBindings.findChildViewById(rootView, id);
            if (isbnGuide == null) {
                break missingId;
            }

            id = FeedbackId.iv_isbn;
            ImageView isbnImage = ViewBindings.findChildViewById(rootView, id);
            if (isbnImage == null) {
                break missingId;
            }

            id = FeedbackId.mandatory_hint_star;
            TextView mandatoryStar = ViewBindings.findChildViewById(rootView, id);
            if (mandatoryStar == null) {
                break missingId;
            }

            id = FeedbackId.tv_content_cnt;
            TextView contentCountText = ViewBindings.findChildViewById(rootView, id);
            if (contentCountText == null) {
                break missingId;
            }

            id = FeedbackId.tv_image_guide;
            TextView imageGuideText = ViewBindings.findChildViewById(rootView, id);
            if (imageGuideText == null) {
                break missingId;
            }

            // Assigned to an EditText local, so the class of the view under this ID matters as
            // well as its presence.
            id = FeedbackId.tv_isbn;
            EditText isbnEdit = ViewBindings.findChildViewById(rootView, id);
            if (isbnEdit == null) {
                break missingId;
            }

            id = FeedbackId.tv_name_guide;
            TextView nameGuideText = ViewBindings.findChildViewById(rootView, id);
            if (nameGuideText == null) {
                break missingId;
            }

            // This is the last lookup. If it fails, the message names upload_img_container even
            // though all eleven views before it were found.
            id = FeedbackId.upload_img_container;
            RecyclerView uploadImageList = ViewBindings.findChildViewById(rootView, id);
            if (uploadImageList == null) {
                break missingId;
            }

            return new FeedbackFormBinding((LinearLayout) rootView, editFeedback, editFeedbackContainer,
                    isbnTriangleIcon, isbnContainer, isbnGuide, isbnImage, mandatoryStar, contentCountText,
                    imageGuideText, isbnEdit, nameGuideText, uploadImageList);
        }
        // id still holds the value from the lookup that broke out, which is why it is declared
        // outside the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
