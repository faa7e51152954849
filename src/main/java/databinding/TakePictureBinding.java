/*
 * Binds the take picture layout and exposes nine views: five text buttons, a shot tip TextView,
 * two CheckBoxes for flash state, and a plain View. inflate produces a detached root, adds it to
 * the parent only when asked, and passes it to bind. bind checks the ids in the same order the
 * fields are declared and gives up at the first one missing. It throws a NullPointerException with
 * that resource name, so a returned binding never holds null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/activity_take_picture.xml: the views its callers look up.
 */
public final class TakePictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView shutterButton;

  /**
   * flashToggle and flashIndicator are both CheckBoxes under separate ids, and each is required on
   * its own.
   */
  @NonNull
  public final CheckBox flashToggle;

  @NonNull
  public final CheckBox flashIndicator;

  /**
   * Typed as a plain View, so any view class may carry grid_view in the XML.
   */
  @NonNull
  public final View gridView;

  @NonNull
  public final TextView albumButton;

  @NonNull
  public final TextView galleryButton;

  @NonNull
  public final TextView flashButton;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView shotTipView;

  /**
   * Private; the argument order must match the lookup results passed in from bind, since every
   * parameter after rootView has a fixed position.
   */
  private TakePictureBinding(@NonNull FrameLayout rootView, @NonNull TextView shutterButton, @NonNull CheckBox flashToggle, @NonNull CheckBox flashIndicator, @NonNull View gridView, @NonNull TextView albumButton, @NonNull TextView galleryButton, @NonNull TextView flashButton, @NonNull TextView closeButton, @NonNull TextView shotTipView) {
    this.rootView = rootView;
    this.shutterButton = shutterButton;
    this.flashToggle = flashToggle;
    this.flashIndicator = flashIndicator;
    this.gridView = gridView;
    this.albumButton = albumButton;
    this.galleryButton = galleryButton;
    this.flashButton = flashButton;
    this.closeButton = closeButton;
    this.shotTipView = shotTipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for LayoutParams. The false flag keeps the return value the
    // inflated root, which bind casts to FrameLayout.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.activity_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePictureBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.shutter_button;
      TextView shutterButton = ViewBindings.findChildViewById(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.flash_toggle;
      // findChildViewById is generic. If flash_toggle belongs to a view that is not a CheckBox,
      // this assignment throws ClassCastException instead of breaking out.
      CheckBox flashToggle = ViewBindings.findChildViewById(rootView, id);
      if (flashToggle == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.flash_indicator;
      CheckBox flashIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flashIndicator == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grid_view;
      View gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.album_button;
      TextView albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.gallery_button;
      TextView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.flash_button;
      TextView flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.shot_tip_view;
      TextView shotTipView = ViewBindings.findChildViewById(rootView, id);
      if (shotTipView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. A root that is not a FrameLayout fails the
      // cast here with ClassCastException.
      return new TakePictureBinding((FrameLayout) rootView, shutterButton, flashToggle, flashIndicator, gridView, albumButton, galleryButton, flashButton, closeButton, shotTipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every view up to close_button is found but shot_tip_view is missing, id is
    // R.id.shot_tip_view and the message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
