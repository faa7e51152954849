/*
 * Holds typed references to the ConstraintLayout root of
 * FeedbackLayout.activity_upload_question_source and eight required descendants, among them a
 * TabLayout, a title bar, three hint TextViews and an FbViewPager. The inflate pair creates the
 * layout and forwards its root to bind. bind resolves the eight IDs in order and throws a
 * NullPointerException naming the first that is missing; otherwise it casts the root and builds
 * the object. Tabs and pager are only located here, and linking them is left to callers.
 */
package app.feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.bramenia.android.leo.cm.feedback.FeedbackId;
import com.bramenia.android.leo.cm.feedback.FeedbackLayout;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.vallenix.android.solarcommonlegacy.ui.FbViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionSourceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CmShadowLayout uploadButton;

    /**
     * Typed as plain View, so any view class under status_bar_replacer passes the lookup.
     */
    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final LeoTitleBar titleBar;

    @NonNull
    public final TextView coinHint;

    @NonNull
    public final TextView topHint;

    @NonNull
    public final TextView vipHint;

    /**
     * Found under view_pager as an FbViewPager. ImagePreviewBinding reads the same ID as a
     * ViewPager2, so the class here depends on this layout alone.
     */
    @NonNull
    public final FbViewPager viewPager;

    public QuestionSourceBinding(@NonNull ConstraintLayout rootView, @NonNull CmShadowLayout uploadButton,
            @NonNull View statusBarReplacer, @NonNull TabLayout tabLayout, @NonNull LeoTitleBar titleBar,
            @NonNull TextView coinHint, @NonNull TextView topHint, @NonNull TextView vipHint,
            @NonNull FbViewPager viewPager) {
        this.root = rootView;
        this.uploadButton = uploadButton;
        this.statusBarReplacer = statusBarReplacer;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.coinHint = coinHint;
        this.topHint = topHint;
        this.vipHint = vipHint;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static QuestionSourceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = FeedbackId.btn_upload;
            CmShadowLayout uploadButton = ViewBindings.findChildViewById(rootView, id);
            if (uploadButton == null) {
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

            id = FeedbackId.tv_coin_hint;
            TextView coinHint = ViewBindings.findChildViewById(rootView, id);
            if (coinHint == null) {
                break missingId;
            }

            // The field for tv_top is named topHint. Lookups go by ID, so the field name has no
            // effect on which view is found.
            id = FeedbackId.tv_top;
            TextView topHint = ViewBindings.findChildViewById(rootView, id);
            if (topHint == null) {
                break missingId;
            }

            id = FeedbackId.tv_vip_hint;
            TextView vipHint = ViewBindings.findChildViewById(rootView, id);
            if (vipHint == null) {
                break missingId;
            }

            id = FeedbackId.view_pager;
            FbViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new QuestionSourceBinding((ConstraintLayout) rootView, uploadButton, statusBarReplacer, tabLayout,
                    titleBar, coinHint, topHint, vipHint, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static QuestionSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and then adds the view manually. This keeps the return value as the
        // inflated root that bind needs; inflate with attachToRoot true would return the parent
        // instead.
        View root = inflater.inflate(FeedbackLayout.activity_upload_question_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws only after the root is already in
        // the parent.
        return QuestionSourceBinding.bind(root);
    }

    @NonNull
    public static QuestionSourceBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form: the caller must add getRoot to a view hierarchy itself.
        return inflate(inflater, null, false);
    }
}
