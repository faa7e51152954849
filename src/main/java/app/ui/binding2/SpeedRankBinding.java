/*
 * Holds typed references to the views of a speed ranking screen whose root is a ConstraintLayout,
 * built by the static bind method from a root view that has already been inflated. bind looks up
 * twenty-four child views by id in a fixed order. It turns the rank_item view into a nested
 * RankItemBinding3 and passes the results to the constructor. The first id that matches no view
 * stops the lookups and is reported by resource name in a NullPointerException. There is no
 * inflate method, so callers inflate the layout and pass its root in; getRoot returns that same
 * root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.vgo.stateview.VgoDataStateView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class holds exact references of all views (based on IDs) from the layout
 * file. You can use this class to access views in the layout without findViewById performed
 * every time you need read/write to the view.
 */
public final class SpeedRankBinding implements ViewBinding {
    /**
     * The root passed to bind, taken by cast rather than found by id. speedContainer is a separate
     * ConstraintLayout looked up inside it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View animateMask;

    @NonNull
    public final ImageView bg2;

    @NonNull
    public final View bottomBg;

    /**
     * contentStateView and stateView are both VgoDataStateView and are told apart only by their
     * ids, content_state_view and state_view.
     */
    @NonNull
    public final VgoDataStateView contentStateView;

    @NonNull
    public final TextView currentSpeed;

    @NonNull
    public final FrameLayout floating;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final ImageView ivRule;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView personalRecord;

    /**
     * Nested binding for the rank_item subtree. Only the binding is kept, not the rank_item View
     * it was built from.
     */
    @NonNull
    public final RankItemBinding3 rankItem;

    @NonNull
    public final TextView rankLeaderboard;

    @NonNull
    public final TextView rankLeaderboardRules;

    /**
     * Declared as a plain View while speedContainer is a ConstraintLayout. The declared types here
     * decide the casts inside bind, so changing a view's class in the layout means changing the
     * type here too.
     */
    @NonNull
    public final View rankSpeedContainer;

    @NonNull
    public final View rankSpeedContainerDivider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout speedContainer;

    @NonNull
    public final VgoDataStateView stateView;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final TextView tvCurrentSpeed;

    @NonNull
    public final TextView tvPersonalRecord;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final CmShadowTextView tvStartExercise;

    @NonNull
    public final TextView tvTime;

    /**
     * Stores all twenty-five references as given, with no checks; bind is the path that ensures
     * none is null.
     */
    public SpeedRankBinding(@NonNull ConstraintLayout rootLayout, @NonNull View animateMask,
            @NonNull ImageView bg2, @NonNull View bottomBg,
            @NonNull VgoDataStateView contentStateView, @NonNull TextView currentSpeed,
            @NonNull FrameLayout floating, @NonNull LinearLayout headerContainer,
            @NonNull ImageView ivRule, @NonNull ImageView ivShare,
            @NonNull TextView personalRecord, @NonNull RankItemBinding3 rankItem,
            @NonNull TextView rankLeaderboard, @NonNull TextView rankLeaderboardRules,
            @NonNull View rankSpeedContainer, @NonNull View rankSpeedContainerDivider,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout speedContainer,
            @NonNull VgoDataStateView stateView, @NonNull View statusBarReplacer,
            @NonNull TextView tvCurrentSpeed, @NonNull TextView tvPersonalRecord,
            @NonNull TextView tvShare, @NonNull CmShadowTextView tvStartExercise,
            @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.animateMask = animateMask;
        this.bg2 = bg2;
        this.bottomBg = bottomBg;
        this.contentStateView = contentStateView;
        this.currentSpeed = currentSpeed;
        this.floating = floating;
        this.headerContainer = headerContainer;
        this.ivRule = ivRule;
        this.ivShare = ivShare;
        this.personalRecord = personalRecord;
        this.rankItem = rankItem;
        this.rankLeaderboard = rankLeaderboard;
        this.rankLeaderboardRules = rankLeaderboardRules;
        this.rankSpeedContainer = rankSpeedContainer;
        this.rankSpeedContainerDivider = rankSpeedContainerDivider;
        this.recyclerView = recyclerView;
        this.speedContainer = speedContainer;
        this.stateView = stateView;
        this.statusBarReplacer = statusBarReplacer;
        this.tvCurrentSpeed = tvCurrentSpeed;
        this.tvPersonalRecord = tvPersonalRecord;
        this.tvShare = tvShare;
        this.tvStartExercise = tvStartExercise;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpeedRankBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return. For example,
        // tv_share is the twenty-second lookup. If it is missing, the twenty-one before it have
        // already succeeded, id holds ViewIds.tv_share at the break, and tv_start_exercise and
        // tv_time are never looked up.
        missingId: {
            id = ViewIds.animate_mask;
            // findChildViewById searches below rootView and never matches rootView itself. A match
            // with the wrong class fails with ClassCastException on assignment, not as a missing
            // view.
            View animateMask = ViewBindings.findChildViewById(rootView, id);
            if (animateMask == null) {
                break missingId;
            }

            id = ViewIds.bg2;
            ImageView bg2 = ViewBindings.findChildViewById(rootView, id);
            if (bg2 == null) {
                break missingId;
            }

            id = ViewIds.bottom_bg;
            View bottomBg = ViewBindings.findChildViewById(rootView, id);
            if (bottomBg == null) {
                break missingId;
            }

            id = ViewIds.content_state_view;
            VgoDataStateView contentStateView = ViewBindings.findChildViewById(rootView, id);
            if (contentStateView == null) {
                break missingId;
            }

            id = ViewIds.current_speed;
            TextView currentSpeed = ViewBindings.findChildViewById(rootView, id);
            if (currentSpeed == null) {
                break missingId;
            }

            id = ViewIds.floating;
            FrameLayout floating = ViewBindings.findChildViewById(rootView, id);
            if (floating == null) {
                break missingId;
            }

            id = ViewIds.header_container;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = ViewIds.iv_rule;
            ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
            if (ivRule == null) {
                break missingId;
            }

            id = ViewIds.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = ViewIds.personal_record;
            TextView personalRecord = ViewBindings.findChildViewById(rootView, id);
            if (personalRecord == null) {
                break missingId;
            }

            id = ViewIds.rank_item;
            View rankItem = ViewBindings.findChildViewById(rootView, id);
            if (rankItem == null) {
                break missingId;
            }
            // Runs as soon as rank_item is found, between the personal_record and rank_leaderboard
            // lookups.
            RankItemBinding3 binding2 = RankItemBinding3.bind(rankItem);

            id = ViewIds.rank_leaderboard;
            TextView rankLeaderboard = ViewBindings.findChildViewById(rootView, id);
            if (rankLeaderboard == null) {
                break missingId;
            }

            id = ViewIds.rank_leaderboard_rules;
            TextView rankLeaderboardRules = ViewBindings.findChildViewById(rootView, id);
            if (rankLeaderboardRules == null) {
                break missingId;
            }

            id = ViewIds.rank_speed_container;
            View rankSpeedContainer = ViewBindings.findChildViewById(rootView, id);
            if (rankSpeedContainer == null) {
                break missingId;
            }

            id = ViewIds.rank_speed_container_divider;
            View rankSpeedContainerDivider = ViewBindings.findChildViewById(rootView, id);
            if (rankSpeedContainerDivider == null) {
                break missingId;
            }

            // Ids are resolved only inside this rootView's subtree, so ids that other layouts also
            // use, such as recycler_view or tv_time, do not clash.
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.speed_container;
            ConstraintLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
            if (speedContainer == null) {
                break missingId;
            }

            id = ViewIds.state_view;
            VgoDataStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = ViewIds.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = ViewIds.tv_current_speed;
            TextView tvCurrentSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentSpeed == null) {
                break missingId;
            }

            id = ViewIds.tv_personal_record;
            TextView tvPersonalRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalRecord == null) {
                break missingId;
            }

            id = ViewIds.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = ViewIds.tv_start_exercise;
            CmShadowTextView tvStartExercise = ViewBindings.findChildViewById(rootView, id);
            if (tvStartExercise == null) {
                break missingId;
            }

            id = ViewIds.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
            return new SpeedRankBinding((ConstraintLayout) rootView, animateMask, bg2, bottomBg,
                    contentStateView, currentSpeed, floating, headerContainer, ivRule, ivShare,
                    personalRecord, binding2, rankLeaderboard, rankLeaderboardRules,
                    rankSpeedContainer, rankSpeedContainerDivider, recyclerView, speedContainer,
                    stateView, statusBarReplacer, tvCurrentSpeed, tvPersonalRecord, tvShare,
                    tvStartExercise, tvTime);
        }
        // getResourceName turns the numeric id into "package:type/entry" text for the message. It
        // throws Resources.NotFoundException instead if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
