/*
 * Binds the LinearLayout root of FeedbackLayout.activity_upload_image_preview to a confirm button,
 * a LeoHeaderView and a ViewPager2, and can also create that layout. inflate loads the layout,
 * optionally adds it to a parent and hands the new view to bind. bind resolves the three children
 * by ID or throws naming the missing one. The one-argument inflate is the detached case with no
 * parent.
 */
package app.feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.bramenia.android.leo.cm.feedback.FeedbackId;
import com.bramenia.android.leo.cm.feedback.FeedbackLayout;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.ui.LeoHeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePreviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CmShadowTextView confirmButton;

    @NonNull
    public final LeoHeaderView header;

    @NonNull
    public final ViewPager2 viewPager;

    public ImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull CmShadowTextView confirmButton,
            @NonNull LeoHeaderView header, @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.confirmButton = confirmButton;
        this.header = header;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = FeedbackId.btn_confirm;
            CmShadowTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = FeedbackId.header;
            LeoHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = FeedbackId.view_pager;
            // The view_pager ID must hold a ViewPager2 here. QuestionSourceBinding reads the same
            // ID as an FbViewPager, so each layout decides the class behind it.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ImagePreviewBinding((LinearLayout) rootView, confirmButton, header, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the new root rather than
        // the parent. parent is still passed so that the root gets layout params of the parent's
        // type.
        View root = inflater.inflate(FeedbackLayout.activity_upload_image_preview, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If a child is missing, the throw comes after the root has
        // already joined the parent.
        return ImagePreviewBinding.bind(root);
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater creates no layout params for the root, so the layout_
        // attributes of the top element are not applied.
        return inflate(inflater, null, false);
    }
}
