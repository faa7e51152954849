/*
 * Holds typed references to the views of a challenge screen whose root is a ConstraintLayout, and
 * builds them with the static bind method from a root view that has already been inflated. bind
 * looks up eleven child views by id in a fixed order. It passes the card view to
 * ExerciseInfoBinding.bind to get a nested binding, then hands everything to the constructor. The
 * first id that matches no view stops the lookups and is reported by resource name in a
 * NullPointerException. There is no inflate method here, so callers inflate the layout themselves
 * and pass its root in.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class holds exact references of all views (based on IDs) from the layout
 * file. You can use this class to access views in the layout without findViewById performed
 * every time you need read/write to the view.
 */
public final class ChallengeBinding implements ViewBinding {
    /**
     * This is the view given to bind, not a child found by id. getRoot returns it, unlike clRoot,
     * which is a CoordinatorLayout looked up inside it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CmShadowTextView btnShare;

    @NonNull
    public final CmShadowTextView btnStart;

    @NonNull
    public final CoordinatorLayout clRoot;

    @NonNull
    public final LinearLayout flBottom;

    @NonNull
    public final LinearLayout flTip;

    @NonNull
    public final ImageView ivEmpty;

    /**
     * Nested binding for the card subtree. Only the binding built from the card view is kept, not
     * the card's own View.
     */
    @NonNull
    public final ExerciseInfoBinding challengeCard;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CollapsingToolbarLayout toolbar;

    @NonNull
    public final TextView tvTip;

    /**
     * Stores each reference as given, with no checks; bind is the path that ensures none of them
     * is null.
     */
    public ChallengeBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBar,
            @NonNull CmShadowTextView btnShare, @NonNull CmShadowTextView btnStart,
            @NonNull CoordinatorLayout clRoot, @NonNull LinearLayout flBottom,
            @NonNull LinearLayout flTip, @NonNull ImageView ivEmpty,
            @NonNull ExerciseInfoBinding challengeCard, @NonNull RecyclerView recyclerView,
            @NonNull CollapsingToolbarLayout toolbar, @NonNull TextView tvTip) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.btnShare = btnShare;
        this.btnStart = btnStart;
        this.clRoot = clRoot;
        this.flBottom = flBottom;
        this.flTip = flTip;
        this.ivEmpty = ivEmpty;
        this.challengeCard = challengeCard;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChallengeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return, so the code
        // after the block runs only when a view is missing. For example, if btn_share is absent,
        // appBar is found and id still holds ViewIds.btn_share at the break. btn_start and every
        // later id are never looked up.
        missingId: {
            id = ViewIds.appbar_layout;
            // findChildViewById searches below rootView and never matches rootView itself, which
            // is why the root is taken by cast rather than by id.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ViewIds.btn_share;
            CmShadowTextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = ViewIds.btn_start;
            CmShadowTextView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = ViewIds.cl_root;
            CoordinatorLayout clRoot = ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = ViewIds.fl_bottom;
            LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = ViewIds.fl_tip;
            LinearLayout flTip = ViewBindings.findChildViewById(rootView, id);
            if (flTip == null) {
                break missingId;
            }

            id = ViewIds.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = ViewIds.ll_challenge_card;
            View challengeCard = ViewBindings.findChildViewById(rootView, id);
            if (challengeCard == null) {
                break missingId;
            }
            // Runs as soon as the card view is found, before recycler_view and the later ids are
            // checked.
            ExerciseInfoBinding binding2 = ExerciseInfoBinding.bind(challengeCard);

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
            return new ChallengeBinding((ConstraintLayout) rootView, appBar, btnShare, btnStart,
                    clRoot, flBottom, flTip, ivEmpty, binding2, recyclerView, toolbar, tvTip);
        }
        // getResourceName turns the numeric id into its "package:type/entry" text for the message.
        // It throws Resources.NotFoundException instead if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
