/*
 * Holds the inflated layout_mine_ticket tree so callers reach its FrameLayout root and its
 * ticket-count TextView as fields instead of looking them up again. Both inflate overloads inflate
 * without attaching, optionally add the root to a parent, and then pass the root to bind, which
 * finds the child view or throws.
 */
package com.bramenia.android.leo.cm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_mine_ticket.xml: the views its callers look up.
 */
public final class LayoutMineTicketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ticketCountText;

  private LayoutMineTicketBinding(@NonNull FrameLayout rootView, @NonNull TextView ticketCountText) {
    this.rootView = rootView;
    this.ticketCountText = ticketCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, so bind receives the view it expects while parent still supplies layout params;
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_mine_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.ticket_count_text;
      TextView ticketCountText = ViewBindings.findChildViewById(rootView, id);
      if (ticketCountText == null) {
        break missingId;
      }

      return new LayoutMineTicketBinding((FrameLayout) rootView, ticketCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
