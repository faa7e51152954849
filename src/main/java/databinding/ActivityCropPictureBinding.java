/*
 * Binds the crop-picture layout: inflating or wrapping it yields the crop view and four text
 * buttons as final fields. bind tries the five ids in declaration order, each searched below the
 * root. Any miss aborts with an exception that names that id, and only a full set produces the
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.leo.commonview.crop.CropView;

/**
 * View binding for layout/activity_crop_picture.xml: the views its callers look up.
 */
public final class ActivityCropPictureBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CropView cropImageView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView rotateButton;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView cancelButton;

  private ActivityCropPictureBinding(@NonNull FrameLayout rootView, @NonNull CropView cropImageView, @NonNull TextView confirmButton, @NonNull TextView rotateButton, @NonNull TextView backButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.confirmButton = confirmButton;
    this.rotateButton = rotateButton;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, since the root is added by hand just below; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.activity_crop_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropPictureBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any miss jump past the return with id set to the id that was being looked up.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.crop_image_view;
      // The generic lookup casts to CropView at this assignment, so a view of another type under
      // this id throws ClassCastException instead of breaking out.
      CropView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rotate_button;
      TextView rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all five were found; the root must be a FrameLayout for this cast.
      return new ActivityCropPictureBinding((FrameLayout) rootView, cropImageView, confirmButton, rotateButton, backButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
