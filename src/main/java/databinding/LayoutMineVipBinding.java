/*
 * Collects the five views of the mine VIP layout behind one object whose root is a FrameLayout: a
 * shaped background image, two TextViews, an ImageView and a plain View. inflate always builds the
 * view tree first, and bind then checks every id in declaration order. bind throws a
 * NullPointerException naming the first id it cannot find, so callers can use every public field
 * without null checks.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for layout/layout_mine_vip.xml: the views its callers look up.
 */
public final class LayoutMineVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView bgMeVip;

  @NonNull
  public final TextView tvVipTip;

  @NonNull
  public final ImageView ivVipHint;

  @NonNull
  public final TextView tvVipHint;

  /**
   * Held as a plain View, so any widget class may carry this id in the XML without changing this
   * type.
   */
  @NonNull
  public final View btVipTry;

  private LayoutMineVipBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView bgMeVip, @NonNull TextView tvVipTip, @NonNull ImageView ivVipHint, @NonNull TextView tvVipHint, @NonNull View btVipTry) {
    this.rootView = rootView;
    this.bgMeVip = bgMeVip;
    this.tvVipTip = tvVipTip;
    this.ivVipHint = ivVipHint;
    this.tvVipHint = tvVipHint;
    this.btVipTry = btVipTry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching through the inflater would make it return the parent instead of the new view. The
    // flag therefore stays false and addView does the attaching, which keeps root as the layout's
    // own top view for bind.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_mine_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.bg_me_vip;
      ShapeableImageView bgMeVip = ViewBindings.findChildViewById(rootView, id);
      if (bgMeVip == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_vip_tip;
      TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_vip_hint;
      ImageView ivVipHint = ViewBindings.findChildViewById(rootView, id);
      if (ivVipHint == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_vip_hint;
      TextView tvVipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVipHint == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.bt_vip_try;
      View btVipTry = ViewBindings.findChildViewById(rootView, id);
      if (btVipTry == null) {
        break missingId;
      }

      return new LayoutMineVipBinding((FrameLayout) rootView, bgMeVip, tvVipTip, ivVipHint, tvVipHint, btVipTry);
    }
    // The message ends with the name in the form package:id/entry. If the id is unknown to these
    // resources, getResourceName throws Resources.NotFoundException before the
    // NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
