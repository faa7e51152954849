package oa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/layout_try_complete_cover.xml: the views its callers look up.
 */
public final class TryCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout completeWithTicket;

  @NonNull
  public final LinearLayout completeWithoutTicket;

  @NonNull
  public final TextView unlock;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView copyLink;

  @NonNull
  public final ImageView shareWhatsapp;

  @NonNull
  public final ImageView shareTelegram;

  @NonNull
  public final ImageView shareMessenger;

  @NonNull
  public final ImageView shareFacebook;

  @NonNull
  public final ImageView shareOther;

  private TryCompleteBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout completeWithTicket, @NonNull LinearLayout completeWithoutTicket, @NonNull TextView unlock, @NonNull LinearLayout linkContainer, @NonNull TextView linkText, @NonNull TextView copyLink, @NonNull ImageView shareWhatsapp, @NonNull ImageView shareTelegram, @NonNull ImageView shareMessenger, @NonNull ImageView shareFacebook, @NonNull ImageView shareOther) {
    this.rootView = rootView;
    this.completeWithTicket = completeWithTicket;
    this.completeWithoutTicket = completeWithoutTicket;
    this.unlock = unlock;
    this.linkContainer = linkContainer;
    this.linkText = linkText;
    this.copyLink = copyLink;
    this.shareWhatsapp = shareWhatsapp;
    this.shareTelegram = shareTelegram;
    this.shareMessenger = shareMessenger;
    this.shareFacebook = shareFacebook;
    this.shareOther = shareOther;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.layout_try_complete_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TryCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.complete_with_ticket;
      LinearLayout completeWithTicket = ViewBindings.findChildViewById(rootView, id);
      if (completeWithTicket == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.complete_without_ticket;
      LinearLayout completeWithoutTicket = ViewBindings.findChildViewById(rootView, id);
      if (completeWithoutTicket == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.unlock;
      TextView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.link_container;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.copy_link;
      TextView copyLink = ViewBindings.findChildViewById(rootView, id);
      if (copyLink == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.share_whatsapp;
      ImageView shareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsapp == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.share_telegram;
      ImageView shareTelegram = ViewBindings.findChildViewById(rootView, id);
      if (shareTelegram == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.share_messenger;
      ImageView shareMessenger = ViewBindings.findChildViewById(rootView, id);
      if (shareMessenger == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.share_facebook;
      ImageView shareFacebook = ViewBindings.findChildViewById(rootView, id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.share_other;
      ImageView shareOther = ViewBindings.findChildViewById(rootView, id);
      if (shareOther == null) {
        break missingId;
      }

      return new TryCompleteBinding((FrameLayout) rootView, completeWithTicket, completeWithoutTicket, unlock, linkContainer, linkText, copyLink, shareWhatsapp, shareTelegram, shareMessenger, shareFacebook, shareOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
