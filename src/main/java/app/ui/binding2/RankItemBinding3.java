/*
 * Binds one row of a ranking list: a RelativeLayout root holding a foreground view, a header frame
 * with an AvatarView and rank icon, an animation view, and name, rank and speed texts. bind
 * resolves eight children by id in order. It reuses the root itself as contentLayout, because
 * findChildViewById never returns the root. Any absent child stops binding and raises a
 * NullPointerException naming its resource.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class RankItemBinding3 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View foreground;

    @NonNull
    public final FrameLayout headerContainer;

    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView rankIcon;

    @NonNull
    public final MyLottieView lottieView;

    /**
     * Holds the same RelativeLayout as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView rank;

    @NonNull
    public final TextView speed;

    public RankItemBinding3(@NonNull RelativeLayout rootView, @NonNull View foreground,
            @NonNull FrameLayout headerContainer, @NonNull AvatarView avatar,
            @NonNull ImageView rankIcon, @NonNull MyLottieView lottieView,
            @NonNull RelativeLayout contentLayout, @NonNull TextView name, @NonNull TextView rank,
            @NonNull TextView speed) {
        this.rootView = rootView;
        this.foreground = foreground;
        this.headerContainer = headerContainer;
        this.avatar = avatar;
        this.rankIcon = rankIcon;
        this.lottieView = lottieView;
        this.contentLayout = contentLayout;
        this.name = name;
        this.rank = rank;
        this.speed = speed;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankItemBinding3 bind(@NonNull View rootView) {
        int id;
        MISSING_ID: {
            id = ViewIds.foregroud;
            // Kept as a plain View, so any view type carrying this id is accepted without a cast.
            View foreground = ViewBindings.findChildViewById(rootView, id);
            if (foreground == null) {
                break MISSING_ID;
            }

            id = ViewIds.header_container;
            FrameLayout headerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break MISSING_ID;
            }

            id = ViewIds.iv_avatar;
            // The view with this id must be an AvatarView or a subclass. A different widget type
            // throws ClassCastException instead of the missing-view error.
            AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break MISSING_ID;
            }

            id = ViewIds.iv_rank;
            ImageView rankIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rankIcon == null) {
                break MISSING_ID;
            }

            id = ViewIds.lottie_view;
            MyLottieView lottieView = (MyLottieView) ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break MISSING_ID;
            }

            // This cast sits between lookups and does not change id, so a failure in a later
            // lookup still reports the correct id. If rootView is not a RelativeLayout, the cast
            // throws ClassCastException here.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = ViewIds.tv_name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_rank;
            TextView rank = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_speed;
            TextView speed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speed == null) {
                break MISSING_ID;
            }

            // All eight children were found, so the constructor receives the root twice: once as
            // rootView and once as contentLayout.
            return new RankItemBinding3((RelativeLayout) rootView, foreground, headerContainer, avatar,
                    rankIcon, lottieView, contentLayout, name, rank, speed);
        }
        // Reached only after a break. id holds the first child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
