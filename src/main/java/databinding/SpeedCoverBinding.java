/*
 * Exposes the panel LinearLayout and the speed10 TextView of the speed cover layout. Either
 * inflate overload builds the tree and calls bind. bind looks up panel, then speed10, and throws a
 * NullPointerException naming the first one missing, so both fields are non-null in any returned
 * binding.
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
 * View binding for layout/layout_speed_cover.xml: the views its callers look up.
 */
public final class SpeedCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout panel;

  /**
   * Bound from the id named speed10. A view with that id but another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView speed10;

  private SpeedCoverBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout panel, @NonNull TextView speed10) {
    this.rootView = rootView;
    this.panel = panel;
    this.speed10 = speed10;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeedCoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeedCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_speed_cover, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. Otherwise this call throws a
      // NullPointerException after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeedCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.speed10;
      TextView speed10 = ViewBindings.findChildViewById(rootView, id);
      if (speed10 == null) {
        break missingId;
      }

      return new SpeedCoverBinding((FrameLayout) rootView, panel, speed10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. If panel is absent, speed10 is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
