/*
 * Wraps an already built view tree in an object holding a typed reference to its root and to 27 of
 * its descendants. The static bind method is the entry point. It looks up each id from IdRes2
 * under the given root and casts each result to its expected widget type. It then either hands all
 * 28 references to the constructor or throws, naming the first id it could not find. Every field
 * is final, so nothing changes after construction, and getRoot returns the same root that bind
 * received.
 */
package app.community.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramenia.android.leo.cm.common.widget.user.AvatarView;
import com.bramenia.android.leo.cm.qa.community.IdRes2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A plain holder with no logic beyond getRoot; callers read the public fields directly, and each
 * field points at a view that remains part of the tree passed to bind.
 */
public final class AchievementBinding implements ViewBinding {

    /**
     * The same object bind was given, narrowed to RelativeLayout; getRoot returns it unchanged.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout achievementContainer;

    @NonNull
    public final RelativeLayout answerContainer;

    @NonNull
    public final RelativeLayout bestAnswerContainer;

    @NonNull
    public final ConstraintLayout cardUserInfo;

    @NonNull
    public final LinearLayout containerNum;

    /**
     * The three rank icons come with matching containers and text views for day, month and week,
     * and bind requires all nine to be present.
     */
    @NonNull
    public final ImageView iconRankDay;

    @NonNull
    public final ImageView iconRankMonth;

    @NonNull
    public final ImageView iconRankWeek;

    /**
     * Typed as AvatarView rather than a platform widget, so the view found under iv_avatar must be
     * of that class or a subclass, or the cast in bind fails.
     */
    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ImageView ivDivider;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final RelativeLayout likedContainer;

    @NonNull
    public final LinearLayout rankDayContainer;

    @NonNull
    public final LinearLayout rankMonthContainer;

    @NonNull
    public final LinearLayout rankWeekContainer;

    @NonNull
    public final TextView tvAchievement;

    @NonNull
    public final TextView tvAnswer;

    /**
     * Each count text view is paired by name with a label text view and a RelativeLayout
     * container, for answers, best answers and likes; bind treats all nine as required.
     */
    @NonNull
    public final TextView tvAnswerNum;

    @NonNull
    public final TextView tvBestAnswer;

    @NonNull
    public final TextView tvBestAnswerNum;

    @NonNull
    public final TextView tvLiked;

    @NonNull
    public final TextView tvLikedNum;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvRankDay;

    @NonNull
    public final TextView tvRankMonth;

    @NonNull
    public final TextView tvRankWeek;

    /**
     * userInfoContainer and cardUserInfo are both ConstraintLayouts looked up by separate ids, so
     * each must exist in the layout on its own.
     */
    @NonNull
    public final ConstraintLayout userInfoContainer;

    public AchievementBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout achievementContainer, @NonNull RelativeLayout answerContainer,
            @NonNull RelativeLayout bestAnswerContainer, @NonNull ConstraintLayout cardUserInfo,
            @NonNull LinearLayout containerNum, @NonNull ImageView iconRankDay,
            @NonNull ImageView iconRankMonth, @NonNull ImageView iconRankWeek,
            @NonNull AvatarView ivAvatar, @NonNull ImageView ivDivider, @NonNull ImageView ivLevel,
            @NonNull RelativeLayout likedContainer, @NonNull LinearLayout rankDayContainer,
            @NonNull LinearLayout rankMonthContainer, @NonNull LinearLayout rankWeekContainer,
            @NonNull TextView tvAchievement, @NonNull TextView tvAnswer,
            @NonNull TextView tvAnswerNum, @NonNull TextView tvBestAnswer,
            @NonNull TextView tvBestAnswerNum, @NonNull TextView tvLiked,
            @NonNull TextView tvLikedNum, @NonNull TextView tvNickname, @NonNull TextView tvRankDay,
            @NonNull TextView tvRankMonth, @NonNull TextView tvRankWeek,
            @NonNull ConstraintLayout userInfoContainer) {
        this.rootView = rootView;
        this.achievementContainer = achievementContainer;
        this.answerContainer = answerContainer;
        this.bestAnswerContainer = bestAnswerContainer;
        this.cardUserInfo = cardUserInfo;
        this.containerNum = containerNum;
        this.iconRankDay = iconRankDay;
        this.iconRankMonth = iconRankMonth;
        this.iconRankWeek = iconRankWeek;
        this.ivAvatar = ivAvatar;
        this.ivDivider = ivDivider;
        this.ivLevel = ivLevel;
        this.likedContainer = likedContainer;
        this.rankDayContainer = rankDayContainer;
        this.rankMonthContainer = rankMonthContainer;
        this.rankWeekContainer = rankWeekContainer;
        this.tvAchievement = tvAchievement;
        this.tvAnswer = tvAnswer;
        this.tvAnswerNum = tvAnswerNum;
        this.tvBestAnswer = tvBestAnswer;
        this.tvBestAnswerNum = tvBestAnswerNum;
        this.tvLiked = tvLiked;
        this.tvLikedNum = tvLikedNum;
        this.tvNickname = tvNickname;
        this.tvRankDay = tvRankDay;
        this.tvRankMonth = tvRankMonth;
        this.tvRankWeek = tvRankWeek;
        this.userInfoContainer = userInfoContainer;
    }

    /**
     * Expects the inflated root of the matching layout; each lookup runs once here, so keeping the
     * returned binding avoids searching the tree again.
     */
    @NonNull
    public static AchievementBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first one missing is reported below.
        int id;
        // Labeled block: any break jumps past the return straight to the exception code after the
        // block, and id still holds the value of the lookup that failed.
        missingId: {
            id = IdRes2.achievement_container;
            // findChildViewById searches below the root rather than matching the root itself and
            // returns null when nothing matches; a view found with the wrong class makes this cast
            // throw ClassCastException instead of taking the missing-view path.
            ConstraintLayout achievementContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (achievementContainer == null) {
                break missingId;
            }

            // Lookup order only decides which id is reported when several are missing; the fields
            // are filled the same way either way.
            id = IdRes2.answer_container;
            RelativeLayout answerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (answerContainer == null) {
                break missingId;
            }

            id = IdRes2.best_answer_container;
            RelativeLayout bestAnswerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bestAnswerContainer == null) {
                break missingId;
            }

            id = IdRes2.card_user_info;
            ConstraintLayout cardUserInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardUserInfo == null) {
                break missingId;
            }

            id = IdRes2.container_num;
            LinearLayout containerNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerNum == null) {
                break missingId;
            }

            id = IdRes2.icon_rank_day;
            ImageView iconRankDay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconRankDay == null) {
                break missingId;
            }

            id = IdRes2.icon_rank_month;
            ImageView iconRankMonth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconRankMonth == null) {
                break missingId;
            }

            id = IdRes2.icon_rank_week;
            ImageView iconRankWeek = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconRankWeek == null) {
                break missingId;
            }

            id = IdRes2.iv_avatar;
            AvatarView ivAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = IdRes2.iv_divider;
            ImageView ivDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDivider == null) {
                break missingId;
            }

            id = IdRes2.iv_level;
            ImageView ivLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }

            id = IdRes2.liked_container;
            RelativeLayout likedContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (likedContainer == null) {
                break missingId;
            }

            id = IdRes2.rank_day_container;
            LinearLayout rankDayContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rankDayContainer == null) {
                break missingId;
            }

            id = IdRes2.rank_month_container;
            LinearLayout rankMonthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rankMonthContainer == null) {
                break missingId;
            }

            id = IdRes2.rank_week_container;
            LinearLayout rankWeekContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rankWeekContainer == null) {
                break missingId;
            }

            id = IdRes2.tv_achievement;
            TextView tvAchievement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAchievement == null) {
                break missingId;
            }

            id = IdRes2.tv_answer;
            TextView tvAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = IdRes2.tv_answer_num;
            TextView tvAnswerNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerNum == null) {
                break missingId;
            }

            id = IdRes2.tv_best_answer;
            TextView tvBestAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBestAnswer == null) {
                break missingId;
            }

            id = IdRes2.tv_best_answer_num;
            TextView tvBestAnswerNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBestAnswerNum == null) {
                break missingId;
            }

            id = IdRes2.tv_liked;
            TextView tvLiked = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLiked == null) {
                break missingId;
            }

            id = IdRes2.tv_liked_num;
            TextView tvLikedNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLikedNum == null) {
                break missingId;
            }

            id = IdRes2.tv_nickname;
            TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = IdRes2.tv_rank_day;
            TextView tvRankDay = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRankDay == null) {
                break missingId;
            }

            id = IdRes2.tv_rank_month;
            TextView tvRankMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRankMonth == null) {
                break missingId;
            }

            id = IdRes2.tv_rank_week;
            TextView tvRankWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRankWeek == null) {
                break missingId;
            }

            // This is the last of the 27 lookups; the locals are scoped to this block, so the
            // constructor call has to sit here, after every check has passed.
            id = IdRes2.userInfo_container;
            ConstraintLayout userInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (userInfoContainer == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a RelativeLayout throws
            // ClassCastException here even after every child was found.
            return new AchievementBinding((RelativeLayout) rootView, achievementContainer,
                    answerContainer, bestAnswerContainer, cardUserInfo, containerNum,
                    iconRankDay, iconRankMonth, iconRankWeek, ivAvatar, ivDivider, ivLevel,
                    likedContainer, rankDayContainer, rankMonthContainer, rankWeekContainer,
                    tvAchievement, tvAnswer, tvAnswerNum, tvBestAnswer, tvBestAnswerNum, tvLiked,
                    tvLikedNum, tvNickname, tvRankDay, tvRankMonth, tvRankWeek, userInfoContainer);
        }
        // Reached only through a break. For example, if tv_answer is absent, the 17th lookup sets
        // id to IdRes2.tv_answer and breaks, so the message names that resource; an id the
        // resources do not know makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is unchecked, so callers are not forced to handle a layout that
        // lacks a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the stored root without any lookup, so repeated calls give the same instance.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
