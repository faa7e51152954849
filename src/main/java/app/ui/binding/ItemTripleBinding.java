/*
 * Binds a LinearLayout holding three home-icon items, each wrapped in its own HomeIconItemBinding.
 * bind finds each item's root under item_one, item_three and item_two, in that order, and binds it
 * at once. An item whose own children are missing therefore throws from HomeIconItemBinding.bind
 * before the later items are looked up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTripleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeIconItemBinding itemOne;

  /**
   * itemThree comes before itemTwo in the fields, the constructor and the lookups, because the
   * order is by name, not by position.
   */
  @NonNull
  public final HomeIconItemBinding itemThree;

  @NonNull
  public final HomeIconItemBinding itemTwo;

  public ItemTripleBinding(@NonNull LinearLayout rootView, @NonNull HomeIconItemBinding itemOne,
      @NonNull HomeIconItemBinding itemThree, @NonNull HomeIconItemBinding itemTwo) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTripleBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.item_one;
      View itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      // A NullPointerException from this nested bind names home_icon_view or tv_title, not
      // item_one, because the nested bind reports its own ids.
      HomeIconItemBinding binding_itemOne = HomeIconItemBinding.bind(itemOne);

      id = R.id.item_three;
      View itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }
      HomeIconItemBinding binding_itemThree = HomeIconItemBinding.bind(itemThree);

      id = R.id.item_two;
      View itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }
      HomeIconItemBinding binding_itemTwo = HomeIconItemBinding.bind(itemTwo);

      // The arguments follow the constructor's one, three, two order; all three share one type, so
      // a swap would not fail to compile.
      return new ItemTripleBinding((LinearLayout) rootView, binding_itemOne, binding_itemThree,
          binding_itemTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
