/*
 * Maps a ConstraintLayout tree, inflated by the caller, onto eight typed fields: a
 * ShapeableImageView, its FrameLayout container, a MyLottieView, a plain View, a CmShadowLayout
 * and three TextViews. bind fetches each child by id in declaration order and hands them to the
 * constructor, with the root cast to ConstraintLayout. Any absent child aborts the lookups, and
 * the NullPointerException it throws names the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.bramenia.android.leo.cm.R;

public final class DailyCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final FrameLayout ivBackgroundContainer;

  @NonNull
  public final MyLottieView ivBackgroundLottie;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivDailyForeground;

  @NonNull
  public final CmShadowLayout slContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvSubscript;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field order, and bind supplies them in that same order. Adding a view means
   * changing the fields, this signature and the call in bind together.
   */
  public DailyCardBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView ivBackground, @NonNull FrameLayout ivBackgroundContainer,
      @NonNull MyLottieView ivBackgroundLottie, @NonNull View ivDailyForeground,
      @NonNull CmShadowLayout slContent, @NonNull TextView tvSubTitle,
      @NonNull TextView tvSubscript, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBackground = ivBackground;
    this.ivBackgroundContainer = ivBackgroundContainer;
    this.ivBackgroundLottie = ivBackgroundLottie;
    this.ivDailyForeground = ivDailyForeground;
    this.slContent = slContent;
    this.tvSubTitle = tvSubTitle;
    this.tvSubscript = tvSubscript;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DailyCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // ivBackground, ivBackgroundContainer and ivBackgroundLottie are looked up separately, so each
    // must carry its own id in the layout even if one is nested inside another.
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_background_container;
      FrameLayout ivBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.iv_background_lottie;
      MyLottieView ivBackgroundLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundLottie == null) {
        break missingId;
      }

      // The id spelling iv_daily_forground differs from the field name ivDailyForeground. A layout
      // edit must keep this spelling or this lookup fails.
      id = R.id.iv_daily_forground;
      View ivDailyForeground = ViewBindings.findChildViewById(rootView, id);
      if (ivDailyForeground == null) {
        break missingId;
      }

      id = R.id.sl_content;
      CmShadowLayout slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscript;
      TextView tvSubscript = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscript == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DailyCardBinding((ConstraintLayout) rootView, ivBackground, ivBackgroundContainer,
          ivBackgroundLottie, ivDailyForeground, slContent, tvSubTitle, tvSubscript, tvTitle);
    }
    // getResourceName turns the stored id into its full package:type/entry name, so a missing
    // tv_title shows up as a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
