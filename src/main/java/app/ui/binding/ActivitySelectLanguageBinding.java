/*
 * Binds the select language screen to typed final fields: a LinearLayout root holding a
 * RecyclerView, a status bar view and a LeoTitleBar. inflate inflates
 * R.layout.activity_select_language and defers to bind. bind looks up the three children in order
 * and throws a NullPointerException that names the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.bramenia.android.leo.cm.R;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelectLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final LeoTitleBar titleBar;

  public ActivitySelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull View statusBarReplacer,
      @NonNull LeoTitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.statusBarReplacer = statusBarReplacer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params without adding the view.
    // bind then sees the same root whether or not it is attached, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The lookup uses ViewIds.recyclerview, so the list in this layout must carry exactly that
      // name for bind to succeed.
      id = ViewIds.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      LeoTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; a root of another class gets
      // through all three lookups and fails here.
      return new ActivitySelectLanguageBinding((LinearLayout) rootView, recyclerView,
          statusBarReplacer, titleBar);
    }
    // The id left by the last lookup is the one that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
