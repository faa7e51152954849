/*
 * Keeps typed references to the text-search screen's root FrameLayout and its seven named
 * children: the question field, delete icon, submit button, content count, scroll view, history
 * group and history layout. inflate creates the tree and bind resolves every child in a fixed
 * order, failing on the first absent one, so a built binding holds no null view and never changes.
 */
package com.vallenix.android.leo.imgsearch.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.imgsearch.sdk.ui.TouchScrollView;

/**
 * View binding for layout/imgsearch_activity_text_search.xml: the views its callers look up.
 */
public final class ImgsearchActivityTextSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etQuestion;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final CmShadowTextView submitButton;

  @NonNull
  public final TextView contentCount;

  @NonNull
  public final TouchScrollView scrollView;

  /**
   * Typed only as View, so callers get no subclass methods on groupHistory without a cast.
   */
  @NonNull
  public final View groupHistory;

  @NonNull
  public final FrameLayout historyLayout;

  /**
   * Private; bind is the only caller and passes the root and the seven children in declaration
   * order.
   */
  private ImgsearchActivityTextSearchBinding(@NonNull FrameLayout rootView, @NonNull EditText etQuestion, @NonNull ImageView deleteIcon, @NonNull CmShadowTextView submitButton, @NonNull TextView contentCount, @NonNull TouchScrollView scrollView, @NonNull View groupHistory, @NonNull FrameLayout historyLayout) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.deleteIcon = deleteIcon;
    this.submitButton = submitButton;
    this.contentCount = contentCount;
    this.scrollView = scrollView;
    this.groupHistory = groupHistory;
    this.historyLayout = historyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImgsearchActivityTextSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgsearchActivityTextSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because inflate with true returns the parent, which bind would then
    // wrongly treat as this layout's root.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.imgsearch_activity_text_search, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgsearchActivityTextSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each sets id first, so when one fails id names exactly that
    // view.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.et_question;
      EditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.submit_button;
      CmShadowTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.content_count;
      TextView contentCount = ViewBindings.findChildViewById(rootView, id);
      if (contentCount == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.scroll_view;
      // The assignment checks the found view's class, so a view with this id that is not a
      // TouchScrollView throws ClassCastException here.
      TouchScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.group_history;
      View groupHistory = ViewBindings.findChildViewById(rootView, id);
      if (groupHistory == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.history_layout;
      FrameLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a FrameLayout.
      return new ImgsearchActivityTextSearchBinding((FrameLayout) rootView, etQuestion, deleteIcon, submitButton, contentCount, scrollView, groupHistory, historyLayout);
    }
    // Example: if history_layout is absent, all six earlier lookups pass, the seventh breaks, and
    // the message names history_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
