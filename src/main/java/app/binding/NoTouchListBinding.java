/*
 * Binds a frame-rooted layout holding a NoTouchRecyclerView and exposes the root twice, as
 * rootView and as container, which are the same object. bind fetches the list child or throws a
 * NullPointerException carrying the missing id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.common.widget.NoTouchRecyclerView;

import wrongbook.WrongBookIds;

public final class NoTouchListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same instance as rootView; the layout's root itself serves as the container.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NoTouchRecyclerView recyclerView;

  public NoTouchListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull NoTouchRecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoTouchListBinding bind(@NonNull View rootView) {
    // This cast comes before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when the list child exists.
    FrameLayout container = (FrameLayout) rootView;
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = WrongBookIds.recycler_view;
      NoTouchRecyclerView recyclerView = (NoTouchRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NoTouchListBinding(container, container, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
