/*
 * Holds typed views for a challenge report layout rooted at a ConstraintLayout: two buttons, a
 * RecyclerView, a NestedScrollView, a state view, a top background view and title, practiced and
 * star texts with their hints. Only bind is offered, so the caller inflates the layout elsewhere
 * and passes its root. bind looks up eleven children by id and passes them, with the root, to the
 * constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.vgo.stateview.VgoStateView;

public final class ChallengeReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so this button is a container found by id, not a text or image view; a
   * view of another class under btn_more fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final FrameLayout btnMore;

  @NonNull
  public final CmShadowTextView btnStart;

  /**
   * Not a separate child: bind stores the root itself here, so contentLayout and rootView are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rlContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final VgoStateView stateView;

  /**
   * Plain View, so a widget of any class under top_bg is accepted.
   */
  @NonNull
  public final View topBg;

  @NonNull
  public final TextView tvPracticed;

  @NonNull
  public final TextView tvPracticedHint;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStarHint;

  @NonNull
  public final TextView tvTitle;

  public ChallengeReportBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnMore,
      @NonNull CmShadowTextView btnStart, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView rlContent, @NonNull NestedScrollView scrollView,
      @NonNull VgoStateView stateView, @NonNull View topBg, @NonNull TextView tvPracticed,
      @NonNull TextView tvPracticedHint, @NonNull TextView tvStar, @NonNull TextView tvStarHint,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnStart = btnStart;
    this.contentLayout = contentLayout;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
    this.stateView = stateView;
    this.topBg = topBg;
    this.tvPracticed = tvPracticed;
    this.tvPracticedHint = tvPracticedHint;
    this.tvStar = tvStar;
    this.tvStarHint = tvStarHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups follow the order of the fields, with contentLayout taken from the root between
   * btn_start and rl_content; a missing btn_more is reported before anything else is checked.
   */
  @NonNull
  public static ChallengeReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = ViewIds.btn_more;
      FrameLayout btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = ViewIds.btn_start;
      CmShadowTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only after
      // btn_more and btn_start were found; if either is absent, the missing-view error is thrown
      // instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.rl_content;
      RecyclerView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ViewIds.top_bg;
      View topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = ViewIds.tv_practiced;
      TextView tvPracticed = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticed == null) {
        break missingId;
      }

      id = ViewIds.tv_practiced_hint;
      TextView tvPracticedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPracticedHint == null) {
        break missingId;
      }

      id = ViewIds.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = ViewIds.tv_star_hint;
      TextView tvStarHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStarHint == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same reference already held in
      // contentLayout.
      return new ChallengeReportBinding((ConstraintLayout) rootView, btnMore, btnStart,
          contentLayout, rlContent, scrollView, stateView, topBg, tvPracticed, tvPracticedHint,
          tvStar, tvStarHint, tvTitle);
    }
    // getResourceName turns the integer id of the failed lookup into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
