/*
 * Wraps an inflated avatar header, rooted in a ConstraintLayout, and gives callers typed fields
 * for its group, avatar, star images and three text views so they skip repeated lookups. The
 * static bind method is the one path here that checks the tree. It looks each child up by ID,
 * stops at the first one absent and throws with that ID's name. On success it hands every view to
 * the constructor, which only stores them, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A ConstraintLayout Group applies visibility and elevation changes to the widgets it
     * references; which widgets those are comes from the layout, not from this class.
     */
    @NonNull
    public final Group groupAvatar;

    @NonNull
    public final View headerBottom;

    /**
     * Looked up by iv_avatar, the same ID AvatarRankBinding binds to its avatar field.
     */
    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ImageView starBg;

    @NonNull
    public final ImageView starOne;

    @NonNull
    public final ImageView starThree;

    @NonNull
    public final ImageView starTwo;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvTip;

    /**
     * Stores each view as given and checks none, so a caller other than bind must pass non-null
     * views taken from one tree.
     */
    public AvatarHeaderBinding(@NonNull ConstraintLayout root, @NonNull Group groupAvatar,
            @NonNull View headerBottom, @NonNull AvatarView ivAvatar, @NonNull ImageView starBg,
            @NonNull ImageView starOne, @NonNull ImageView starThree, @NonNull ImageView starTwo,
            @NonNull TextView tvComplete, @NonNull TextView tvNickname, @NonNull TextView tvTip) {
        this.root = root;
        this.groupAvatar = groupAvatar;
        this.headerBottom = headerBottom;
        this.ivAvatar = ivAvatar;
        this.starBg = starBg;
        this.starOne = starOne;
        this.starThree = starThree;
        this.starTwo = starTwo;
        this.tvComplete = tvComplete;
        this.tvNickname = tvNickname;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AvatarHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.group_avatar;
            Group groupAvatar = ViewBindings.findChildViewById(rootView, id);
            if (groupAvatar != null) {
                id = ViewIds.header_bottom;
                View headerBottom = ViewBindings.findChildViewById(rootView, id);
                if (headerBottom != null) {
                    id = ViewIds.iv_avatar;
                    AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                    if (ivAvatar != null) {
                        id = ViewIds.star_bg;
                        ImageView starBg = ViewBindings.findChildViewById(rootView, id);
                        if (starBg != null) {
                            id = ViewIds.star_one;
                            ImageView starOne = ViewBindings.findChildViewById(rootView, id);
                            if (starOne != null) {
                                id = ViewIds.star_three;
                                ImageView starThree = ViewBindings.findChildViewById(rootView, id);
                                if (starThree != null) {
                                    id = ViewIds.star_two;
                                    ImageView starTwo = ViewBindings.findChildViewById(rootView, id);
                                    if (starTwo != null) {
                                        id = ViewIds.tv_complete;
                                        TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
                                        if (tvComplete != null) {
                                            id = ViewIds.tv_nickname;
                                            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                                            if (tvNickname != null) {
                                                id = ViewIds.tv_tip;
                                                TextView tvTip = ViewBindings.findChildViewById(rootView, id);
                                                if (tvTip != null) {
                                                    // The cast runs only after every child was found; a
                                                    // root that is not a ConstraintLayout throws
                                                    // ClassCastException here instead of the
                                                    // missing-view error.
                                                    return new AvatarHeaderBinding((ConstraintLayout) rootView, groupAvatar, headerBottom, ivAvatar, starBg, starOne, starThree, starTwo, tvComplete, tvNickname, tvTip);
                                                }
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
        // getResourceName turns the numeric ID into its package:type/entry form so the message is
        // readable; an ID with no resource name makes this throw Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
