/*
 * Gives typed access to the cover layout's root frame and its three child views, each found once
 * when the binding is made. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up every required id and stops with an error if one is absent, so a binding
 * never holds a null view. Callers keep the returned object and reach the views through its fields
 * instead of looking up ids again.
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
 * View binding for layout/layout_try_cover.xml: the views its callers look up.
 */
public final class TryCoverBinding implements ViewBinding {
  /**
   * The inflated layout's own root, returned by getRoot; the other fields are its descendants.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout watchTrialContainer;

  @NonNull
  public final View bottomPlaceholder;

  @NonNull
  public final TextView tvTry;

  private TryCoverBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout watchTrialContainer, @NonNull View bottomPlaceholder, @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.watchTrialContainer = watchTrialContainer;
    this.bottomPlaceholder = bottomPlaceholder;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params to the inflater, and attaching is done
   * here afterwards. So attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static TryCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_try_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a FrameLayout, since it is cast to one. The three ids are searched for
   * among its descendants.
   */
  @NonNull
  public static TryCoverBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, so
    // the error below names the first absent one, e.g. a resource name ending in "id/tv_try".
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.watch_trial_container;
      FrameLayout watchTrialContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchTrialContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.bottom_placeholder;
      View bottomPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlaceholder == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_try;
      TextView tvTry = ViewBindings.findChildViewById(rootView, id);
      if (tvTry == null) {
        break missingId;
      }

      return new TryCoverBinding((FrameLayout) rootView, watchTrialContainer, bottomPlaceholder, tvTry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
