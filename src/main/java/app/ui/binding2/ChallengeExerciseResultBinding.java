/*
 * Gives typed access to the views of activity_challenge_exercise_result. The two inflate methods
 * create the tree from that layout and always finish in bind. bind fetches six required children
 * by ID and packages them with the ConstraintLayout root. Lookups run in a fixed order, and the
 * first one that returns null aborts with a NullPointerException carrying that ID's resource name.
 * A successfully built binding therefore holds only non-null, correctly cast views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.bramenia.android.vgo.stateview.VgoStateView;

public final class ChallengeExerciseResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VgoStateView stateView;

  /**
   * Kept as plain View because bind assigns the lookup result without any cast.
   */
  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final LeoTitleBar titleBar;

  @NonNull
  public final TextView tvNickname;

  public ChallengeExerciseResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull RecyclerView recyclerView,
      @NonNull VgoStateView stateView, @NonNull View statusBarReplacer,
      @NonNull LeoTitleBar titleBar, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.statusBarReplacer = statusBarReplacer;
    this.titleBar = titleBar;
    this.tvNickname = tvNickname;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeExerciseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent; the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeExerciseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater never attaches the root itself; the
    // attach is left to the branch below.
    View root = inflater.inflate(LayoutRes2.activity_challenge_exercise_result, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true and dereferences parent, so a null parent is not
      // allowed in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeExerciseResultBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it names the view that is absent.
    int id;
    missingId: {
      id = ViewIds.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      // Throws ClassCastException if a view with this ID exists but is not a RecyclerView.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoStateView stateView = (VgoStateView) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      // Lookups go iv_avatar, recycler_view, state_view, status_bar_replacer, title_bar,
      // tv_nickname. If several views are absent, only the first in this order is reported.
      id = ViewIds.title_bar;
      LeoTitleBar titleBar = (LeoTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root cast happens last, after all children are found, so a root that is not a
      // ConstraintLayout fails only once every ID is present.
      return new ChallengeExerciseResultBinding((ConstraintLayout) rootView, ivAvatar, recyclerView,
          stateView, statusBarReplacer, titleBar, tvNickname);
    }
    // Example: with title_bar missing, id equals ViewIds.title_bar here, and its resource name is
    // appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
