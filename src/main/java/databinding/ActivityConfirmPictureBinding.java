/*
 * Inflates or wraps the confirm-picture layout and resolves its four views once into final fields.
 * Both inflate paths end in bind, which looks the ids up in a fixed order below the given root.
 * The first id not found stops the lookup and becomes an exception naming it, so a binding never
 * exists with a view missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/activity_confirm_picture.xml: the views its callers look up.
 */
public final class ActivityConfirmPictureBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, whose return type is narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRetake;

  @NonNull
  public final TextView btnUsePhoto;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView btnBack;

  private ActivityConfirmPictureBinding(@NonNull FrameLayout rootView, @NonNull TextView btnRetake, @NonNull TextView btnUsePhoto, @NonNull ImageView ivPicture, @NonNull TextView btnBack) {
    this.rootView = rootView;
    this.btnRetake = btnRetake;
    this.btnUsePhoto = btnUsePhoto;
    this.ivPicture = ivPicture;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and then adds the root itself when asked, so the parent only
    // supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.activity_confirm_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPictureBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing id,
    // for the message below.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.btn_retake;
      TextView btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.btn_use_photo;
      TextView btnUsePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnUsePhoto == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityConfirmPictureBinding((FrameLayout) rootView, btnRetake, btnUsePhoto, ivPicture, btnBack);
    }
    // getResourceName gives the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
