/*
 * Binds the views of LayoutRes2.activity_vertical_history_list. The inflate overloads build the
 * tree, and bind resolves three required descendants by id and wraps them with the root cast to
 * ConstraintLayout. Any missing id makes bind throw, so a returned binding never holds a null
 * field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.vgo.stateview.VgoStateView;
import app.res.LayoutRes2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_vertical_history_list.
 */
public final class ActivityVerticalHistoryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Resolved from ViewIds.header_view; the field name differs from the id.
   */
  @NonNull
  public final LeoHeaderView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VgoStateView stateView;

  public ActivityVerticalHistoryListBinding(@NonNull ConstraintLayout root,
      @NonNull LeoHeaderView header, @NonNull RecyclerView recyclerView,
      @NonNull VgoStateView stateView) {
    this.root = root;
    this.header = header;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVerticalHistoryListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run header, recycler, then state; id keeps the one being tried, so the error names
    // the first view that was not found.
    missingId: {
      id = ViewIds.header_view;
      LeoHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The same state_view id is bound in another layout here to a different view type; in this
      // layout the found view must be a VgoStateView, or the assignment throws ClassCastException.
      id = ViewIds.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      return new ActivityVerticalHistoryListBinding((ConstraintLayout) rootView, header,
          recyclerView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityVerticalHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerticalHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and then added by hand, so bind receives the layout root rather than the
    // parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutRes2.activity_vertical_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
