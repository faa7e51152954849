/*
 * Binds the views of LayoutRes2.activity_vertical_unit. bind looks up six descendants by id and
 * also uses the root itself as both root and content, so those two fields refer to one
 * ConstraintLayout instance. A missing id makes bind throw instead of returning a binding, and
 * inflate feeds a freshly built tree through the same path.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.bramenia.android.vgo.stateview.VgoStateView;
import app.res.LayoutRes2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_vertical_unit.
 */
public final class ActivityVerticalUnitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CmShadowLayout backArrow;

  @NonNull
  public final ImageView background;

  /**
   * Same object as root: it is the layout's outer view, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Resolved from ViewIds.iv_arrow; the field name drops the id's prefix.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final View statusBarReplacer;

  public ActivityVerticalUnitBinding(@NonNull ConstraintLayout root,
      @NonNull CmShadowLayout backArrow, @NonNull ImageView background,
      @NonNull ConstraintLayout content, @NonNull ImageView arrow,
      @NonNull RecyclerView recyclerView, @NonNull VgoStateView stateView,
      @NonNull View statusBarReplacer) {
    this.root = root;
    this.backArrow = backArrow;
    this.background = background;
    this.content = content;
    this.arrow = arrow;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
    this.statusBarReplacer = statusBarReplacer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVerticalUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.back_arrow;
      CmShadowLayout backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = ViewIds.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // content is taken from rootView directly because findChildViewById does not match rootView
      // itself. The cast sits between lookups, so if back_arrow and background are found but the
      // root is not a ConstraintLayout, a ClassCastException is thrown before the later ids are
      // checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = ViewIds.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      // content is passed twice, once as root and once as content, so getRoot() == content holds
      // for every binding returned.
      return new ActivityVerticalUnitBinding(content, backArrow, background,
          content, arrow, recyclerView, stateView, statusBarReplacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityVerticalUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerticalUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root rather than the parent, then added by
    // hand; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutRes2.activity_vertical_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
