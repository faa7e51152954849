/*
 * Holds typed references to the RelativeLayout root of FeedbackLayout.activity_upload_history and
 * six required descendants, among them a bottom RelativeLayout, a TabLayout, a title bar, an
 * upload CmShadowTextView and an FbViewPager. inflate creates the layout and passes its root to
 * bind. bind resolves the IDs in a fixed order and throws a NullPointerException naming the first
 * missing one; otherwise it casts the root and fills the final fields through the constructor. IDs
 * such as tab_layout and view_pager are shared with QuestionSourceBinding, but each binding
 * searches only its own root.
 */
package app.feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.bramenia.android.leo.cm.feedback.FeedbackId;
import com.bramenia.android.leo.cm.feedback.FeedbackLayout;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.solarcommonlegacy.ui.FbViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploadHistoryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Looked up under the ID bottom as a RelativeLayout, so a view of a different class there
     * fails the typed assignment in bind.
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LeoTitleBar titleBar;

    /**
     * The upload button here is a CmShadowTextView under tv_upload. In QuestionSourceBinding the
     * upload button is a CmShadowLayout under btn_upload.
     */
    @NonNull
    public final CmShadowTextView uploadButton;

    @NonNull
    public final FbViewPager viewPager;

    public UploadHistoryBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomLayout,
            @NonNull View statusBarReplacer, @NonNull TabLayout tabLayout, @NonNull LeoTitleBar titleBar,
            @NonNull CmShadowTextView uploadButton, @NonNull FbViewPager viewPager) {
        this.root = rootView;
        this.bottomLayout = bottomLayout;
        this.statusBarReplacer = statusBarReplacer;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.uploadButton = uploadButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static UploadHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = FeedbackId.bottom;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = FeedbackId.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = FeedbackId.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = FeedbackId.title_bar;
            LeoTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = FeedbackId.tv_upload;
            CmShadowTextView uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
                break missingId;
            }

            id = FeedbackId.view_pager;
            FbViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new UploadHistoryBinding((RelativeLayout) rootView, bottomLayout, statusBarReplacer, tabLayout,
                    titleBar, uploadButton, viewPager);
        }
        // getResourceName gives a package:type/entry string rather than the raw integer. If id is
        // unknown to these resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UploadHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but not attached, so the layout params match parent while the
        // returned view is the root that bind expects.
        View root = inflater.inflate(FeedbackLayout.activity_upload_history, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return UploadHistoryBinding.bind(root);
    }

    @NonNull
    public static UploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached hierarchy, so callers must add getRoot to a parent themselves.
        return inflate(inflater, null, false);
    }
}
