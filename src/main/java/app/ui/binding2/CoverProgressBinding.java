/*
 * Wraps a ConstraintLayout-rooted cover card with a shadowed container, a cover frame and image, a
 * lock icon, a progress view and four text views. Callers get typed fields in place of ID lookups.
 * bind resolves every child in a fixed order and either builds the binding or throws, naming the
 * first absent ID. The constructor only stores the views it is given.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoverProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Bound to the container ID, which MissionStarBinding also looks up, and typed as
     * CmShadowLayout in both bindings.
     */
    @NonNull
    public final CmShadowLayout container;

    @NonNull
    public final FrameLayout coverContainer;

    /**
     * ShapeableImageView from the Material library, so the cover's shape comes from its shape
     * appearance rather than from clipping in code.
     */
    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final ImageView ivLock;

    /**
     * Typed as plain View, so only View methods such as setVisibility or layout params are
     * reachable without a cast.
     */
    @NonNull
    public final View progressBar;

    @NonNull
    public final TextView tvMissionProgress;

    @NonNull
    public final TextView tvScoreProgress;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTrial;

    public CoverProgressBinding(@NonNull ConstraintLayout root, @NonNull CmShadowLayout container,
            @NonNull FrameLayout coverContainer, @NonNull ShapeableImageView ivCover,
            @NonNull ImageView ivLock, @NonNull View progressBar,
            @NonNull TextView tvMissionProgress, @NonNull TextView tvScoreProgress,
            @NonNull TextView tvTitle, @NonNull TextView tvTrial) {
        this.root = root;
        this.container = container;
        this.coverContainer = coverContainer;
        this.ivCover = ivCover;
        this.ivLock = ivLock;
        this.progressBar = progressBar;
        this.tvMissionProgress = tvMissionProgress;
        this.tvScoreProgress = tvScoreProgress;
        this.tvTitle = tvTitle;
        this.tvTrial = tvTrial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoverProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.container;
            CmShadowLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ViewIds.cover_container;
                FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
                if (coverContainer != null) {
                    id = ViewIds.iv_cover;
                    ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                    if (ivCover != null) {
                        id = ViewIds.iv_lock;
                        ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
                        if (ivLock != null) {
                            id = ViewIds.progress_bar;
                            View progressBar = ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = ViewIds.tv_mission_progress;
                                TextView tvMissionProgress = ViewBindings.findChildViewById(rootView, id);
                                if (tvMissionProgress != null) {
                                    id = ViewIds.tv_score_progress;
                                    TextView tvScoreProgress = ViewBindings.findChildViewById(rootView, id);
                                    if (tvScoreProgress != null) {
                                        id = ViewIds.tv_title;
                                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            id = ViewIds.tv_trial;
                                            TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
                                            if (tvTrial != null) {
                                                // The cast happens last, after every child is found;
                                                // a root of another type fails here with
                                                // ClassCastException.
                                                return new CoverProgressBinding((ConstraintLayout) rootView, container, coverContainer, ivCover, ivLock, progressBar, tvMissionProgress, tvScoreProgress, tvTitle, tvTrial);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The integer id is resolved to its resource entry name so the exception text points at
        // the layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
