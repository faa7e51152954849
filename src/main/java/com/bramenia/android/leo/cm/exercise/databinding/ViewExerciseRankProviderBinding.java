/*
 * Binds one exercise rank entry under a FrameLayout root: a content FrameLayout, a foreground
 * view, rank text and icon, an AvatarView, and name and speed text views. bind resolves these
 * seven ids in order and returns a binding only if every one exists; otherwise it throws for the
 * first missing id. inflate creates the tree and, if asked, adds it to the parent before binding.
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
import com.bramenia.android.leo.cm.common.widget.user.AvatarView;

/**
 * View binding for layout/view_exercise_rank_provider.xml: the views its callers look up.
 */
public final class ViewExerciseRankProviderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View foreground;

  /**
   * rank and rankIcon are separate required views present in every binding, so choosing which of
   * them to show falls to the caller.
   */
  @NonNull
  public final TextView rank;

  @NonNull
  public final ImageView rankIcon;

  /**
   * findChildViewById returns its result typed by inference. A view of another type under the
   * avatar id would therefore fail with ClassCastException at this assignment in bind.
   */
  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView speed;

  private ViewExerciseRankProviderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull View foreground, @NonNull TextView rank, @NonNull ImageView rankIcon, @NonNull AvatarView avatar, @NonNull TextView name, @NonNull TextView speed) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.foreground = foreground;
    this.rank = rank;
    this.rankIcon = rankIcon;
    this.avatar = avatar;
    this.name = name;
    this.speed = speed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExerciseRankProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is still passed to inflate so that the root's layout parameters are
   * created for that container; attaching waits for addView.
   */
  @NonNull
  public static ViewExerciseRankProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.view_exercise_rank_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExerciseRankProviderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.foreground;
      View foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned non-null views, which matches the
      // @NonNull on each field.
      return new ViewExerciseRankProviderBinding((FrameLayout) rootView, contentLayout, foreground, rank, rankIcon, avatar, name, speed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
