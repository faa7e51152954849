/*
 * Inflates or wraps a feedback item layout with a yes and a no image button, holding both as typed
 * fields. inflate hands the new view to bind. bind finds btn_yes, then btn_no, under the
 * FrameLayout root and throws NullPointerException naming the first one absent.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/imgsearch_item_oral_feedback.xml: the views its callers look up.
 */
public final class ImgsearchItemOralFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnYes;

  @NonNull
  public final ImageView btnNo;

  private ImgsearchItemOralFeedbackBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnYes, @NonNull ImageView btnNo) {
    this.rootView = rootView;
    this.btnYes = btnYes;
    this.btnNo = btnNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgsearchItemOralFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item root has no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgsearchItemOralFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item root even when a parent
    // is given; attachToParent is honoured by the addView that follows.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.imgsearch_item_oral_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgsearchItemOralFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.btn_yes;
      ImageView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.btn_no;
      ImageView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw.
      return new ImgsearchItemOralFeedbackBinding((FrameLayout) rootView, btnYes, btnNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
