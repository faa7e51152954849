/*
 * Binds a RelativeLayout root with two image views, a text view, a RecyclerView and a
 * status_bar_replacer view, working on a root that is already inflated. bind looks up these five
 * children by id in order and takes the root itself as rootLayout. It constructs the object only
 * when every lookup has returned a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class MessageListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final TextView msgPoints;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the root itself, so rootLayout and rootView are the same object for every binding
   * that bind creates.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View statusBarReplacer;

  public MessageListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMsg,
      @NonNull ImageView ivSettings, @NonNull TextView msgPoints, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootLayout, @NonNull View statusBarReplacer) {
    this.rootView = rootView;
    this.ivMsg = ivMsg;
    this.ivSettings = ivSettings;
    this.msgPoints = msgPoints;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.statusBarReplacer = statusBarReplacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageListBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // If iv_msg and iv_settings are found but msg_points is missing, id is R.id.msg_points at the
    // break and the exception names it.
    missingId: {
      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.msg_points;
      TextView msgPoints = ViewBindings.findChildViewById(rootView, id);
      if (msgPoints == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never be missing. A root that is not a
      // RelativeLayout throws a ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      // All five looked-up views are non-null at this point.
      return new MessageListBinding((RelativeLayout) rootView, ivMsg, ivSettings, msgPoints,
          recyclerView, rootLayout, statusBarReplacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
