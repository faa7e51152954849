/*
 * Binds the views of LayoutRes2.layout_vip_exercise_result_bottom. The single inflate overload
 * builds the tree and passes it to bind, which resolves nine descendants by id and wraps them with
 * the root cast to ConstraintLayout. Unlike the bindings above that offer a one-argument inflate,
 * a caller here must always pass parent and attachToParent explicitly. A missing id makes bind
 * throw, so every field of a returned binding is non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import app.res.LayoutRes2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout_vip_exercise_result_bottom.
 */
public final class VipExerciseResultBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found by ViewIds.again_container; ivAgain and tvAgain are looked up from the root by their own
   * ids, not through this container.
   */
  @NonNull
  public final CmShadowLayout againContainer;

  @NonNull
  public final View bottomBg;

  @NonNull
  public final ImageView ivAgain;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final CmShadowTextView tvNext;

  @NonNull
  public final TextView wrongBook;

  /**
   * Each of the four wrongBook fields is resolved from the root by its own id, so a missing id in
   * the layout fails only its own lookup, which bind then reports.
   */
  @NonNull
  public final RelativeLayout wrongBookCell;

  @NonNull
  public final ImageView wrongBookIcon;

  @NonNull
  public final TextView wrongBookNum;

  public VipExerciseResultBottomBinding(@NonNull ConstraintLayout root,
      @NonNull CmShadowLayout againContainer, @NonNull View bottomBg, @NonNull ImageView ivAgain,
      @NonNull TextView tvAgain, @NonNull CmShadowTextView tvNext, @NonNull TextView wrongBook,
      @NonNull RelativeLayout wrongBookCell, @NonNull ImageView wrongBookIcon,
      @NonNull TextView wrongBookNum) {
    this.root = root;
    this.againContainer = againContainer;
    this.bottomBg = bottomBg;
    this.ivAgain = ivAgain;
    this.tvAgain = tvAgain;
    this.tvNext = tvNext;
    this.wrongBook = wrongBook;
    this.wrongBookCell = wrongBookCell;
    this.wrongBookIcon = wrongBookIcon;
    this.wrongBookNum = wrongBookNum;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipExerciseResultBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from again_container to wrong_book_num; id keeps the one being
    // tried, so with several views missing the message names the earliest in this sequence.
    missingId: {
      id = ViewIds.again_container;
      CmShadowLayout againContainer = ViewBindings.findChildViewById(rootView, id);
      if (againContainer == null) {
        break missingId;
      }

      id = ViewIds.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = ViewIds.iv_again;
      ImageView ivAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivAgain == null) {
        break missingId;
      }

      id = ViewIds.tv_again;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = ViewIds.tv_next;
      CmShadowTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ViewIds.wrong_book;
      TextView wrongBook = ViewBindings.findChildViewById(rootView, id);
      if (wrongBook == null) {
        break missingId;
      }

      id = ViewIds.wrong_book_cell;
      RelativeLayout wrongBookCell = ViewBindings.findChildViewById(rootView, id);
      if (wrongBookCell == null) {
        break missingId;
      }

      id = ViewIds.wrong_book_icon;
      ImageView wrongBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (wrongBookIcon == null) {
        break missingId;
      }

      id = ViewIds.wrong_book_num;
      TextView wrongBookNum = ViewBindings.findChildViewById(rootView, id);
      if (wrongBookNum == null) {
        break missingId;
      }

      // The root cast waits until all nine lookups pass, so a missing id is reported even when the
      // root has another type.
      return new VipExerciseResultBottomBinding((ConstraintLayout) rootView, againContainer,
          bottomBg, ivAgain, tvAgain, tvNext, wrongBook, wrongBookCell, wrongBookIcon, wrongBookNum
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VipExerciseResultBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root rather than the parent, then added by
    // hand; passing parent still lets the inflater build layout params suited to it, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutRes2.layout_vip_exercise_result_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent whenever attachToParent was true.
    return bind(root);
  }
}
