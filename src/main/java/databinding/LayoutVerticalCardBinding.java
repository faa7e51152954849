/*
 * Wraps the vertical card layout and exposes its LinearLayout unit list plus a title TextView and
 * an icon ImageView. Both inflate overloads funnel into bind. bind resolves ll_unit_list,
 * type_title and type_icon in that order and builds the binding only when all three exist;
 * otherwise it throws before any object is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_vertical_card.xml: the views its callers look up.
 */
public final class LayoutVerticalCardBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout. getRoot returns it with that narrower type in place of
   * the View that ViewBinding declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llUnitList;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final ImageView typeIcon;

  private LayoutVerticalCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llUnitList, @NonNull TextView typeTitle, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.llUnitList = llUnitList;
    this.typeTitle = typeTitle;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_vertical_card, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent is acceptable exactly when the
      // caller does not ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.ll_unit_list;
      LinearLayout llUnitList = ViewBindings.findChildViewById(rootView, id);
      if (llUnitList == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      return new LayoutVerticalCardBinding((FrameLayout) rootView, llUnitList, typeTitle, typeIcon);
    }
    // Example: if ll_unit_list and type_title are found but type_icon is not, id equals
    // R.id.type_icon when the block is left, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
