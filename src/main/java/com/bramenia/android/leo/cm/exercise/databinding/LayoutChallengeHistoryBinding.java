/*
 * Gives typed access to the seven child views of one challenge history entry: an image, five text
 * views and a FrameLayout named shadowLayout. bind resolves them in field order, from ivDesc to
 * shadowLayout, and stops at the first id it cannot find; both inflate overloads end in bind. The
 * root must be a FrameLayout, because bind casts it before calling the private constructor.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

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

/**
 * View binding for layout/layout_challenge_history.xml: the views its callers look up.
 */
public final class LayoutChallengeHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDesc;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView creator;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final FrameLayout shadowLayout;

  private LayoutChallengeHistoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDesc, @NonNull TextView tvOfficial, @NonNull TextView title, @NonNull TextView creator, @NonNull TextView tvTime, @NonNull TextView tvRank, @NonNull FrameLayout shadowLayout) {
    this.rootView = rootView;
    this.ivDesc = ivDesc;
    this.tvOfficial = tvOfficial;
    this.title = title;
    this.creator = creator;
    this.tvTime = tvTime;
    this.tvRank = tvRank;
    this.shadowLayout = shadowLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since it is dereferenced without a check. With
   * false, parent may be null or may serve only to create the root's layout parameters.
   */
  @NonNull
  public static LayoutChallengeHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_challenge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block, so the code after it runs only on
    // failure and sees id set to the id just tried.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.iv_desc;
      ImageView ivDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivDesc == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_official;
      TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.creator;
      TextView creator = ViewBindings.findChildViewById(rootView, id);
      if (creator == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.shadow_layout;
      FrameLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      // Example: a tree without tv_rank passes the first five checks, breaks at tv_rank, and never
      // reaches this constructor.
      return new LayoutChallengeHistoryBinding((FrameLayout) rootView, ivDesc, tvOfficial, title, creator, tvTime, tvRank, shadowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
