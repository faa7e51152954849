/*
 * Binds a list item layout that pairs a time text and a title text with a description image, a
 * divider image and a LinearLayout container, all under a ConstraintLayout root. Only bind is
 * provided. It takes an inflated item view, resolves five children by id in a fixed order and
 * returns a binding whose fields are all non-null, or throws at the first missing child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class TimeTitleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView descImage;

  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * descImage and dividerImage share a type, as do timeText and titleText, so swapping them in a
   * direct call compiles silently; bind passes them in declared order.
   */
  public TimeTitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView descImage,
      @NonNull ImageView dividerImage, @NonNull LinearLayout container,
      @NonNull TextView timeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descImage = descImage;
    this.dividerImage = dividerImage;
    this.container = container;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTitleItemBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_desc;
      ImageView descImage = ViewBindings.findChildViewById(rootView, id);
      if (descImage == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      ImageView dividerImage = ViewBindings.findChildViewById(rootView, id);
      if (dividerImage == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new TimeTitleItemBinding((ConstraintLayout) rootView, descImage, dividerImage,
          container, timeText, titleText);
    }
    // For instance, if iv_desc and iv_divider resolve but ll_container does not, id still equals
    // R.id.ll_container here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
