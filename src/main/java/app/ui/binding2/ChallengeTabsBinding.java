/*
 * Binds a tabbed challenge screen rooted at a CoordinatorLayout: an AppBarLayout, a share button,
 * a bottom LinearLayout, a TabLayout, a ViewPager and an embedded card. bind looks up each child
 * by id. The card view is not kept as a raw view but wrapped by ExerciseInfoBinding.bind, so this
 * binding owns a nested binding whose lookups run inside this one.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.res.ViewIds;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ChallengeTabsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CmShadowTextView btnShare;

    @NonNull
    public final LinearLayout flBottom;

    /**
     * A nested binding built over the view found under ll_challenge_card, rather than that view
     * itself.
     */
    @NonNull
    public final ExerciseInfoBinding challengeCard;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public ChallengeTabsBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull CmShadowTextView btnShare,
            @NonNull LinearLayout flBottom, @NonNull ExerciseInfoBinding challengeCard,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnShare = btnShare;
        this.flBottom = flBottom;
        this.challengeCard = challengeCard;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeTabsBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            id = ViewIds.appbar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ViewIds.btn_share;
            CmShadowTextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = ViewIds.fl_bottom;
            LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = ViewIds.ll_challenge_card;
            // Fetched as a plain View because this method only checks that it exists; its contents
            // are resolved by the nested bind below.
            View llChallengeCard = ViewBindings.findChildViewById(rootView, id);
            if (llChallengeCard == null) {
                break missingId;
            }
            // Any exception from the nested bind passes out unchanged and skips this method's
            // missing-view message; tab_layout and view_pager have not been looked up yet at that
            // point.
            ExerciseInfoBinding challengeCard = ExerciseInfoBinding.bind(llChallengeCard);

            id = ViewIds.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casts the root to CoordinatorLayout only after every lookup, including the nested
            // card, has succeeded.
            return new ChallengeTabsBinding((CoordinatorLayout) rootView, appBarLayout, btnShare,
                    flBottom, challengeCard, tabLayout, viewPager);
        }
        // id is the last one assigned before a break, so a missing tab_layout is reported even
        // though the card bound fine.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
