/*
 * Wraps the guide video screen layout. inflate builds the tree, and bind finds the close button
 * and the BaseVideoView by ID, in that order. Either both are found and a binding is returned, or
 * bind throws naming the first ID that could not be found.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public final class GuideVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;
  @NonNull
  public final BaseVideoView videoView;

  public GuideVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull BaseVideoView videoView) {
    this.rootView = rootView;
    this.close = close;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it returns the layout root that bind expects;
    // attaching happens below only on request.
    View root = inflater.inflate(LayoutIdRes.imgsearch_activity_guide_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIdRes.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ViewIdRes.videoView;
      BaseVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after both lookups succeed.
      return new GuideVideoBinding((RelativeLayout) rootView, close, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
