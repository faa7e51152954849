/*
 * Collects the LinearLayout root and seven children of a coin balance layout into one object.
 * There is no inflate method, so a caller must supply a root that is already inflated. bind looks
 * up each child in declaration order and constructs the binding only once all seven have been
 * found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.R;

public final class CoinBalanceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CmShadowTextView btCoin;

  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivCoinArrow;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoinLabel;

  /**
   * Keeps the passed views as they are without checking them; bind is the method that ensures none
   * is missing.
   */
  public CoinBalanceBinding(@NonNull LinearLayout rootView, @NonNull CmShadowTextView btCoin,
      @NonNull ConstraintLayout clCoin, @NonNull ImageView ivCoin, @NonNull ImageView ivCoinArrow,
      @NonNull TextView tvChange, @NonNull TextView tvCoin, @NonNull TextView tvCoinLabel) {
    this.rootView = rootView;
    this.btCoin = btCoin;
    this.clCoin = clCoin;
    this.ivCoin = ivCoin;
    this.ivCoinArrow = ivCoinArrow;
    this.tvChange = tvChange;
    this.tvCoin = tvCoin;
    this.tvCoinLabel = tvCoinLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinBalanceBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Order matters only for the error. If bt_coin and cl_coin exist but iv_coin does not, id is
    // R.id.iv_coin when the block is left, and that name goes into the exception message.
    missingId: {
      id = R.id.bt_coin;
      CmShadowTextView btCoin = ViewBindings.findChildViewById(rootView, id);
      if (btCoin == null) {
        break missingId;
      }

      id = R.id.cl_coin;
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_coin_arrow;
      ImageView ivCoinArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinArrow == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds, all seven children are known to be non-null.
      id = R.id.tv_coin_label;
      TextView tvCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new CoinBalanceBinding((LinearLayout) rootView, btCoin, clCoin, ivCoin, ivCoinArrow,
          tvChange, tvCoin, tvCoinLabel);
    }
    // Only a break reaches here, so id always holds the first child id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
