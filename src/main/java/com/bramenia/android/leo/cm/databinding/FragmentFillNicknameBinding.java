/*
 * Holds the FrameLayout root of fragment_fill_nickname and its two child views, a text view and a
 * CmShadowTextView button. The inflate overloads build the view tree and pass it to bind. bind
 * looks up both ids and, if either is absent, throws naming the first one missing.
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
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

/**
 * View binding for layout/fragment_fill_nickname.xml: the views its callers look up.
 */
public final class FragmentFillNicknameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass placed under edit_nickname satisfies the lookup.
   */
  @NonNull
  public final TextView editNickname;

  @NonNull
  public final CmShadowTextView confirmButton;

  private FragmentFillNicknameBinding(@NonNull FrameLayout rootView, @NonNull TextView editNickname, @NonNull CmShadowTextView confirmButton) {
    this.rootView = rootView;
    this.editNickname = editNickname;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFillNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_fill_nickname, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillNicknameBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw with id still set to the view not found. edit_nickname
    // is checked before confirm_button.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.edit_nickname;
      TextView editNickname = ViewBindings.findChildViewById(rootView, id);
      if (editNickname == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.confirm_button;
      CmShadowTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragmentFillNicknameBinding((FrameLayout) rootView, editNickname, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
