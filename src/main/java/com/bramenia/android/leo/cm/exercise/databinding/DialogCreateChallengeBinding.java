/*
 * Binds the dialog_create_challenge layout and exposes twelve views from its FrameLayout root: a
 * background view, a rank-setting container with two rank images and their two backgrounds,
 * several icons and text views, and an FbFlowLayout. inflate produces the tree and defers to bind,
 * which resolves every id in declaration order and builds the binding only when all twelve are
 * present. The fields keep referring to that one inflated tree for as long as a caller holds the
 * binding.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.vallenix.android.solarcommonlegacy.ui.container.FbFlowLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/dialog_create_challenge.xml: the views its callers look up.
 */
public final class DialogCreateChallengeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it without a cast; the same
   * holds for top5RankBackground and allRankBackground.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final FrameLayout rankSettingContainer;

  @NonNull
  public final ImageView ivAllRank;

  @NonNull
  public final ImageView ivTop5Rank;

  @NonNull
  public final View top5RankBackground;

  @NonNull
  public final View allRankBackground;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView tvSample;

  @NonNull
  public final FbFlowLayout flowLayout;

  @NonNull
  public final ImageView doubtIcon;

  @NonNull
  public final TextView timeText;

  private DialogCreateChallengeBinding(@NonNull FrameLayout rootView, @NonNull View bg, @NonNull FrameLayout rankSettingContainer, @NonNull ImageView ivAllRank, @NonNull ImageView ivTop5Rank, @NonNull View top5RankBackground, @NonNull View allRankBackground, @NonNull ImageView editIcon, @NonNull TextView createButton, @NonNull TextView tvSample, @NonNull FbFlowLayout flowLayout, @NonNull ImageView doubtIcon, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.bg = bg;
    this.rankSettingContainer = rankSettingContainer;
    this.ivAllRank = ivAllRank;
    this.ivTop5Rank = ivTop5Rank;
    this.top5RankBackground = top5RankBackground;
    this.allRankBackground = allRankBackground;
    this.editIcon = editIcon;
    this.createButton = createButton;
    this.tvSample = tvSample;
    this.flowLayout = flowLayout;
    this.doubtIcon = doubtIcon;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams; they
    // come from whatever container the caller later adds the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the dialog's own root instead of parent, which
    // is the view bind needs; attaching is done separately, and only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_create_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateChallengeBinding bind(@NonNull View rootView) {
    int id;
    // Every check breaks to the same place, and id always holds the last id tried. If flow_layout
    // is missing, the first nine lookups succeed, id is left as flow_layout, doubt_icon and
    // time_text are never searched, and only that first missing id is reported even if later ones
    // are absent too.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_setting_container;
      FrameLayout rankSettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankSettingContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_all_rank;
      ImageView ivAllRank = ViewBindings.findChildViewById(rootView, id);
      if (ivAllRank == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_top5_rank;
      ImageView ivTop5Rank = ViewBindings.findChildViewById(rootView, id);
      if (ivTop5Rank == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.top5_rank_background;
      View top5RankBackground = ViewBindings.findChildViewById(rootView, id);
      if (top5RankBackground == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.all_rank_background;
      View allRankBackground = ViewBindings.findChildViewById(rootView, id);
      if (allRankBackground == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.create_button;
      TextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_sample;
      TextView tvSample = ViewBindings.findChildViewById(rootView, id);
      if (tvSample == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.flow_layout;
      FbFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.doubt_icon;
      ImageView doubtIcon = ViewBindings.findChildViewById(rootView, id);
      if (doubtIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a FrameLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new DialogCreateChallengeBinding((FrameLayout) rootView, bg, rankSettingContainer, ivAllRank, ivTop5Rank, top5RankBackground, allRankBackground, editIcon, createButton, tvSample, flowLayout, doubtIcon, timeText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
