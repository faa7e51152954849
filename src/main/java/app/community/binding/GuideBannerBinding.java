/*
 * Holds references to a Banner and a create button found under a LinearLayout root. With no
 * inflate method, bind must be given a view already built from the matching layout. It looks up
 * guide_banner and then tv_create, and throws naming whichever is absent first.
 */
package app.community.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.youth.banner.Banner;
import com.bramenia.android.leo.cm.qa.community.IdRes2;

public final class GuideBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Banner guideBanner;

    @NonNull
    public final CmShadowTextView createButton;

    public GuideBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner guideBanner,
                              @NonNull CmShadowTextView createButton) {
        this.rootView = rootView;
        this.guideBanner = guideBanner;
        this.createButton = createButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideBannerBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = IdRes2.guide_banner;
            Banner guideBanner = ViewBindings.findChildViewById(rootView, id);
            if (guideBanner == null) {
                break missingId;
            }

            id = IdRes2.tv_create;
            CmShadowTextView createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            // Casting to LinearLayout means a root of another type fails with ClassCastException
            // rather than the missing-view error.
            return new GuideBannerBinding((LinearLayout) rootView, guideBanner, createButton);
        }
        // id still holds the lookup that failed, so the message names guide_banner or tv_create.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
