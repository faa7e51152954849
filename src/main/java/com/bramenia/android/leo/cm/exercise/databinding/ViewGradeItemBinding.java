/*
 * Gives typed access to the view tree of view_grade_item: a FrameLayout root with one required
 * CmShadowTextView child, shadow_text2. Both inflate overloads funnel into bind, and callers who
 * already hold an inflated root call bind directly. Either way, an instance exists only if the
 * child is found.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

/**
 * View binding for layout/view_grade_item.xml: the views its callers look up.
 */
public final class ViewGradeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CmShadowTextView shadowText2;

  private ViewGradeItemBinding(@NonNull FrameLayout rootView, @NonNull CmShadowTextView shadowText2) {
    this.rootView = rootView;
    this.shadowText2 = shadowText2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.view_grade_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGradeItemBinding bind(@NonNull View rootView) {
    int id;
    // If shadow_text2 is absent, the break skips the return, and id, still holding that lookup,
    // names the view in the thrown message.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.shadow_text2;
      CmShadowTextView shadowText2 = ViewBindings.findChildViewById(rootView, id);
      if (shadowText2 == null) {
        break missingId;
      }

      return new ViewGradeItemBinding((FrameLayout) rootView, shadowText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
