/*
 * Binds an already inflated layout with a FrameLayout root to its button, RecyclerView and
 * VgoStateView. bind finds the three children by id in a fixed order and throws a
 * NullPointerException naming the first one that is absent. No inflate method is offered, so
 * callers inflate the layout and pass its root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.vgo.stateview.VgoStateView;

import app.res.ViewIds;

public final class ListStateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CmShadowTextView btnStart;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VgoStateView stateView;

  /**
   * Stores the views without checks; bind confirms each one exists before calling this.
   */
  public ListStateBinding(@NonNull FrameLayout rootView, @NonNull CmShadowTextView btnStart,
      @NonNull RecyclerView recyclerView, @NonNull VgoStateView stateView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.recyclerView = recyclerView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup, so a break leaves it holding the missing view's id; if
    // btn_start exists but recycler_view does not, the message names recycler_view.
    missingId: {
      id = ViewIds.btn_start;
      CmShadowTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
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

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ListStateBinding((FrameLayout) rootView, btnStart, recyclerView, stateView);
    }
    // Resolves the failing id to its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
