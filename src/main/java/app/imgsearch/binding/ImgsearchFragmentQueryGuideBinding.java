/*
 * Inflates or wraps the image-search query guide layout and holds typed references to eleven of
 * its views. These are the guide area with its close and take-photo buttons, the tip and
 * introduction texts, a bubble container, and a loading mask with its icon and text. A binding is
 * only built through bind, reached from either inflate overload. bind resolves every child by id
 * and throws on the first one missing, so no field is ever null.
 */
package app.imgsearch.binding;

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
 * View binding for layout/imgsearch_fragment_query_guide.xml: the views its callers look up.
 */
public final class ImgsearchFragmentQueryGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout found by R.id.guide_root, distinct from the root held in rootView.
   */
  @NonNull
  public final FrameLayout guideRoot;

  /**
   * Typed as plain View, so a view of any class carrying blank_area satisfies the lookup; the same
   * holds for loadingMask.
   */
  @NonNull
  public final View blankArea;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivTakePhoto;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final FrameLayout bubbleLayout;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoading;

  private ImgsearchFragmentQueryGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout guideRoot, @NonNull View blankArea, @NonNull ImageView btnClose, @NonNull ImageView ivGuide, @NonNull ImageView ivTakePhoto, @NonNull TextView tvTip, @NonNull TextView tvIntroduction, @NonNull FrameLayout bubbleLayout, @NonNull View loadingMask, @NonNull ImageView ivLoading, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.guideRoot = guideRoot;
    this.blankArea = blankArea;
    this.btnClose = btnClose;
    this.ivGuide = ivGuide;
    this.ivTakePhoto = ivTakePhoto;
    this.tvTip = tvTip;
    this.tvIntroduction = tvIntroduction;
    this.bubbleLayout = bubbleLayout;
    this.loadingMask = loadingMask;
    this.ivLoading = ivLoading;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgsearchFragmentQueryGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgsearchFragmentQueryGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // FrameLayout; with true the call would hand back parent instead. parent still provides layout
    // params, and the addView below attaches the view when asked.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.imgsearch_fragment_query_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgsearchFragmentQueryGuideBinding bind(@NonNull View rootView) {
    // Lookups run in field order from guide_root to tv_loading, and id is reassigned before each
    // one. The thrown message therefore names the first view not found, even when later ones are
    // absent too.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so the root's own id cannot satisfy
      // guide_root.
      id = com.bramenia.android.leo.cm.R.id.guide_root;
      FrameLayout guideRoot = ViewBindings.findChildViewById(rootView, id);
      if (guideRoot == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.blank_area;
      View blankArea = ViewBindings.findChildViewById(rootView, id);
      if (blankArea == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_take_photo;
      ImageView ivTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.bubble_layout;
      FrameLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.loading_mask;
      View loadingMask = ViewBindings.findChildViewById(rootView, id);
      if (loadingMask == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new ImgsearchFragmentQueryGuideBinding((FrameLayout) rootView, guideRoot, blankArea, btnClose, ivGuide, ivTakePhoto, tvTip, tvIntroduction, bubbleLayout, loadingMask, ivLoading, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
