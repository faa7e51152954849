/*
 * Binds a RelativeLayout root that holds a title bar, a RecyclerView and a view with the id
 * status_bar_replacer, working on a root that is already inflated. The title bar's view is wrapped
 * in a nested TitleBarBinding right after it is found. bind checks the children in order and
 * builds the object only when all of them are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class ListWithTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TitleBarBinding layoutMainTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View statusBarReplacer;

  public ListWithTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarBinding layoutMainTitle, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rootLayout, @NonNull View statusBarReplacer) {
    this.rootView = rootView;
    this.layoutMainTitle = layoutMainTitle;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.statusBarReplacer = statusBarReplacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithTitleBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_main_title;
      View layoutMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainTitle == null) {
        break missingId;
      }
      // Runs before the later lookups, so a failure inside the nested bind surfaces ahead of a
      // missing recycler_view or status_bar_replacer.
      TitleBarBinding binding_layoutMainTitle = TitleBarBinding.bind(layoutMainTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself; the cast is the same one applied
      // on return, and it throws for a root that is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      return new ListWithTitleBinding((RelativeLayout) rootView, binding_layoutMainTitle,
          recyclerView, rootLayout, statusBarReplacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
