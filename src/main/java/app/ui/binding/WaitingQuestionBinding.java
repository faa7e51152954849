/*
 * Binds a waiting-question card, rooted at a LeoShadowLayout, to typed fields: a content
 * container, avatar and question images, a waiting row with a MyLottieView, and three TextViews.
 * There are no inflate methods, so callers pass an already inflated root to bind. bind resolves
 * eight child ids in field order. It returns the binding or throws a NullPointerException that
 * names the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.commonview.view.shadow.LeoShadowLayout;
import com.google.android.material.imageview.ShapeableImageView;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WaitingQuestionBinding implements ViewBinding {
  /**
   * Typed as LeoShadowLayout because bind casts the passed root to that class before constructing.
   */
  @NonNull
  public final LeoShadowLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivQuestion;

  @NonNull
  public final LinearLayout llWaiting;

  @NonNull
  public final MyLottieView lottieWaiting;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvWaiting;

  /**
   * Stores the views without checking them, so direct callers must pass non-null views from one
   * tree.
   */
  public WaitingQuestionBinding(@NonNull LeoShadowLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull ShapeableImageView ivAvatar,
      @NonNull ShapeableImageView ivQuestion, @NonNull LinearLayout llWaiting,
      @NonNull MyLottieView lottieWaiting, @NonNull TextView tvNickname,
      @NonNull TextView tvQuestion, @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivAvatar = ivAvatar;
    this.ivQuestion = ivQuestion;
    this.llWaiting = llWaiting;
    this.lottieWaiting = lottieWaiting;
    this.tvNickname = tvNickname;
    this.tvQuestion = tvQuestion;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public LeoShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a LeoShadowLayout root. A root of another class passes all eight lookups and then
   * fails at the cast in the return statement.
   */
  @NonNull
  public static WaitingQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = ViewIds.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      // Both images are assigned as ShapeableImageView, and the assignment casts the found view. A
      // plain ImageView under iv_avatar therefore throws ClassCastException here instead of the
      // missing-id exception.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_question;
      ShapeableImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = ViewIds.ll_waiting;
      LinearLayout llWaiting = ViewBindings.findChildViewById(rootView, id);
      if (llWaiting == null) {
        break missingId;
      }

      id = ViewIds.lottie_waiting;
      // Assigned as MyLottieView, so lottie_waiting must be that class; a different view type
      // fails at this cast.
      MyLottieView lottieWaiting = ViewBindings.findChildViewById(rootView, id);
      if (lottieWaiting == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_waiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // Reached only when all eight views are found. The two ShapeableImageViews and the three
      // TextViews share types, so their order must match the constructor exactly.
      return new WaitingQuestionBinding((LeoShadowLayout) rootView, contentContainer, ivAvatar,
          ivQuestion, llWaiting, lottieWaiting, tvNickname, tvQuestion, tvWaiting);
    }
    // id holds the last id tried, which is the view that was absent, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
