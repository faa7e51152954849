/*
 * Holds typed references to a tip bar's root, close icon and tip text. There is no inflate method
 * here: callers obtain the bar's root view themselves, for example from an included layout, and
 * pass it to bind. bind finds the two children and throws if either is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

/**
 * Binding for the free-use tip bar included in the wrong-book list and print preview: a tip text
 * and a close icon.
 */
public final class FreeTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tip;

  public FreeTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView tip) {
    this.rootView = rootView;
    this.close = close;
    this.tip = tip;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeTipBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when the labelled block is left early the
    // exception names the first missing view; close is checked before tip.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FreeTipBinding((RelativeLayout) rootView, close, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
