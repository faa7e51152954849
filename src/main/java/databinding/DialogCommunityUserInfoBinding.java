/*
 * Gives typed access to the fourteen views of the community user-info dialog: a card, level and
 * avatar images, count texts, and three rank rows, each with a container and a text. Both inflate
 * overloads end in bind, which checks ids in declaration order below the root and throws for the
 * first missing one. The binding is built only when all fourteen are found, wrapping a root that
 * must be a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

/**
 * View binding for layout/dialog_community_user_info.xml: the views its callers look up.
 */
public final class DialogCommunityUserInfoBinding implements ViewBinding {
  /**
   * Not public; getRoot returns it with the narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View, so the card's concrete widget type does not matter to the binding.
   */
  @NonNull
  public final View cardUserInfo;

  @NonNull
  public final ImageView level;

  /**
   * The iv_avatar view must be an AvatarView, or bind fails with ClassCastException.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView answerNum;

  @NonNull
  public final TextView bestAnswerNum;

  @NonNull
  public final TextView likedNum;

  @NonNull
  public final FrameLayout achievementContainer;

  /**
   * Each rank period has a container here and a matching text view below (rank_month, rank_week,
   * rank_day); both must be present for the binding to be built.
   */
  @NonNull
  public final FrameLayout rankMonthContainer;

  @NonNull
  public final FrameLayout rankWeekContainer;

  @NonNull
  public final FrameLayout rankDayContainer;

  @NonNull
  public final TextView rankMonth;

  @NonNull
  public final TextView rankWeek;

  @NonNull
  public final TextView rankDay;

  /**
   * Only bind calls this constructor, so every field holds a found, non-null view.
   */
  private DialogCommunityUserInfoBinding(@NonNull FrameLayout rootView, @NonNull View cardUserInfo, @NonNull ImageView level, @NonNull AvatarView ivAvatar, @NonNull TextView nickname, @NonNull TextView answerNum, @NonNull TextView bestAnswerNum, @NonNull TextView likedNum, @NonNull FrameLayout achievementContainer, @NonNull FrameLayout rankMonthContainer, @NonNull FrameLayout rankWeekContainer, @NonNull FrameLayout rankDayContainer, @NonNull TextView rankMonth, @NonNull TextView rankWeek, @NonNull TextView rankDay) {
    this.rootView = rootView;
    this.cardUserInfo = cardUserInfo;
    this.level = level;
    this.ivAvatar = ivAvatar;
    this.nickname = nickname;
    this.answerNum = answerNum;
    this.bestAnswerNum = bestAnswerNum;
    this.likedNum = likedNum;
    this.achievementContainer = achievementContainer;
    this.rankMonthContainer = rankMonthContainer;
    this.rankWeekContainer = rankWeekContainer;
    this.rankDayContainer = rankDayContainer;
    this.rankMonth = rankMonth;
    this.rankWeek = rankWeek;
    this.rankDay = rankDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller adds the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent never reaches the inflater; the root is added with addView afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_community_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // On each miss the break leaves id as the id just tried, and the lookups after it are skipped.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.card_user_info;
      // Searches below the root only; typed as View, so only absence can fail this lookup.
      View cardUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardUserInfo == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.level;
      // The generic lookup casts to ImageView at this assignment, so a level view of another
      // widget type throws ClassCastException here rather than breaking out.
      ImageView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.answer_num;
      TextView answerNum = ViewBindings.findChildViewById(rootView, id);
      if (answerNum == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.best_answer_num;
      TextView bestAnswerNum = ViewBindings.findChildViewById(rootView, id);
      if (bestAnswerNum == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.liked_num;
      TextView likedNum = ViewBindings.findChildViewById(rootView, id);
      if (likedNum == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.achievement_container;
      FrameLayout achievementContainer = ViewBindings.findChildViewById(rootView, id);
      if (achievementContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_month_container;
      FrameLayout rankMonthContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankMonthContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_week_container;
      FrameLayout rankWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankWeekContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_day_container;
      FrameLayout rankDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankDayContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_month;
      TextView rankMonth = ViewBindings.findChildViewById(rootView, id);
      if (rankMonth == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_week;
      TextView rankWeek = ViewBindings.findChildViewById(rootView, id);
      if (rankWeek == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_day;
      TextView rankDay = ViewBindings.findChildViewById(rootView, id);
      if (rankDay == null) {
        break missingId;
      }

      // Fourteen arguments, many sharing a type, so a swapped pair would compile but bind the
      // wrong views; the order must match the constructor.
      return new DialogCommunityUserInfoBinding((FrameLayout) rootView, cardUserInfo, level, ivAvatar, nickname, answerNum, bestAnswerNum, likedNum, achievementContainer, rankMonthContainer, rankWeekContainer, rankDayContainer, rankMonth, rankWeek, rankDay);
    }
    // The full package:type/name resource name goes into the message, for example the one for
    // rank_day when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
