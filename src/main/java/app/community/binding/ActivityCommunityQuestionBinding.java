/*
 * Holds typed references to fourteen child views of the community question layout, plus its
 * RelativeLayout root. Only bind is offered, with no inflate method, so the caller must already
 * have the view hierarchy. bind looks up each child by id in a fixed order and stops at the first
 * one it cannot find. Otherwise it passes all of them, with the root, to the constructor, which
 * only stores them. The fields are final and non-null, so a built binding refers to one hierarchy
 * for its whole life.
 */
package app.community.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.qa.community.IdRes2;

/**
 * Implements ViewBinding so that getRoot exposes the RelativeLayout root to generic callers.
 */
public final class ActivityCommunityQuestionBinding implements ViewBinding {
    /**
     * Set from the view passed to bind after a cast, so that view must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout headContainer;

    /**
     * Typed here as a RelativeLayout, while the ask binding types its info_container field as a
     * FrameLayout. Each binding's types follow its own layout.
     */
    @NonNull
    public final RelativeLayout infoContainer;

    @NonNull
    public final EditText questionInput;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView cropIcon;

    @NonNull
    public final ImageView dividerIcon;

    @NonNull
    public final ImageView guideIcon;

    @NonNull
    public final ImageView questionIcon;

    /**
     * Looked up through iv_question_container, an id distinct from the iv_question image held in
     * questionIcon.
     */
    @NonNull
    public final RelativeLayout questionContainer;

    /**
     * Found through the id scrollView, not through the scroll_view id that the ask binding uses.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final CmShadowTextView publishButton;

    @NonNull
    public final FrameLayout publishContainer;

    /**
     * Stores the references as given, with no lookup or null check. bind is the path that ensures
     * each one was found under the root.
     */
    public ActivityCommunityQuestionBinding(@NonNull RelativeLayout rootView,
                                            @NonNull RelativeLayout headContainer, @NonNull RelativeLayout infoContainer,
                                            @NonNull EditText questionInput, @NonNull ImageView closeIcon,
                                            @NonNull ImageView cropIcon, @NonNull ImageView dividerIcon,
                                            @NonNull ImageView guideIcon, @NonNull ImageView questionIcon,
                                            @NonNull RelativeLayout questionContainer, @NonNull ScrollView scrollView,
                                            @NonNull TextView titleText, @NonNull TextView infoText,
                                            @NonNull CmShadowTextView publishButton,
                                            @NonNull FrameLayout publishContainer) {
        this.rootView = rootView;
        this.headContainer = headContainer;
        this.infoContainer = infoContainer;
        this.questionInput = questionInput;
        this.closeIcon = closeIcon;
        this.cropIcon = cropIcon;
        this.dividerIcon = dividerIcon;
        this.guideIcon = guideIcon;
        this.questionIcon = questionIcon;
        this.questionContainer = questionContainer;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.infoText = infoText;
        this.publishButton = publishButton;
        this.publishContainer = publishContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the root of the question layout. Its children are searched by id, and the
     * root itself becomes the rootView field.
     */
    @NonNull
    public static ActivityCommunityQuestionBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a failed lookup it still holds the id that was not
        // found.
        int id;
// A null lookup breaks out of this block to the error path. Success on all fourteen lookups
// returns from inside the block.
missingId: {
            id = IdRes2.head_container;
            RelativeLayout headContainer = ViewBindings.findChildViewById(rootView, id);
            if (headContainer == null) {
                break missingId;
            }

            id = IdRes2.info_container;
            RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = IdRes2.input_question;
            EditText questionInput = ViewBindings.findChildViewById(rootView, id);
            if (questionInput == null) {
                break missingId;
            }

            id = IdRes2.iv_close;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = IdRes2.iv_crop;
            ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
            if (cropIcon == null) {
                break missingId;
            }

            id = IdRes2.iv_divider;
            ImageView dividerIcon = ViewBindings.findChildViewById(rootView, id);
            if (dividerIcon == null) {
                break missingId;
            }

            id = IdRes2.iv_guide;
            ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
            if (guideIcon == null) {
                break missingId;
            }

            id = IdRes2.iv_question;
            ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
            if (questionIcon == null) {
                break missingId;
            }

            id = IdRes2.iv_question_container;
            RelativeLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
            if (questionContainer == null) {
                break missingId;
            }

            id = IdRes2.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = IdRes2.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes2.tv_info;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = IdRes2.tv_publish;
            CmShadowTextView publishButton = ViewBindings.findChildViewById(rootView, id);
            if (publishButton == null) {
                break missingId;
            }

            id = IdRes2.tv_publish_container;
            FrameLayout publishContainer = ViewBindings.findChildViewById(rootView, id);
            if (publishContainer == null) {
                break missingId;
            }

            // Lookup order decides which id gets reported when several are absent: for example, if
            // both iv_crop and tv_info are absent, only iv_crop is named.
            return new ActivityCommunityQuestionBinding((RelativeLayout) rootView, headContainer, infoContainer,
                    questionInput, closeIcon, cropIcon, dividerIcon, guideIcon, questionIcon, questionContainer,
                    scrollView, titleText, infoText, publishButton, publishContainer);
        }
        // getResourceName maps the int id to its package:type/entry name, making the exception
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a binding with a null field, which keeps every field's
        // @NonNull annotation true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
