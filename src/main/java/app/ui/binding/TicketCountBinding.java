/*
 * Wraps a LinearLayout root and the single text view found under the id tv_num_ticket, working on
 * a root that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class TicketCountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNumTicket;

  public TicketCountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNumTicket) {
    this.rootView = rootView;
    this.tvNumTicket = tvNumTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketCountBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // With only one lookup, id is always R.id.tv_num_ticket when the block is left by break.
    missingId: {
      id = R.id.tv_num_ticket;
      TextView tvNumTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTicket == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a LinearLayout.
      return new TicketCountBinding((LinearLayout) rootView, tvNumTicket);
    }
    // The message carries the full resource name of tv_num_ticket, as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
