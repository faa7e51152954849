/*
 * Wraps an already inflated tree whose LinearLayout root holds an EditText and a confirm view.
 * bind must be given that root; it finds both by ID and throws a NullPointerException naming the
 * first ID that is missing.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

public final class EditNicknameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as EditText, so callers get text-entry methods directly without a cast.
   */
  @NonNull
  public final EditText editNickname;

  @NonNull
  public final CmShadowTextView tvConfirm;

  public EditNicknameBinding(@NonNull LinearLayout rootView, @NonNull EditText editNickname,
      @NonNull CmShadowTextView tvConfirm) {
    this.rootView = rootView;
    this.editNickname = editNickname;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNicknameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.edit_nickname;
      // If a view with this ID exists but is not an EditText, this throws ClassCastException
      // instead of the missing-view error.
      EditText editNickname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      CmShadowTextView tvConfirm = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new EditNicknameBinding((LinearLayout) rootView, editNickname, tvConfirm);
    }
    // Example: if edit_nickname is missing, the loop of checks never reaches tv_confirm, and id
    // still names edit_nickname here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
