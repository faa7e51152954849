/*
 * Inflates R.layout.activity_pdf_send_email, a LinearLayout root holding an EditText, a
 * LeoHeaderView and a CmShadowTextView, and wraps those children as typed fields. inflate builds
 * the tree and calls bind; bind on its own serves trees inflated elsewhere. bind checks the
 * children in the order edit_email, header_view, tv_email and throws a NullPointerException for
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.leo.cm.R;

public final class PdfSendEmailActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final LeoHeaderView headerView;

  @NonNull
  public final CmShadowTextView tvEmail;

  /**
   * The constructor only records the views. Nothing here reads or validates the text in editEmail,
   * so that is left to the code using the binding.
   */
  public PdfSendEmailActivityBinding(@NonNull LinearLayout root, @NonNull EditText editEmail,
      @NonNull LeoHeaderView headerView, @NonNull CmShadowTextView tvEmail) {
    this.root = root;
    this.editEmail = editEmail;
    this.headerView = headerView;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PdfSendEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfSendEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_send_email, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSendEmailActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.header_view;
      LeoHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CmShadowTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // Only reached when all three lookups returned views. The LinearLayout cast requires the
      // view given to bind to be that layout's root.
      return new PdfSendEmailActivityBinding((LinearLayout) rootView, editEmail, headerView,
          tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
