/*
 * Inflates R.layout.activity_nps, whose root is a LinearLayout, and exposes its RecyclerView, a
 * status_bar_replacer View and a LeoTitleBar as typed fields. Either inflate overload leads to
 * bind, which also accepts a view tree inflated elsewhere. bind looks up the three children in
 * order and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.bramenia.android.leo.cm.R;

public final class NpsActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final LeoTitleBar titleBar;

  public NpsActivityBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull View statusBarReplacer, @NonNull LeoTitleBar titleBar) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.statusBarReplacer = statusBarReplacer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NpsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a root that belongs to no container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NpsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which is what
    // bind needs. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_nps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NpsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // The id is recyclerview, all lower case, while the field is recyclerView; renaming it in
      // the layout breaks this lookup.
      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LeoTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new NpsActivityBinding((LinearLayout) rootView, recyclerView, statusBarReplacer,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
