/*
 * Wraps a ConstraintLayout-rooted ranking item and exposes its avatar, background and trophy
 * images, bottom LinearLayout and four text views as typed fields. bind walks the child IDs in
 * order and builds the binding only when every one resolves. Otherwise it throws a
 * NullPointerException naming the first ID that did not resolve. The constructor stores views
 * without checks, and getRoot returns the root passed in.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The field is named avatar but is found under iv_avatar, so a rename in the layout must keep
     * that ID, not match the field name.
     */
    @NonNull
    public final AvatarView avatar;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivTrophy;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvKeypointName;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvParticipantCount;

    @NonNull
    public final TextView tvRank;

    public AvatarRankBinding(@NonNull ConstraintLayout root, @NonNull AvatarView avatar,
            @NonNull ImageView ivBg, @NonNull ImageView ivTrophy, @NonNull LinearLayout llBottom,
            @NonNull TextView tvKeypointName, @NonNull TextView tvNickname,
            @NonNull TextView tvParticipantCount, @NonNull TextView tvRank) {
        this.root = root;
        this.avatar = avatar;
        this.ivBg = ivBg;
        this.ivTrophy = ivTrophy;
        this.llBottom = llBottom;
        this.tvKeypointName = tvKeypointName;
        this.tvNickname = tvNickname;
        this.tvParticipantCount = tvParticipantCount;
        this.tvRank = tvRank;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarRankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.iv_avatar;
            AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                id = ViewIds.iv_bg;
                ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
                if (ivBg != null) {
                    id = ViewIds.iv_trophy;
                    ImageView ivTrophy = ViewBindings.findChildViewById(rootView, id);
                    if (ivTrophy != null) {
                        id = ViewIds.ll_bottom;
                        LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
                        if (llBottom != null) {
                            id = ViewIds.tv_keypoint_name;
                            TextView tvKeypointName = ViewBindings.findChildViewById(rootView, id);
                            if (tvKeypointName != null) {
                                id = ViewIds.tv_nickname;
                                TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                                if (tvNickname != null) {
                                    id = ViewIds.tv_participant_count;
                                    TextView tvParticipantCount = ViewBindings.findChildViewById(rootView, id);
                                    if (tvParticipantCount != null) {
                                        id = ViewIds.tv_rank;
                                        TextView tvRank = ViewBindings.findChildViewById(rootView, id);
                                        if (tvRank != null) {
                                            // The root is cast to ConstraintLayout; if the
                                            // layout's root changes type, this throws
                                            // ClassCastException.
                                            return new AvatarRankBinding((ConstraintLayout) rootView, avatar, ivBg, ivTrophy, llBottom, tvKeypointName, tvNickname, tvParticipantCount, tvRank);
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
        // The numeric id becomes a resource name here, so the thrown message shows the layout ID
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
