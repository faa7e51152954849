/*
 * Binds the member-start fragment layout under a FrameLayout root: a bottom FrameLayout, a count
 * LinearLayout, a participant TextView, a start ImageView, a RecyclerView, and an included card
 * exposed as an ExerciseInfoBinding rather than a raw view. bind resolves the ids in order and
 * hands the card's view to ExerciseInfoBinding.bind. It builds the holder only after every id is
 * found, and the first missing id ends the lookups with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/fragment_member_start.xml: the views its callers look up.
 */
public final class FragmentMemberStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final app.ui.binding2.ExerciseInfoBinding llChallengeCard;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView participantText;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMemberStartBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBottom, @NonNull app.ui.binding2.ExerciseInfoBinding llChallengeCard, @NonNull LinearLayout llCount, @NonNull TextView participantText, @NonNull ImageView startButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.llChallengeCard = llChallengeCard;
    this.llCount = llCount;
    this.participantText = participantText;
    this.startButton = startButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemberStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params to the inflated root. Attaching is left to the check
    // below, which needs a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_member_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemberStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.ll_challenge_card;
      // The card is fetched as a plain View because only its own binding needs its concrete type,
      // and a missing card breaks out before that binding is built.
      View llChallengeCardView = ViewBindings.findChildViewById(rootView, id);
      if (llChallengeCardView == null) {
        break missingId;
      }
      // The card is the included exercise_info layout, bound through its own binding.
      app.ui.binding2.ExerciseInfoBinding llChallengeCard = app.ui.binding2.ExerciseInfoBinding.bind(llChallengeCardView);

      // Lookups resume only after ExerciseInfoBinding.bind returns. Any exception it throws
      // propagates from there, and the remaining ids here are never checked.
      id = com.bramenia.android.leo.cm.R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.participant_text;
      TextView participantText = ViewBindings.findChildViewById(rootView, id);
      if (participantText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.start_button;
      ImageView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only here, after all children and the nested card binding exist, and a
      // root that is not a FrameLayout throws ClassCastException.
      return new FragmentMemberStartBinding((FrameLayout) rootView, flBottom, llChallengeCard, llCount, participantText, startButton, recyclerView);
    }
    // If start_button is absent, for example, id still holds start_button's id, recycler_view is
    // never looked up, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
