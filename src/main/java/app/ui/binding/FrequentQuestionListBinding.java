/*
 * Binds a RelativeLayout screen built from activity_frequent_question_list, holding a
 * VgoStateView, a status-bar placeholder, a TitleBar and a BaseWebApp. Both inflate overloads end
 * in bind, which resolves state_view, status_bar_replacer, title_bar and web_view in that order.
 * It throws a NullPointerException naming the first id it cannot find. The returned object only
 * keeps the references for the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramenia.android.leo.cm.R;
import com.bramenia.android.vgo.stateview.VgoStateView;
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp;
import com.bramenia.android.vgo.webapp.ui.view.TitleBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrequentQuestionListBinding implements ViewBinding {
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

  public FrequentQuestionListBinding(@NonNull RelativeLayout rootView,
      @NonNull VgoStateView stateView, @NonNull View statusBarReplacer,
      @NonNull TitleBar titleBar, @NonNull BaseWebApp webView) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.statusBarReplacer = statusBarReplacer;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrequentQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent together with false keeps this path from ever reaching addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrequentQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_frequent_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. The cast happens only in the return, after all four lookups
   * pass, so a missing child is reported first.
   */
  @NonNull
  public static FrequentQuestionListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.state_view;
      VgoStateView stateView = (VgoStateView) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // A view under title_bar that is not this TitleBar type makes the cast throw
      // ClassCastException instead of the missing-view NullPointerException.
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      BaseWebApp webView = (BaseWebApp) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FrequentQuestionListBinding((RelativeLayout) rootView, stateView,
          statusBarReplacer, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
