/*
 * Gives typed access to the title bar's four views. With no inflate method, the bar's root view
 * comes from a layout that includes it, and bind is called on that root. bind looks up each id in
 * a fixed order and fails with a NullPointerException naming the first one missing. The public
 * constructor lets code that already holds the five views build the binding without any lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

/**
 * Binding for the home page's title bar, included in ListWithTitleBinding: the avatar, the coin
 * count, and the calendar and history icons.
 */
public final class TitleBarBinding implements ViewBinding {
  /**
   * Unlike the other bindings, rootView is public, so callers can read it directly as well as
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvCoin;

  /**
   * The constructor is public and does no checks, so a caller that builds the binding itself must
   * pass views that are not null.
   */
  public TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCalendar,
      @NonNull ImageView imgHistory, @NonNull AvatarView ivAvatar, @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.imgCalendar = imgCalendar;
    this.imgHistory = imgHistory;
    this.ivAvatar = ivAvatar;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first missing view; for example, if the avatar is absent, the
    // message names iv_avatar.
    missingId: {
      id = R.id.img_calendar;
      ImageView imgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgCalendar == null) {
        break missingId;
      }

      id = R.id.img_history;
      ImageView imgHistory = ViewBindings.findChildViewById(rootView, id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findChildViewById is generic, so a view of another type under iv_avatar fails with
      // ClassCastException here, not with the missing-id error.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // The cast requires the bar's root to be a RelativeLayout.
      return new TitleBarBinding((RelativeLayout) rootView, imgCalendar, imgHistory, ivAvatar,
          tvCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
