/*
 * Wraps the views of the search guide video layout: a LinearLayout root with a search button, a
 * hand animation image, a guide container and a video view. inflate creates the tree and always
 * delegates to bind, which looks up the four children by id and stops with a NullPointerException
 * naming the first one that is absent.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public final class SearchGuideVideoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CmShadowTextView btnSearch;

    @NonNull
    public final ImageView handAnimView;

    @NonNull
    public final LinearLayout guideLayout;

    @NonNull
    public final BaseVideoView videoView;

    /**
     * Stores its arguments without checks; bind is what ensures they were all found.
     */
    public SearchGuideVideoBinding(@NonNull LinearLayout rootView,
            @NonNull CmShadowTextView btnSearch, @NonNull ImageView handAnimView,
            @NonNull LinearLayout guideLayout, @NonNull BaseVideoView videoView) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.handAnimView = handAnimView;
        this.guideLayout = guideLayout;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned; parent, if given, only
        // shapes layout parameters. Attaching happens just below and needs a non-null parent.
        View root = inflater.inflate(LayoutIdRes.imgsearch_activity_search_guide_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchGuideVideoBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        // After a failed lookup, id still holds that view's id, so the message below names it. The
        // order of the steps decides which of several missing views is reported.
        missingId: {
            id = ViewIdRes.btn_search;
            CmShadowTextView btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = ViewIdRes.iv_hand_anim;
            ImageView handAnimView = ViewBindings.findChildViewById(rootView, id);
            if (handAnimView == null) {
                break missingId;
            }

            id = ViewIdRes.tv_guide;
            // tv_guide is bound as a LinearLayout, so a view with that id of another type fails
            // with ClassCastException rather than the missing-view error.
            LinearLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
            if (guideLayout == null) {
                break missingId;
            }

            id = ViewIdRes.videoView;
            BaseVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups succeed, so a root that is not a
            // LinearLayout shows up as ClassCastException only once every child was found.
            return new SearchGuideVideoBinding((LinearLayout) rootView, btnSearch, handAnimView,
                    guideLayout, videoView);
        }
        // getResourceName gives the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
