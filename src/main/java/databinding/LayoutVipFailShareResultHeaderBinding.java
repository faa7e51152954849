/*
 * Gives typed access to the nickname, avatar and bottom view of the VIP fail share result header
 * layout. inflate creates the tree and optionally attaches it before delegating to bind. bind
 * resolves tv_nickname, iv_avatar and header_bottom in turn and builds the instance only if none
 * is missing. The first two ids are the same constants the joined-person binding looks up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

/**
 * View binding for layout/layout_vip_fail_share_result_header.xml: the views its callers look up.
 */
public final class LayoutVipFailShareResultHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final AvatarView ivAvatar;

  /**
   * Typed as a plain View, so the XML may use any view class for header_bottom.
   */
  @NonNull
  public final View headerBottom;

  private LayoutVipFailShareResultHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNickname, @NonNull AvatarView ivAvatar, @NonNull View headerBottom) {
    this.rootView = rootView;
    this.tvNickname = tvNickname;
    this.ivAvatar = ivAvatar;
    this.headerBottom = headerBottom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipFailShareResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the caller decides later where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipFailShareResultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the return value the new root, not the parent. bind relies
    // on this because it casts what it receives to FrameLayout.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_vip_fail_share_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipFailShareResultHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.header_bottom;
      // The last required lookup. Only when all three are non-null does control reach the
      // constructor call below.
      View headerBottom = ViewBindings.findChildViewById(rootView, id);
      if (headerBottom == null) {
        break missingId;
      }

      return new LayoutVipFailShareResultHeaderBinding((FrameLayout) rootView, tvNickname, ivAvatar, headerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message names the missing entry, for example the
    // header_bottom id when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
