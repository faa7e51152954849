/*
 * Binds the views of fragment_upload_source: a FrameLayout root with eleven required descendants,
 * namely text guides, two EditTexts, ISBN pieces, a count label and an image RecyclerView. inflate
 * builds the tree from the layout and hands it to bind. bind looks every id up in a fixed order
 * and either returns a binding holding all eleven views or throws on the first one missing. The
 * fields are final and set once in the private constructor, so a binding never changes which views
 * it points at.
 */
package com.bramenia.android.leo.cm.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/fragment_upload_source.xml: the views its callers look up.
 */
public final class FragmentUploadSourceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView nameGuideText;

  @NonNull
  public final TextView imageGuideText;

  @NonNull
  public final EditText editFeedback;

  /**
   * Declared as plain View, so any view class under icon_isbn_triangle passes the lookup and
   * callers get only View methods; mandatoryHintStar and isbnGuide are the same.
   */
  @NonNull
  public final View iconIsbnTriangle;

  @NonNull
  public final View mandatoryHintStar;

  @NonNull
  public final FrameLayout isbnContainer;

  @NonNull
  public final TextView contentCountText;

  @NonNull
  public final ImageView isbnImage;

  @NonNull
  public final View isbnGuide;

  @NonNull
  public final RecyclerView uploadImageList;

  @NonNull
  public final EditText tvIsbn;

  /**
   * Arguments are positional and several share a type, so swapping two TextViews or two EditTexts
   * here or at the call in bind would compile and bind the wrong views.
   */
  private FragmentUploadSourceBinding(@NonNull FrameLayout rootView, @NonNull TextView nameGuideText, @NonNull TextView imageGuideText, @NonNull EditText editFeedback, @NonNull View iconIsbnTriangle, @NonNull View mandatoryHintStar, @NonNull FrameLayout isbnContainer, @NonNull TextView contentCountText, @NonNull ImageView isbnImage, @NonNull View isbnGuide, @NonNull RecyclerView uploadImageList, @NonNull EditText tvIsbn) {
    this.rootView = rootView;
    this.nameGuideText = nameGuideText;
    this.imageGuideText = imageGuideText;
    this.editFeedback = editFeedback;
    this.iconIsbnTriangle = iconIsbnTriangle;
    this.mandatoryHintStar = mandatoryHintStar;
    this.isbnContainer = isbnContainer;
    this.contentCountText = contentCountText;
    this.isbnImage = isbnImage;
    this.isbnGuide = isbnGuide;
    this.uploadImageList = uploadImageList;
    this.tvIsbn = tvIsbn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build layout params for the root
    // from it; attaching, when asked, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_upload_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadSourceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.name_guide_text;
      TextView nameGuideText = ViewBindings.findChildViewById(rootView, id);
      if (nameGuideText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.image_guide_text;
      TextView imageGuideText = ViewBindings.findChildViewById(rootView, id);
      if (imageGuideText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.edit_feedback;
      EditText editFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editFeedback == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.icon_isbn_triangle;
      View iconIsbnTriangle = ViewBindings.findChildViewById(rootView, id);
      if (iconIsbnTriangle == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.mandatory_hint_star;
      View mandatoryHintStar = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryHintStar == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.isbn_container;
      // findChildViewById is generic, so the cast happens at this assignment: a view under
      // isbn_container that is not a FrameLayout throws ClassCastException rather than the
      // missing-view message.
      FrameLayout isbnContainer = ViewBindings.findChildViewById(rootView, id);
      if (isbnContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.content_count_text;
      TextView contentCountText = ViewBindings.findChildViewById(rootView, id);
      if (contentCountText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.isbn_image;
      ImageView isbnImage = ViewBindings.findChildViewById(rootView, id);
      if (isbnImage == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.isbn_guide;
      View isbnGuide = ViewBindings.findChildViewById(rootView, id);
      if (isbnGuide == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.upload_image_list;
      RecyclerView uploadImageList = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageList == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_isbn;
      EditText tvIsbn = ViewBindings.findChildViewById(rootView, id);
      if (tvIsbn == null) {
        break missingId;
      }

      // The root cast expects fragment_upload_source to have a FrameLayout at its top.
      return new FragmentUploadSourceBinding((FrameLayout) rootView, nameGuideText, imageGuideText, editFeedback, iconIsbnTriangle, mandatoryHintStar, isbnContainer, contentCountText, isbnImage, isbnGuide, uploadImageList, tvIsbn);
    }
    // Only the first missing id in lookup order is reported; with both edit_feedback and tv_isbn
    // gone, the message names edit_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
