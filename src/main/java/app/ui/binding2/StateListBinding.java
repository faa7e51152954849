/*
 * Binds an already inflated FrameLayout root containing a RecyclerView (recycler_view) and a
 * VgoStateView (state_view). bind checks them in that order and throws, naming the first one
 * absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.vgo.stateview.VgoStateView;

import app.res.ViewIds;

public final class StateListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VgoStateView stateView;

  public StateListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull VgoStateView stateView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StateListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      // The layout's state_view must be a VgoStateView. A different View subclass makes this
      // assignment throw ClassCastException instead of taking the missing-ID path.
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws.
      return new StateListBinding((FrameLayout) rootView, recyclerView, stateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
