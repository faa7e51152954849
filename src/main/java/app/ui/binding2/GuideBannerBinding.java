/*
 * Gives typed access to a LinearLayout holding a Banner and a shadowed create text view. bind
 * finds both children by id and casts the root to LinearLayout so getRoot can return it. It throws
 * a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class GuideBannerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Banner guideBanner;

    @NonNull
    public final CmShadowTextView tvCreate;

    public GuideBannerBinding(@NonNull LinearLayout rootView, @NonNull Banner guideBanner,
            @NonNull CmShadowTextView tvCreate) {
        this.rootView = rootView;
        this.guideBanner = guideBanner;
        this.tvCreate = tvCreate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideBannerBinding bind(@NonNull View rootView) {
        int id;
        MISSING_ID: {
            // The banner is looked up first, so if both children are absent the message names
            // guide_banner.
            id = ViewIds.guide_banner;
            Banner guideBanner = (Banner) ViewBindings.findChildViewById(rootView, id);
            if (guideBanner == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_create;
            CmShadowTextView tvCreate = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCreate == null) {
                break MISSING_ID;
            }

            // The root is cast only after both lookups succeed. A missing child is therefore
            // reported before a wrong root type would be.
            return new GuideBannerBinding((LinearLayout) rootView, guideBanner, tvCreate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
