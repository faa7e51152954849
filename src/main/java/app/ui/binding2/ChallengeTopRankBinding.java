/*
 * Binds the four children of a rank entry view (avatar, crown image, nickname and a shadowed rank
 * text) to typed fields. inflate adds the layout's views directly into the given parent and then
 * binds against that parent. As a result, rootView and getRoot refer to the caller's container
 * rather than to a newly created root. bind checks each id in declaration order and throws on the
 * first one it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ChallengeTopRankBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView crown;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final CmShadowTextView rank;

    public ChallengeTopRankBinding(@NonNull View rootView, @NonNull ImageView avatar,
            @NonNull ImageView crown, @NonNull TextView nickname, @NonNull CmShadowTextView rank) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.crown = crown;
        this.nickname = nickname;
        this.rank = rank;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeTopRankBinding bind(@NonNull View rootView) {
        int id;
        // Four lookups run in order, and any miss skips straight to the error with id still set to
        // that view's id. If several views are absent, only the earliest one is named.
        MISSING_ID: {
            id = ViewIds.iv_avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break MISSING_ID;
            }

            id = ViewIds.iv_crown;
            ImageView crown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (crown == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_nickname;
            TextView nickname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_rank;
            CmShadowTextView rank = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break MISSING_ID;
            }

            return new ChallengeTopRankBinding(rootView, avatar, crown, nickname, rank);
        }
        // getResourceName turns the integer id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChallengeTopRankBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parameter is annotated non-null, but annotations are not enforced at runtime. A null
        // parent is rejected explicitly because the views are inflated into it and it then becomes
        // the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int LAYOUT_ID_ = LayoutRes2.view_challenge_top_rank;
        // The two-argument inflate attaches the inflated views to parent. That is why bind is
        // given parent and finds the new children below it.
        inflater.inflate(LAYOUT_ID_, parent);
        return bind(parent);
    }
}
