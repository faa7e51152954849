/*
 * Gives callers direct references to the four views of the knowledge usage share layout: a
 * ConstraintLayout container and three TextViews. Either inflate overload creates the root
 * detached, optionally adds it to a parent, then passes it to bind. bind looks the ids up in a
 * fixed order and stops at the first one that is absent, so an instance is built only when all
 * four exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_knowledge_usage_share.xml: the views its callers look up.
 */
public final class LayoutKnowledgeUsageShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvKnowledge;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvCostTime;

  private LayoutKnowledgeUsageShareBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull TextView tvKnowledge, @NonNull TextView tvCorrect, @NonNull TextView tvCostTime) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvKnowledge = tvKnowledge;
    this.tvCorrect = tvCorrect;
    this.tvCostTime = tvCostTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKnowledgeUsageShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater does not turn the root's layout attributes into
    // LayoutParams, so a caller that adds the returned root later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKnowledgeUsageShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_knowledge_usage_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKnowledgeUsageShareBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its value survives a break and names the view that was
    // missing.
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.cl_root;
      // findChildViewById returns a generic type. A view with this id but a different class
      // therefore fails this assignment with a ClassCastException instead of yielding null.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_knowledge;
      TextView tvKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledge == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_correct;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_cost_time;
      TextView tvCostTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCostTime == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. A different root passed to bind throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new LayoutKnowledgeUsageShareBinding((FrameLayout) rootView, clRoot, tvKnowledge, tvCorrect, tvCostTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
