/*
 * Pairs a VgoStateView and a BaseWebApp inside one ConstraintLayout root. bind looks up state_view
 * first and web_view second. Whichever is absent first ends the search and is named in the
 * NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.vgo.stateview.VgoStateView;
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp;

import wrongbook.WrongBookIds;

public final class WebAppStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final BaseWebApp webView;

  public WebAppStateBinding(@NonNull ConstraintLayout rootView, @NonNull VgoStateView stateView,
      @NonNull BaseWebApp webView) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebAppStateBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = WrongBookIds.state_view;
      VgoStateView stateView = (VgoStateView) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = WrongBookIds.web_view;
      // Cast to BaseWebApp, so a view of another class under web_view throws ClassCastException
      // rather than the missing-view error.
      BaseWebApp webView = (BaseWebApp) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebAppStateBinding((ConstraintLayout) rootView, stateView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
