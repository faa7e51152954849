/*
 * Inflates the activity_exercise_rank layout, whose root must be a RelativeLayout, and exposes
 * four of its child views as final fields. Both inflate overloads end in bind, which checks
 * fragment_container, iv_back, status_bar_replacer and tv_settings in that order. It throws on the
 * first of them that is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ExerciseRankBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final TextView settingsText;

  public ExerciseRankBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView backIcon,
      @NonNull View statusBarReplacer, @NonNull TextView settingsText) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.backIcon = backIcon;
    this.statusBarReplacer = statusBarReplacer;
    this.settingsText = settingsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to resolve the root's layout parameters
   * against, and the view is not added anywhere.
   */
  @NonNull
  public static ExerciseRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout root itself and not the
    // parent that an attaching inflate would return. When attachToParent is true, the parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(LayoutRes2.activity_exercise_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each lookup, so the exception names the view that was not found; later IDs are
   * not checked once one fails.
   */
  @NonNull
  public static ExerciseRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = ViewIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = ViewIds.tv_settings;
      TextView settingsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ExerciseRankBinding((RelativeLayout) rootView, fragmentContainer, backIcon,
          statusBarReplacer, settingsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
