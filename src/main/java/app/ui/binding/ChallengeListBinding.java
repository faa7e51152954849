/*
 * Gives typed access to a RecyclerView and two TextViews under a ConstraintLayout root that was
 * inflated elsewhere. bind looks them up by id in the order recycler_view, tv_all, tv_challenge.
 * It builds the binding only when all three are present; otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class ChallengeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvChallenge;

  public ChallengeListBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAll,
      @NonNull TextView tvChallenge) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvChallenge = tvChallenge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChallengeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // If both tv_all and tv_challenge are missing, only tv_all is reported, because the block
    // exits at the first null lookup.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_challenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      // The view passed to bind becomes the root field directly, cast to ConstraintLayout, so it
      // must be that layout's root view.
      return new ChallengeListBinding((ConstraintLayout) rootView, recyclerView, tvAll,
          tvChallenge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
