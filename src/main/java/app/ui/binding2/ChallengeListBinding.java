/*
 * Binds an already inflated challenge list layout, whose root must be a ConstraintLayout, to eight
 * named child views. bind looks each one up by id in a fixed order and throws on the first one
 * that is absent. The view under ll_challenge_card is not kept as a plain view: it is passed to
 * ExerciseInfoBinding.bind and that nested binding is stored instead. No inflate method is
 * offered, so callers must inflate the layout themselves before calling bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.google.android.material.appbar.AppBarLayout;

import app.res.ViewIds;

public final class ChallengeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CmShadowTextView btnStart;

  @NonNull
  public final CoordinatorLayout clRoot;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Holds the binding built from the ll_challenge_card view rather than that view itself, so the
   * card's inner views are reached through this field.
   */
  @NonNull
  public final ExerciseInfoBinding llChallengeCard;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvParticipant;

  /**
   * Takes the card as a finished ExerciseInfoBinding, so building one directly requires binding
   * the card first.
   */
  public ChallengeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CmShadowTextView btnStart,
      @NonNull CoordinatorLayout clRoot, @NonNull FrameLayout flBottom,
      @NonNull ExerciseInfoBinding llChallengeCard, @NonNull LinearLayout llCount,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvParticipant) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnStart = btnStart;
    this.clRoot = clRoot;
    this.flBottom = flBottom;
    this.llChallengeCard = llChallengeCard;
    this.llCount = llCount;
    this.recyclerView = recyclerView;
    this.tvParticipant = tvParticipant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id first, so after a break id holds the id of the view that was not
    // found, which the code after the block turns into the message.
    missingId: {
      id = ViewIds.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = ViewIds.btn_start;
      CmShadowTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = ViewIds.cl_root;
      CoordinatorLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = ViewIds.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = ViewIds.ll_challenge_card;
      // Looked up as a plain View because only ExerciseInfoBinding.bind needs it, and the null
      // check must come before that call.
      View llChallengeCard = ViewBindings.findChildViewById(rootView, id);
      if (llChallengeCard == null) {
        break missingId;
      }
      // Runs right after the card is found and before ll_count, recycler_view and tv_participant
      // are checked, so the nested binding is created even if a later lookup then fails.
      ExerciseInfoBinding binding_llChallengeCard = ExerciseInfoBinding.bind(llChallengeCard);

      id = ViewIds.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_participant;
      TextView tvParticipant = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipant == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ChallengeListBinding((ConstraintLayout) rootView, appbarLayout, btnStart, clRoot,
          flBottom, binding_llChallengeCard, llCount, recyclerView, tvParticipant);
    }
    // Converts the failing integer id into its resource name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
