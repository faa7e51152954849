/*
 * Holds typed references to the views of the point-task web screen: a state view, a status bar
 * placeholder view, a title bar and a web app view inside a RelativeLayout root. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or call
 * bind on a view inflated elsewhere. bind resolves every child by id in a fixed order and throws
 * on the first absent one. A returned binding therefore always has all five fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;
import com.bramenia.android.vgo.stateview.VgoStateView;
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp;
import com.bramenia.android.vgo.webapp.ui.view.TitleBar;

public final class PointTaskWebBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final BaseWebApp webView;

  public PointTaskWebBinding(@NonNull RelativeLayout rootView, @NonNull VgoStateView stateView,
      @NonNull View statusBarReplacer, @NonNull TitleBar titleBar, @NonNull BaseWebApp webView) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.statusBarReplacer = statusBarReplacer;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointTaskWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointTaskWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent only supplies
    // layout params, and adding the view by hand keeps the inflated root, not the parent, as the
    // view passed to bind. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_point_task_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointTaskWebBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebApp webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new PointTaskWebBinding((RelativeLayout) rootView, stateView, statusBarReplacer,
          titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
