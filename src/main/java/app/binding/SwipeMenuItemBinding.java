/*
 * Binds a RelativeLayout row with five children: an arrow and a background held as plain Views, a
 * LinearLayout content container, and delete and edit text views. bind looks them up in a fixed
 * order and stops at the first absent one. Only when all five resolve is the root cast and the
 * binding built.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wrongbook.WrongBookIds;

public final class SwipeMenuItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View arrow;

  @NonNull
  public final View background;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  public SwipeMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull View arrow,
      @NonNull View background, @NonNull LinearLayout contentContainer,
      @NonNull TextView tvDelete, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.background = background;
    this.contentContainer = contentContainer;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeMenuItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      // Lookup order decides the error. If both arrow and tv_edit are absent, id still holds the
      // arrow id at the break, so only the arrow is reported.
      id = WrongBookIds.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = WrongBookIds.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = WrongBookIds.content_container;
      // Unlike arrow and background, this child is cast, so a non-LinearLayout view under
      // content_container throws ClassCastException rather than the missing-view error.
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = WrongBookIds.tv_delete;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = WrongBookIds.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root is deferred to here, after every child was found.
      return new SwipeMenuItemBinding((RelativeLayout) rootView, arrow, background,
          contentContainer, tvDelete, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
