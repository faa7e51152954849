/*
 * Holds typed references to a LinearLayout root and its two required children, a Banner and a
 * CmShadowTextView, found once by ID. The static bind call does the lookups and throws if either
 * child is missing; otherwise it builds the object through the constructor. getRoot returns the
 * same root that bind was given.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bramenia.android.leo.cm.feedback.FeedbackId;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Banner banner;

    @NonNull
    public final CmShadowTextView nextButton;

    public BannerBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
            @NonNull CmShadowTextView nextButton) {
        this.root = rootView;
        this.banner = banner;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = FeedbackId.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = FeedbackId.btn_next;
            CmShadowTextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            return new BannerBinding((LinearLayout) rootView, banner, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
