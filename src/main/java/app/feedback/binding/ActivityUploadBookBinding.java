/*
 * Inflates or wraps the upload-book screen's layout and holds typed references to its back button,
 * title, guide button, guide image, list and upload button. Both inflate variants inflate the
 * layout and pass the result to bind. bind resolves each child by id and throws if one is absent,
 * so a binding object always has every field set. The root is kept private and is reached through
 * getRoot.
 */
package app.feedback.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

/**
 * View binding for layout/activity_upload_book.xml: the views its callers look up.
 */
public final class ActivityUploadBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView guideButton;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CmShadowTextView uploadButton;

  private ActivityUploadBookBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleView, @NonNull TextView guideButton, @NonNull ImageView ivGuide, @NonNull RecyclerView recyclerView, @NonNull CmShadowTextView uploadButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.guideButton = guideButton;
    this.ivGuide = ivGuide;
    this.recyclerView = recyclerView;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own FrameLayout rather than
    // parent. parent still supplies the root's layout params, and attaching is done by addView
    // afterwards.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.activity_upload_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBookBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; any null result breaks out of the labelled block, and the
    // exception text then names that id's resource, for example a missing recycler_view.
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.guide_button;
      TextView guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.upload_button;
      // findChildViewById's generic result is cast to CmShadowTextView at this assignment, so a
      // plain TextView carrying this id throws ClassCastException.
      CmShadowTextView uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws.
      return new ActivityUploadBookBinding((FrameLayout) rootView, backButton, titleView, guideButton, ivGuide, recyclerView, uploadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
