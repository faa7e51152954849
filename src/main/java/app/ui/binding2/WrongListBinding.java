/*
 * Wraps an already inflated tree whose LinearLayout root holds a list and a title. Unlike the
 * other bindings, the container field refers to the root object itself and is not looked up by ID.
 * As a result, only two lookups can fail, and the first one that returns null raises a
 * NullPointerException naming its ID.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class WrongListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView wrongList;

  @NonNull
  public final TextView wrongTitle;

  public WrongListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView wrongList, @NonNull TextView wrongTitle) {
    this.rootView = rootView;
    this.container = container;
    this.wrongList = wrongList;
    this.wrongTitle = wrongTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WrongListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself also serves as the container.
      LinearLayout container = (LinearLayout) rootView;

      // Because the root is cast before any lookup here, a root that is not a LinearLayout throws
      // ClassCastException even when these IDs are missing.
      id = ViewIds.wrong_List;
      RecyclerView wrongList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wrongList == null) {
        break missingId;
      }

      id = ViewIds.wrong_title;
      TextView wrongTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wrongTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as the already cast container, so both
      // fields refer to one view.
      return new WrongListBinding((LinearLayout) rootView, container, wrongList, wrongTitle);
    }
    // Example: if wrong_List is found but wrong_title is not, id equals ViewIds.wrong_title and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
