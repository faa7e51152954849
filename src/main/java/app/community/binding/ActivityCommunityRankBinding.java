/*
 * Holds typed references to six child views of the community rank layout, under a RelativeLayout
 * root. inflate expands that layout and passes its root to bind. bind looks up each child by id in
 * a fixed order, then either builds the binding or throws with the first id not found. Among the
 * held views are a TabLayout and an FbViewPager; the binding only references them and links
 * neither to the other.
 */
package app.community.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.solarcommonlegacy.ui.FbViewPager;
import com.google.android.material.tabs.TabLayout;
import com.bramenia.android.leo.cm.qa.community.IdRes2;
import com.bramenia.android.leo.cm.qa.community.LayoutRes2;

public final class ActivityCommunityRankBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    public final FbViewPager viewPager;

    public ActivityCommunityRankBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageBack,
                                        @NonNull View statusBarReplacer, @NonNull TabLayout tabLayout, @NonNull TextView titleText,
                                        @NonNull RelativeLayout topBar, @NonNull FbViewPager viewPager) {
        this.rootView = rootView;
        this.imageBack = imageBack;
        this.statusBarReplacer = statusBarReplacer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommunityRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and its layout_ attributes are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommunityRankBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root, not the parent.
        // The parent, if given, still supplies layout params.
        View root = inflater.inflate(LayoutRes2.activity_community_rank, parent, false);
        // Attaching by hand means parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommunityRankBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so that the error path can name it.
        int id;
// Any null lookup breaks to the error path below; if all six are found, the block returns.
missingId: {
            id = IdRes2.image_back;
            ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
            if (imageBack == null) {
                break missingId;
            }

            id = IdRes2.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = IdRes2.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = IdRes2.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes2.top_bar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = IdRes2.view_pager;
            FbViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the inflated or supplied root to be a RelativeLayout.
            return new ActivityCommunityRankBinding((RelativeLayout) rootView, imageBack, statusBarReplacer,
                    tabLayout, titleText, topBar, viewPager);
        }
        // getResourceName converts the failed id into its resource name for the message, e.g. a
        // missing tab_layout view is reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
