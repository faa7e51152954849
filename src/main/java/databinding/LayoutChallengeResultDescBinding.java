/*
 * Binds the challenge-result description block under a FrameLayout root: two LinearLayout rows for
 * correct answers and time spent, two FrameLayout score containers, and four TextViews for the
 * basic score, speed score, correct count and time. bind looks up the eight ids in declaration
 * order and stops at the first that is absent, reporting it by name. Otherwise it returns a holder
 * with every field set. Both inflate overloads finish in bind, so the same checks apply however
 * the view is created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_challenge_result_desc.xml: the views its callers look up.
 */
public final class LayoutChallengeResultDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAnswerCorrect;

  @NonNull
  public final LinearLayout llTimeSpent;

  @NonNull
  public final FrameLayout basicScoresLayout;

  @NonNull
  public final FrameLayout speedScoresLayout;

  @NonNull
  public final TextView tvBasicScores;

  @NonNull
  public final TextView tvSpeedScores;

  @NonNull
  public final TextView tvAnswerCorrect;

  @NonNull
  public final TextView tvTimeSpent;

  private LayoutChallengeResultDescBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAnswerCorrect, @NonNull LinearLayout llTimeSpent, @NonNull FrameLayout basicScoresLayout, @NonNull FrameLayout speedScoresLayout, @NonNull TextView tvBasicScores, @NonNull TextView tvSpeedScores, @NonNull TextView tvAnswerCorrect, @NonNull TextView tvTimeSpent) {
    this.rootView = rootView;
    this.llAnswerCorrect = llAnswerCorrect;
    this.llTimeSpent = llTimeSpent;
    this.basicScoresLayout = basicScoresLayout;
    this.speedScoresLayout = speedScoresLayout;
    this.tvBasicScores = tvBasicScores;
    this.tvSpeedScores = tvSpeedScores;
    this.tvAnswerCorrect = tvAnswerCorrect;
    this.tvTimeSpent = tvTimeSpent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeResultDescBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root stands alone and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeResultDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here. Attachment happens below when asked, and the
    // parent must then be non-null.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_challenge_result_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeResultDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order decides only which id is reported: the two rows are checked first, so if both
      // ll_answer_correct and tv_answer_correct are missing, the message names ll_answer_correct.
      id = com.bramenia.android.leo.cm.R.id.ll_answer_correct;
      LinearLayout llAnswerCorrect = ViewBindings.findChildViewById(rootView, id);
      if (llAnswerCorrect == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.ll_time_spent;
      LinearLayout llTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSpent == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.basic_scores_layout;
      FrameLayout basicScoresLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicScoresLayout == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.speed_scores_layout;
      FrameLayout speedScoresLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedScoresLayout == null) {
        break missingId;
      }

      // The four TextViews are checked last. Each lookup also casts to TextView, so a view of
      // another class under one of these ids throws ClassCastException rather than breaking out.
      id = com.bramenia.android.leo.cm.R.id.tv_basic_scores;
      TextView tvBasicScores = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicScores == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_speed_scores;
      TextView tvSpeedScores = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedScores == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_answer_correct;
      TextView tvAnswerCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCorrect == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_time_spent;
      TextView tvTimeSpent = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpent == null) {
        break missingId;
      }

      // Arguments match field order. The root cast follows all eight lookups and throws
      // ClassCastException if the root is not a FrameLayout.
      return new LayoutChallengeResultDescBinding((FrameLayout) rootView, llAnswerCorrect, llTimeSpent, basicScoresLayout, speedScoresLayout, tvBasicScores, tvSpeedScores, tvAnswerCorrect, tvTimeSpent);
    }
    // The name comes from the id kept by the failed lookup, for example tv_time_spent when it
    // alone is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
