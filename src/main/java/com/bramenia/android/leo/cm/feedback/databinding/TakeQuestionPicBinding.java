/*
 * Binds activity_take_question_pic: a FrameLayout root with eighteen required descendants. They
 * are image views for the original and redressed picture, a PolyToPolyView, an event interceptor,
 * flash check boxes, shoot, flash and album controls, tip and count texts, a grid view, and back
 * and tip icons. Callers inflate the layout or pass an inflated root to bind, which resolves every
 * id in declaration order and builds one immutable holder. A single missing id aborts the whole
 * bind, so no caller ever sees a partly filled binding.
 */
package com.bramenia.android.leo.cm.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bramenia.android.leo.cm.redress.PolyToPolyView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for layout/activity_take_question_pic.xml: the views its callers look up.
 */
public final class TakeQuestionPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRedressDisplay;

  /**
   * Distinct from rootView: findChildViewById searches below the root, so root_layout must be the
   * id of a descendant FrameLayout, not of the root itself.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView ivOriginal;

  /**
   * Plain View type; the binding asks only that some view carries event_interceptor.
   */
  @NonNull
  public final View eventInterceptor;

  @NonNull
  public final PolyToPolyView polyView;

  /**
   * cbFlash and cbFlashText are both CheckBox, and btnShoot and btnFlash are both TextView, so the
   * binding does not tell them apart by type.
   */
  @NonNull
  public final CheckBox cbFlash;

  @NonNull
  public final CheckBox cbFlashText;

  @NonNull
  public final ShapeableImageView ivImageCollector;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvImageCnt;

  @NonNull
  public final TextView btnShoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View viewGrid;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView btnFlash;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTip;

  /**
   * Nineteen positional arguments with repeated types: the order here must match the call in bind
   * exactly, since a swap between two ImageViews or two TextViews still compiles.
   */
  private TakeQuestionPicBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRedressDisplay, @NonNull FrameLayout rootLayout, @NonNull ImageView ivOriginal, @NonNull View eventInterceptor, @NonNull PolyToPolyView polyView, @NonNull CheckBox cbFlash, @NonNull CheckBox cbFlashText, @NonNull ShapeableImageView ivImageCollector, @NonNull TextView tvTip, @NonNull TextView tvImageCnt, @NonNull TextView btnShoot, @NonNull ImageView ivArrow, @NonNull View viewGrid, @NonNull ImageView ivAlbum, @NonNull TextView tvAlbum, @NonNull TextView btnFlash, @NonNull ImageView ivBack, @NonNull ImageView ivTip) {
    this.rootView = rootView;
    this.ivRedressDisplay = ivRedressDisplay;
    this.rootLayout = rootLayout;
    this.ivOriginal = ivOriginal;
    this.eventInterceptor = eventInterceptor;
    this.polyView = polyView;
    this.cbFlash = cbFlash;
    this.cbFlashText = cbFlashText;
    this.ivImageCollector = ivImageCollector;
    this.tvTip = tvTip;
    this.tvImageCnt = tvImageCnt;
    this.btnShoot = btnShoot;
    this.ivArrow = ivArrow;
    this.viewGrid = viewGrid;
    this.ivAlbum = ivAlbum;
    this.tvAlbum = tvAlbum;
    this.btnFlash = btnFlash;
    this.ivBack = ivBack;
    this.ivTip = ivTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeQuestionPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeQuestionPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the root is added by addView below
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.activity_take_question_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeQuestionPicBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still names the id that came back
    // null.
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.iv_redress_display;
      ImageView ivRedressDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivRedressDisplay == null) {
        break missingId;
      }

      // root_layout is resolved second, after iv_redress_display, so its absence is only reported
      // when iv_redress_display exists.
      id = com.bramenia.android.leo.cm.R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_original;
      ImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.event_interceptor;
      View eventInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (eventInterceptor == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.poly_view;
      // The generic lookup casts here; a view under poly_view of another class throws
      // ClassCastException, not the missing-view exception.
      PolyToPolyView polyView = ViewBindings.findChildViewById(rootView, id);
      if (polyView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.cb_flash;
      CheckBox cbFlash = ViewBindings.findChildViewById(rootView, id);
      if (cbFlash == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.cb_flash_text;
      CheckBox cbFlashText = ViewBindings.findChildViewById(rootView, id);
      if (cbFlashText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_image_collector;
      // ivImageCollector must be a ShapeableImageView or a subclass of it, or the assignment cast
      // fails.
      ShapeableImageView ivImageCollector = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCollector == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_image_cnt;
      TextView tvImageCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCnt == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.btn_shoot;
      TextView btnShoot = ViewBindings.findChildViewById(rootView, id);
      if (btnShoot == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.view_grid;
      View viewGrid = ViewBindings.findChildViewById(rootView, id);
      if (viewGrid == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.btn_flash;
      TextView btnFlash = ViewBindings.findChildViewById(rootView, id);
      if (btnFlash == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // iv_tip is checked last, so every other view has been found when its absence triggers the
      // throw.
      id = com.bramenia.android.leo.cm.R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a FrameLayout.
      return new TakeQuestionPicBinding((FrameLayout) rootView, ivRedressDisplay, rootLayout, ivOriginal, eventInterceptor, polyView, cbFlash, cbFlashText, ivImageCollector, tvTip, tvImageCnt, btnShoot, ivArrow, viewGrid, ivAlbum, tvAlbum, btnFlash, ivBack, ivTip);
    }
    // Turns the int id into its package:type/name resource name, so the message carries an entry
    // name such as iv_tip instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
