/*
 * Binds a ConstraintLayout screen with a BottomCheckConfirmView, a MyLottieView, label and source
 * filter rows that each have a text and an arrow, two tip layouts, a RecyclerView and a
 * VgoStateView. bind performs twelve lookups in a fixed order, stops at the first absent one and
 * throws a NullPointerException that names it. Two of the found views are handed to
 * FreeTipBinding.bind and VipTipBinding.bind, so their inner views are resolved by those classes
 * rather than here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.bramenia.android.leo.cm.business.wrongbook.widget.BottomCheckConfirmView;
import com.bramenia.android.vgo.stateview.VgoStateView;

import wrongbook.WrongBookIds;

public final class WrongQuestionListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomCheckConfirmView bottomConfirm;

  /**
   * Named addWrongQuestionImage but bound from the image_add_wrong_question id, so search by the
   * id name when tracing it to the layout.
   */
  @NonNull
  public final MyLottieView addWrongQuestionImage;

  @NonNull
  public final ImageView labelFilterArrow;

  @NonNull
  public final LinearLayout labelFilterContainer;

  /**
   * Not a view but a nested binding built from the view under layout_free_tip; reach the tip's
   * children through this object.
   */
  @NonNull
  public final FreeTipBinding freeTip;

  /**
   * Nested binding built from the view under layout_vip_tip, like freeTip.
   */
  @NonNull
  public final VipTipBinding vipTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sourceFilterArrow;

  @NonNull
  public final LinearLayout sourceFilterContainer;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final TextView tvLabelFilter;

  @NonNull
  public final TextView tvSourceFilter;

  public WrongQuestionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomCheckConfirmView bottomConfirm, @NonNull MyLottieView addWrongQuestionImage,
      @NonNull ImageView labelFilterArrow, @NonNull LinearLayout labelFilterContainer,
      @NonNull FreeTipBinding freeTip, @NonNull VipTipBinding vipTip,
      @NonNull RecyclerView recyclerView, @NonNull ImageView sourceFilterArrow,
      @NonNull LinearLayout sourceFilterContainer, @NonNull VgoStateView stateView,
      @NonNull TextView tvLabelFilter, @NonNull TextView tvSourceFilter) {
    this.rootView = rootView;
    this.bottomConfirm = bottomConfirm;
    this.addWrongQuestionImage = addWrongQuestionImage;
    this.labelFilterArrow = labelFilterArrow;
    this.labelFilterContainer = labelFilterContainer;
    this.freeTip = freeTip;
    this.vipTip = vipTip;
    this.recyclerView = recyclerView;
    this.sourceFilterArrow = sourceFilterArrow;
    this.sourceFilterContainer = sourceFilterContainer;
    this.stateView = stateView;
    this.tvLabelFilter = tvLabelFilter;
    this.tvSourceFilter = tvSourceFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongQuestionListBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported. With both bottom_confirm and
      // state_view absent, the break happens here while id still holds bottom_confirm.
      id = WrongBookIds.bottom_confirm;
      BottomCheckConfirmView bottomConfirm = (BottomCheckConfirmView) ViewBindings.findChildViewById(rootView, id);
      if (bottomConfirm == null) {
        break missingId;
      }

      id = WrongBookIds.image_add_wrong_question;
      MyLottieView addWrongQuestionImage = (MyLottieView) ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionImage == null) {
        break missingId;
      }

      id = WrongBookIds.label_filter_arrow;
      ImageView labelFilterArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (labelFilterArrow == null) {
        break missingId;
      }

      id = WrongBookIds.label_filter_container;
      LinearLayout labelFilterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (labelFilterContainer == null) {
        break missingId;
      }

      // Only the tip's own root is checked here, and id stays layout_free_tip, so this method's
      // throw never names a view inside the tip.
      id = WrongBookIds.layout_free_tip;
      View layoutFreeTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeTip == null) {
        break missingId;
      }
      // The found view goes to FreeTipBinding.bind, which resolves the tip's own children. This
      // method does not catch anything that call throws.
      FreeTipBinding freeTip = FreeTipBinding.bind(layoutFreeTip);

      id = WrongBookIds.layout_vip_tip;
      View layoutVipTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipTip == null) {
        break missingId;
      }
      VipTipBinding vipTip = VipTipBinding.bind(layoutVipTip);

      // Same recycler_view id that NoTouchListBinding casts to NoTouchRecyclerView; here any
      // RecyclerView passes the cast.
      id = WrongBookIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = WrongBookIds.source_filter_arrow;
      ImageView sourceFilterArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sourceFilterArrow == null) {
        break missingId;
      }

      id = WrongBookIds.source_filter_container;
      LinearLayout sourceFilterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sourceFilterContainer == null) {
        break missingId;
      }

      id = WrongBookIds.state_view;
      VgoStateView stateView = (VgoStateView) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = WrongBookIds.tv_label_filter;
      TextView tvLabelFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFilter == null) {
        break missingId;
      }

      id = WrongBookIds.tv_source_filter;
      TextView tvSourceFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceFilter == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeded.
      return new WrongQuestionListBinding((ConstraintLayout) rootView, bottomConfirm,
          addWrongQuestionImage, labelFilterArrow, labelFilterContainer, freeTip, vipTip,
          recyclerView, sourceFilterArrow, sourceFilterContainer, stateView, tvLabelFilter,
          tvSourceFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
