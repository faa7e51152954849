/*
 * Holds references to eight child views of a ConstraintLayout-rooted layout, from avatar_view
 * through user_info. bind resolves their ids in a fixed order and stops at the first lookup that
 * returns null. It turns that id into a readable resource name for the exception. When all eight
 * are present, it casts the root and returns the holder. The constructor serves callers that
 * already hold each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.bramenia.android.leo.cm.R;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionCardBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the passed view to it; getRoot returns it
     * unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final CmShadowTextView btnAnswer;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ShapeableImageView ivQuestionDes;

    @NonNull
    public final TextView tvHead;

    @NonNull
    public final TextView tvQuestionDes;

    @NonNull
    public final TextView tvUserInfo;

    @NonNull
    public final LinearLayout userInfo;

    /**
     * Parameters follow the same order as the lookups in bind, after the root, and are stored
     * without checks.
     */
    public QuestionCardBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
            @NonNull CmShadowTextView btnAnswer, @NonNull ImageView ivClose,
            @NonNull ShapeableImageView ivQuestionDes, @NonNull TextView tvHead,
            @NonNull TextView tvQuestionDes, @NonNull TextView tvUserInfo,
            @NonNull LinearLayout userInfo) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.btnAnswer = btnAnswer;
        this.ivClose = ivClose;
        this.ivQuestionDes = ivQuestionDes;
        this.tvHead = tvHead;
        this.tvQuestionDes = tvQuestionDes;
        this.tvUserInfo = tvUserInfo;
        this.userInfo = userInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionCardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each step sets id before searching, so after a break it still names the view that
            // was not found.
            id = R.id.avatar_view;
            AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.btn_answer;
            CmShadowTextView btnAnswer = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
            if (btnAnswer == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_question_des;
            // A view under iv_question_des that is not a ShapeableImageView makes this cast throw
            // ClassCastException, which skips the missing-view message.
            ShapeableImageView ivQuestionDes = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivQuestionDes == null) {
                break missingId;
            }

            id = R.id.tv_head;
            TextView tvHead = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHead == null) {
                break missingId;
            }

            id = R.id.tv_question_des;
            TextView tvQuestionDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionDes == null) {
                break missingId;
            }

            id = R.id.tv_user_info;
            TextView tvUserInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserInfo == null) {
                break missingId;
            }

            // user_info is checked last, so a layout lacking only this LinearLayout still runs all
            // seven earlier lookups before it fails.
            id = R.id.user_info;
            LinearLayout userInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (userInfo == null) {
                break missingId;
            }

            // The root cast comes only after all eight lookups succeed, so a root of another type
            // throws ClassCastException here.
            return new QuestionCardBinding((ConstraintLayout) rootView, avatarView, btnAnswer,
                    ivClose, ivQuestionDes, tvHead, tvQuestionDes, tvUserInfo, userInfo);
        }
        // For a missing tv_head, the message is the fixed prefix followed by the full resource
        // name ending in id/tv_head.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
