/*
 * Binds the activity_feedback layout: a LinearLayout root with a feedback editor, a contact field,
 * image controls, counters, back and submit views, and the status_bar_replacer view. The inflate
 * overloads build the tree and pass its root to bind. bind resolves all thirteen children in a
 * fixed order and throws NullPointerException naming the first missing one. The result exposes
 * each view as a final field for the screen code to read and wire up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.vallenix.android.leo.imgsearch.sdk.userupload.ShowSubmitImageContainerView2;
import com.bramenia.android.leo.cm.R;

public final class FeedbackBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addImage;

    @NonNull
    public final TextView addImageCnt;

    @NonNull
    public final CmShadowLayout clSendEmail;

    @NonNull
    public final EditText contact;

    @NonNull
    public final TextView contactCnt;

    @NonNull
    public final TextView contactTitle;

    @NonNull
    public final EditText editFeedback;

    @NonNull
    public final ShowSubmitImageContainerView2 imageContainer;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final TextView submit;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvContentCnt;

    public FeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView addImage, @NonNull TextView addImageCnt,
            @NonNull CmShadowLayout clSendEmail, @NonNull EditText contact, @NonNull TextView contactCnt,
            @NonNull TextView contactTitle, @NonNull EditText editFeedback,
            @NonNull ShowSubmitImageContainerView2 imageContainer, @NonNull ImageView ivBack,
            @NonNull View statusBarReplacer, @NonNull TextView submit, @NonNull TextView tvContent,
            @NonNull TextView tvContentCnt) {
        this.rootView = rootView;
        this.addImage = addImage;
        this.addImageCnt = addImageCnt;
        this.clSendEmail = clSendEmail;
        this.contact = contact;
        this.contactCnt = contactCnt;
        this.contactTitle = contactTitle;
        this.editFeedback = editFeedback;
        this.imageContainer = imageContainer;
        this.ivBack = ivBack;
        this.statusBarReplacer = statusBarReplacer;
        this.submit = submit;
        this.tvContent = tvContent;
        this.tvContentCnt = tvContentCnt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent layout params; the caller is responsible for
        // adding getRoot() to a container or setting it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but false keeps the returned view as the layout root. Adding it to
        // parent is a separate step, so when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackBinding bind(@NonNull View rootView) {
        int id;
        // Every break exits this labeled block with id set to the view just searched for. The
        // order of the steps below therefore fixes which name the error reports when more than one
        // view is missing.
        missingId: {
            id = R.id.add_image;
            TextView addImage = ViewBindings.findChildViewById(rootView, id);
            if (addImage == null) {
                break missingId;
            }

            id = R.id.add_image_cnt;
            TextView addImageCnt = ViewBindings.findChildViewById(rootView, id);
            if (addImageCnt == null) {
                break missingId;
            }

            id = R.id.cl_send_email;
            CmShadowLayout clSendEmail = ViewBindings.findChildViewById(rootView, id);
            if (clSendEmail == null) {
                break missingId;
            }

            // findChildViewById is generic, so the assignment to EditText inserts a cast. A view
            // with this id that is not an EditText throws ClassCastException here instead of
            // taking the missing-id path.
            id = R.id.contact;
            EditText contact = ViewBindings.findChildViewById(rootView, id);
            if (contact == null) {
                break missingId;
            }

            id = R.id.contact_cnt;
            TextView contactCnt = ViewBindings.findChildViewById(rootView, id);
            if (contactCnt == null) {
                break missingId;
            }

            id = R.id.contact_title;
            TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
            if (contactTitle == null) {
                break missingId;
            }

            id = R.id.edit_feedback;
            EditText editFeedback = ViewBindings.findChildViewById(rootView, id);
            if (editFeedback == null) {
                break missingId;
            }

            // The image container's declared type comes from its library; the same implicit cast
            // applies, so the layout must declare exactly this view class or a subclass of it.
            id = R.id.image_container;
            ShowSubmitImageContainerView2 imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = R.id.submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_content_cnt;
            TextView tvContentCnt = ViewBindings.findChildViewById(rootView, id);
            if (tvContentCnt == null) {
                break missingId;
            }

            // All thirteen lookups succeeded at this point. The root itself is never searched for,
            // only cast, so bind must receive the root of this layout.
            return new FeedbackBinding((LinearLayout) rootView, addImage, addImageCnt, clSendEmail, contact,
                    contactCnt, contactTitle, editFeedback, imageContainer, ivBack, statusBarReplacer, submit,
                    tvContent, tvContentCnt);
        }
        // Runs only after a break. The resource name such as a package-qualified id entry makes
        // the message identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
