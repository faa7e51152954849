/*
 * Wraps the LinearLayout root of the activity_account_security layout and one nested cell binding,
 * built either by inflating the layout or by binding an existing root. bind finds the cell's view
 * by id and passes it to SelectableCellBinding.bind. A missing cell therefore fails in this
 * method, while a problem inside the cell fails in the nested bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class AccountSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectableCellBinding cellAccountDelete;

  public AccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableCellBinding cellAccountDelete) {
    this.rootView = rootView;
    this.cellAccountDelete = cellAccountDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root; attaching, when requested, is
    // done by hand on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSecurityBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cell_account_delete;
      View cellAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (cellAccountDelete == null) {
        break missingId;
      }
      // The nested binding treats the found cell view as its own root and does its own lookups
      // below it.
      SelectableCellBinding binding_cellAccountDelete = SelectableCellBinding.bind(cellAccountDelete);

      // Requires the root to be a LinearLayout, otherwise the cast throws a ClassCastException.
      return new AccountSecurityBinding((LinearLayout) rootView, binding_cellAccountDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
