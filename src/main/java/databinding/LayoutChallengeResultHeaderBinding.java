/*
 * Binds the challenge-result header layout, whose only looked-up child is the score TextView under
 * a FrameLayout root. Inflation goes through bind, which returns a holder if tv_score exists and
 * otherwise throws a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_challenge_result_header.xml: the views its callers look up.
 */
public final class LayoutChallengeResultHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvScore;

  private LayoutChallengeResultHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeResultHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params. addView below runs only on request, and it then needs a
    // non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_challenge_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeResultHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a FrameLayout fails with
      // ClassCastException instead.
      return new LayoutChallengeResultHeaderBinding((FrameLayout) rootView, tvScore);
    }
    // With a single lookup, id can only be tv_score here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
