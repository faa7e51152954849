/*
 * Holds typed references to the views of the community ask layout, so callers can reach them
 * without repeated lookups. inflate expands the layout resource and hands its root to bind. bind
 * looks up thirteen child views by id in a fixed order and passes them, with the root, to the
 * constructor. The one-argument inflate delegates to the three-argument form with no parent. All
 * fields are final and non-null, so a built binding always refers to the same views, and bind
 * throws rather than return a partial binding.
 */
package app.community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.bramenia.android.leo.cm.qa.community.IdRes2;
import com.bramenia.android.leo.cm.qa.community.LayoutRes2;

/**
 * Implements ViewBinding so generic code can reach the layout through getRoot. The root is the
 * same view that bind received.
 */
public final class ActivityCommunityAskBinding implements ViewBinding {
    /**
     * The layout's top-level view. bind casts the view it is given to RelativeLayout, so a root of
     * any other type fails at that cast.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RelativeLayout headView;

    @NonNull
    public final ImageView deleteImage;

    @NonNull
    public final ShapeableImageView uploadImage;

    @NonNull
    public final FrameLayout infoContainer;

    @NonNull
    public final ImageView headCloseIcon;

    @NonNull
    public final ImageView headInfoIcon;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final TextView contentCountText;

    @NonNull
    public final TextView gradeSubjectsText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final CmShadowTextView publishButton;

    /**
     * Only stores the references and does no lookup or null check of its own. bind is the path
     * that guarantees every argument was actually found under the root.
     */
    public ActivityCommunityAskBinding(@NonNull RelativeLayout rootView,
                                       @NonNull EditText editText, @NonNull RelativeLayout headView, @NonNull ImageView deleteImage,
                                       @NonNull ShapeableImageView uploadImage, @NonNull FrameLayout infoContainer,
                                       @NonNull ImageView headCloseIcon, @NonNull ImageView headInfoIcon,
                                       @NonNull ScrollView scrollView, @NonNull View statusBarReplacer,
                                       @NonNull TextView contentCountText, @NonNull TextView gradeSubjectsText,
                                       @NonNull TextView infoText, @NonNull CmShadowTextView publishButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.headView = headView;
        this.deleteImage = deleteImage;
        this.uploadImage = uploadImage;
        this.infoContainer = infoContainer;
        this.headCloseIcon = headCloseIcon;
        this.headInfoIcon = headInfoIcon;
        this.scrollView = scrollView;
        this.statusBarReplacer = statusBarReplacer;
        this.contentCountText = contentCountText;
        this.gradeSubjectsText = gradeSubjectsText;
        this.infoText = infoText;
        this.publishButton = publishButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommunityAskBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater cannot build layout params for the root, so the
        // root's layout_ attributes are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommunityAskBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so inflate returns the layout root itself
        // rather than the parent. The parent is still passed so the root gets layout params
        // generated by that parent.
        View root = inflater.inflate(LayoutRes2.activity_community_ask, parent, false);
        // Attaching is done by hand afterward. With attachToParent true the parent must be
        // non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind then resolves the child views, so an inflated layout that lacks one of them throws
        // before any binding is returned.
        return bind(root);
    }

    @NonNull
    public static ActivityCommunityAskBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so after a break it names the first
        // view that was not found.
        int id;
// Each null lookup breaks out of this labeled block. Only when all thirteen lookups succeed does
// the block return, which skips the error code below it.
missingId: {
            id = IdRes2.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = IdRes2.head_view;
            RelativeLayout headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = IdRes2.img_delete;
            ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
            if (deleteImage == null) {
                break missingId;
            }

            id = IdRes2.img_upload;
            ShapeableImageView uploadImage = ViewBindings.findChildViewById(rootView, id);
            if (uploadImage == null) {
                break missingId;
            }

            id = IdRes2.info_container;
            FrameLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = IdRes2.iv_head_close;
            ImageView headCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (headCloseIcon == null) {
                break missingId;
            }

            id = IdRes2.iv_head_info;
            ImageView headInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (headInfoIcon == null) {
                break missingId;
            }

            id = IdRes2.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = IdRes2.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = IdRes2.tv_content_cnt;
            TextView contentCountText = ViewBindings.findChildViewById(rootView, id);
            if (contentCountText == null) {
                break missingId;
            }

            id = IdRes2.tv_grade_subjects;
            TextView gradeSubjectsText = ViewBindings.findChildViewById(rootView, id);
            if (gradeSubjectsText == null) {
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

            // The cast requires the bound root to be a RelativeLayout; otherwise a
            // ClassCastException escapes instead of the missing-view error.
            return new ActivityCommunityAskBinding((RelativeLayout) rootView, editText, headView, deleteImage,
                    uploadImage, infoContainer, headCloseIcon, headInfoIcon, scrollView, statusBarReplacer,
                    contentCountText, gradeSubjectsText, infoText, publishButton);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name, so a failed img_delete lookup reports that name rather than a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the first absent view as a NullPointerException. Views later in the lookup order
        // are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
