/*
 * Gives typed access to the five views under a LinearLayout root, for a tree the caller has
 * already inflated. bind looks up each child by ID in a fixed order and stops at the first missing
 * one, throwing a NullPointerException that names it. A binding is built only once all five are
 * found and cast to their declared classes.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

public final class RankItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CmShadowLayout clRank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final CmShadowTextView tvStartChallenge;

  @NonNull
  public final CmShadowTextView tvStartExercise;

  public RankItemBinding(@NonNull LinearLayout rootView, @NonNull CmShadowLayout clRank,
      @NonNull TextView tvName, @NonNull TextView tvRank,
      @NonNull CmShadowTextView tvStartChallenge, @NonNull CmShadowTextView tvStartExercise) {
    this.rootView = rootView;
    this.clRank = clRank;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvStartChallenge = tvStartChallenge;
    this.tvStartExercise = tvStartExercise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.cl_rank;
      // The class is CmShadowLayout; a view with this ID of any other class causes
      // ClassCastException.
      CmShadowLayout clRank = (CmShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_rank;
      TextView tvRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = ViewIds.tv_start_challenge;
      // The two CmShadowTextView lookups run last, so if they are absent alongside an earlier
      // view, the earlier one is what gets reported.
      CmShadowTextView tvStartChallenge = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartChallenge == null) {
        break missingId;
      }

      id = ViewIds.tv_start_exercise;
      CmShadowTextView tvStartExercise = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartExercise == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs after every child lookup, so a wrong root type surfaces
      // only once all IDs are present.
      return new RankItemBinding((LinearLayout) rootView, clRank, tvName, tvRank, tvStartChallenge,
          tvStartExercise);
    }
    // Example: if tv_rank is absent but cl_rank and tv_name exist, id equals ViewIds.tv_rank and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
