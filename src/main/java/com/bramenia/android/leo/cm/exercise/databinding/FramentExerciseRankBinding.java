/*
 * Holds typed references to the exercise rank screen: thirteen child views, one nested binding and
 * the FrameLayout root, so callers read fields instead of searching the tree. Both inflate
 * overloads build the view tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind looks up each required id in a fixed order and stops at the first one
 * that is absent. The rank_item child is wrapped in its own KeypointRankItemBinding. All fields
 * are final and set once in the private constructor, so a binding never changes after bind
 * returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding2.KeypointRankItemBinding;
import com.bramenia.android.vgo.stateview.VgoDataStateView;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

/**
 * View binding for layout/frament_exercise_rank.xml: the views its callers look up.
 */
public final class FramentExerciseRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout floating;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CmShadowTextView tvStartExercise;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final View rankLeaderboardRules;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final FrameLayout speedContainer;

  @NonNull
  public final View animateMask;

  @NonNull
  public final TextView tvTime;

  /**
   * This and contentStateView share the VgoDataStateView type and differ only by their ids,
   * state_view and content_state_view, so callers must choose the field by name.
   */
  @NonNull
  public final VgoDataStateView stateView;

  @NonNull
  public final VgoDataStateView contentStateView;

  @NonNull
  public final TextView tvPersonalRecord;

  @NonNull
  public final TextView tvCurrentSpeed;

  /**
   * Holds a nested binding, not a view; the view found under rank_item is reached through
   * rankItem.getRoot().
   */
  @NonNull
  public final KeypointRankItemBinding rankItem;

  private FramentExerciseRankBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout floating, @NonNull RecyclerView recyclerView, @NonNull CmShadowTextView tvStartExercise, @NonNull ImageView ivRule, @NonNull View rankLeaderboardRules, @NonNull FrameLayout headerContainer, @NonNull FrameLayout speedContainer, @NonNull View animateMask, @NonNull TextView tvTime, @NonNull VgoDataStateView stateView, @NonNull VgoDataStateView contentStateView, @NonNull TextView tvPersonalRecord, @NonNull TextView tvCurrentSpeed, @NonNull KeypointRankItemBinding rankItem) {
    this.rootView = rootView;
    this.floating = floating;
    this.recyclerView = recyclerView;
    this.tvStartExercise = tvStartExercise;
    this.ivRule = ivRule;
    this.rankLeaderboardRules = rankLeaderboardRules;
    this.headerContainer = headerContainer;
    this.speedContainer = speedContainer;
    this.animateMask = animateMask;
    this.tvTime = tvTime;
    this.stateView = stateView;
    this.contentStateView = contentStateView;
    this.tvPersonalRecord = tvPersonalRecord;
    this.tvCurrentSpeed = tvCurrentSpeed;
    this.rankItem = rankItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramentExerciseRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater create the root's layout parameters for that container even
   * when attachToParent is false; when attachToParent is true, parent must be non-null because it
   * is dereferenced directly.
   */
  @NonNull
  public static FramentExerciseRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done through addView instead.
    // This way the returned root is the inflated layout's own FrameLayout rather than parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.frament_exercise_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so on any break out of the labelled block it still names
   * the view that was not found. rootView must be this layout's FrameLayout root, or the cast at
   * the constructor call throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static FramentExerciseRankBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block used as a single failure exit: every null check breaks here, skips the
    // return, and falls through to the exception below.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.floating;
      FrameLayout floating = ViewBindings.findChildViewById(rootView, id);
      if (floating == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_start_exercise;
      CmShadowTextView tvStartExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvStartExercise == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_rule;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_leaderboard_rules;
      View rankLeaderboardRules = ViewBindings.findChildViewById(rootView, id);
      if (rankLeaderboardRules == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.speed_container;
      FrameLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.animate_mask;
      View animateMask = ViewBindings.findChildViewById(rootView, id);
      if (animateMask == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.state_view;
      VgoDataStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.content_state_view;
      VgoDataStateView contentStateView = ViewBindings.findChildViewById(rootView, id);
      if (contentStateView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_personal_record;
      TextView tvPersonalRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalRecord == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_current_speed;
      TextView tvCurrentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSpeed == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_item;
      View rankItemView = ViewBindings.findChildViewById(rootView, id);
      if (rankItemView == null) {
        break missingId;
      }
      // The nested bind runs only after every id of this layout was found, and anything it throws
      // passes straight out of this method without going through the labelled exit.
      KeypointRankItemBinding rankItem = KeypointRankItemBinding.bind(rankItemView);

      return new FramentExerciseRankBinding((FrameLayout) rootView, floating, recyclerView, tvStartExercise, ivRule, rankLeaderboardRules, headerContainer, speedContainer, animateMask, tvTime, stateView, contentStateView, tvPersonalRecord, tvCurrentSpeed, rankItem);
    }
    // Example: if floating and recycler_view exist but tv_start_exercise does not, id still holds
    // R.id.tv_start_exercise and the message ends with that entry's full resource name. This local
    // named missingId does not clash with the label, because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
