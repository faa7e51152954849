/*
 * Keeps direct references to the four views of the search-guide dialog layout: the container
 * FrameLayout and three TextViews under a FrameLayout root. Both inflate overloads end in bind,
 * and a caller that already has an inflated view can call bind directly. bind resolves each child
 * id in a fixed order. It either returns a holder with every field set or throws on the first id
 * it cannot find.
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

/**
 * View binding for layout/dialog_search_guide.xml: the views its callers look up.
 */
public final class DialogSearchGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView videoButton;

  @NonNull
  public final TextView queryButton;

  @NonNull
  public final TextView closeButton;

  private DialogSearchGuideBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull TextView videoButton, @NonNull TextView queryButton, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.container = container;
    this.videoButton = videoButton;
    this.queryButton = queryButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params, and attaching
    // is done separately below. With attachToParent true the parent must not be null, because
    // addView is then called on it.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_search_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchGuideBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a null result breaks out with id still naming that
    // view. For example, if container is found but video_button is absent, the message names
    // video_button and the later ids are never checked.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.video_button;
      TextView videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.query_button;
      TextView queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, and the cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new DialogSearchGuideBinding((FrameLayout) rootView, container, videoButton, queryButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
