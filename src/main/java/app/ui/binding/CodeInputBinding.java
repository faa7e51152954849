/*
 * Binds the views of a ConstraintLayout-rooted tree that holds an EditText, an arrow ImageView,
 * two TextViews and a CmShadowTextView. Callers inflate the tree themselves and pass its root to
 * bind. bind looks up the five children in order and constructs the binding only when every one is
 * found. A missing child stops the lookups and raises a NullPointerException whose message carries
 * that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.R;

public final class CodeInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final CmShadowTextView tvJoin;

  /**
   * Keeps the references exactly as given. The binding adds no listeners or state, so input
   * handling on editCode and clicks on tvJoin are set up by whoever holds the binding.
   */
  public CodeInputBinding(@NonNull ConstraintLayout root, @NonNull EditText editCode,
      @NonNull ImageView ivArrow, @NonNull TextView tvChallenge, @NonNull TextView tvHistory,
      @NonNull CmShadowTextView tvJoin) {
    this.root = root;
    this.editCode = editCode;
    this.ivArrow = ivArrow;
    this.tvChallenge = tvChallenge;
    this.tvHistory = tvHistory;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CodeInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_challenge;
      TextView tvChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_join;
      CmShadowTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      return new CodeInputBinding((ConstraintLayout) rootView, editCode, ivArrow, tvChallenge,
          tvHistory, tvJoin);
    }
    // The id variable still holds the last id assigned before the break: for example,
    // R.id.tv_history if edit_code, iv_arrow and tv_challenge were found but tv_history was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
