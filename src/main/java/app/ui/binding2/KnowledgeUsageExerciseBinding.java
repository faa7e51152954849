/*
 * Binds the layout built from LayoutRes2.activity_knowledge_usage_exercise, whose root must be a
 * RelativeLayout, to four child views: a DraftBoard, a VgoStateView, a status bar spacer and a
 * BaseWebApp. Both inflate overloads create the layout and pass its root to bind, which finds each
 * child by id in a fixed order and throws on the first one missing. A returned instance therefore
 * always holds four found views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.business.exercise.practice.DraftBoard;
import com.bramenia.android.vgo.stateview.VgoStateView;
import com.bramenia.android.vgo.webapp.ui.view.BaseWebApp;

import app.res.LayoutRes2;
import app.res.ViewIds;

public final class KnowledgeUsageExerciseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DraftBoard draftBoard;

  @NonNull
  public final VgoStateView stateView;

  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final BaseWebApp webView;

  /**
   * Assigns the views without checking them; bind is the path that first confirms each one exists.
   */
  public KnowledgeUsageExerciseBinding(@NonNull RelativeLayout rootView,
      @NonNull DraftBoard draftBoard, @NonNull VgoStateView stateView,
      @NonNull View statusBarReplacer, @NonNull BaseWebApp webView) {
    this.rootView = rootView;
    this.draftBoard = draftBoard;
    this.stateView = stateView;
    this.statusBarReplacer = statusBarReplacer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeUsageExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeUsageExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(LayoutRes2.activity_knowledge_usage_exercise, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeUsageExerciseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found,
    // for example web_view when the first three are present.
    missingId: {
      id = ViewIds.draftBoard;
      DraftBoard draftBoard = ViewBindings.findChildViewById(rootView, id);
      if (draftBoard == null) {
        break missingId;
      }

      id = ViewIds.state_view;
      VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = ViewIds.web_view;
      BaseWebApp webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new KnowledgeUsageExerciseBinding((RelativeLayout) rootView, draftBoard, stateView,
          statusBarReplacer, webView);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
