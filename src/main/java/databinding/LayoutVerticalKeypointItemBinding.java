/*
 * Exposes the nine views of the vertical keypoint item layout: a content FrameLayout, name text,
 * three star ImageViews, a rank FrameLayout with its text, a speed text and a shaped keypoint
 * image. inflate builds the tree detached, attaches it only on request, and hands it to bind. bind
 * walks the nine ids in the order the fields are declared and leaves the labeled block at the
 * first miss. Only bind calls the private constructor, so every public field of a returned binding
 * refers to a view that was present when bind ran.
 */
package databinding;

import com.google.android.material.imageview.ShapeableImageView;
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
 * View binding for layout/layout_vertical_keypoint_item.xml: the views its callers look up.
 */
public final class LayoutVerticalKeypointItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView keypointNameText;

  /**
   * starOne, starTwo and starThree are separate fields, each with its own required id. Removing
   * any one of them from the layout makes bind fail.
   */
  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starTwo;

  @NonNull
  public final ImageView starThree;

  @NonNull
  public final FrameLayout rankContainer;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final ShapeableImageView ivKeypoint;

  private LayoutVerticalKeypointItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull TextView keypointNameText, @NonNull ImageView starOne, @NonNull ImageView starTwo, @NonNull ImageView starThree, @NonNull FrameLayout rankContainer, @NonNull TextView rankText, @NonNull TextView speedText, @NonNull ShapeableImageView ivKeypoint) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.keypointNameText = keypointNameText;
    this.starOne = starOne;
    this.starTwo = starTwo;
    this.starThree = starThree;
    this.rankContainer = rankContainer;
    this.rankText = rankText;
    this.speedText = speedText;
    this.ivKeypoint = ivKeypoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerticalKeypointItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerticalKeypointItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_vertical_keypoint_item, parent, false);
    if (attachToParent) {
      // addView keeps the LayoutParams the inflater generated from this parent, so the attached
      // root gets the sizes declared in the XML.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerticalKeypointItemBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds exactly the id that came back
    // null.
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.keypoint_name_text;
      TextView keypointNameText = ViewBindings.findChildViewById(rootView, id);
      if (keypointNameText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.star_one;
      ImageView starOne = ViewBindings.findChildViewById(rootView, id);
      if (starOne == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.star_two;
      ImageView starTwo = ViewBindings.findChildViewById(rootView, id);
      if (starTwo == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.star_three;
      ImageView starThree = ViewBindings.findChildViewById(rootView, id);
      if (starThree == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_container;
      FrameLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_keypoint;
      // A view under this id that is not a ShapeableImageView fails the generic assignment with a
      // ClassCastException, which bind does not catch.
      ShapeableImageView ivKeypoint = ViewBindings.findChildViewById(rootView, id);
      if (ivKeypoint == null) {
        break missingId;
      }

      return new LayoutVerticalKeypointItemBinding((FrameLayout) rootView, contentLayout, keypointNameText, starOne, starTwo, starThree, rankContainer, rankText, speedText, ivKeypoint);
    }
    // Only the first missing name is reported. Later ids are never looked up, so a layout missing
    // several views shows them one at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
