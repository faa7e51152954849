/*
 * Holds typed references to every view of the multi-purpose camera screen layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child by ID in a fixed order
 * and passes them all to the constructor. If any lookup comes back null, bind stops at that point
 * and throws with the resource name of the missing ID. The object keeps no state beyond the final
 * view references, which are set once.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances come from bind, or from inflate, which ends in bind; the public constructor takes
 * views already found and stores them as given.
 */
public final class CameraMultiPurposeBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind stores the same object in
   * rootLayout as well.
   */
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final RelativeLayout bottomBar;
  @NonNull
  public final ImageView cameraBack;
  @NonNull
  public final FrameLayout cameraPreview;
  @NonNull
  public final ImageView cameraTakePicture;
  @NonNull
  public final RelativeLayout containerFlash;
  @NonNull
  public final LinearLayout containerSample;
  @NonNull
  public final TextView containerSampleText;
  /**
   * The sample photo shown in the sample container.
   */
  @NonNull
  public final ImageView ivSample;
  @NonNull
  public final FrameLayout containerSampleWrapper;
  @NonNull
  public final RelativeLayout contentContainer;
  @NonNull
  public final LinearLayout fadeTip;
  @NonNull
  public final TextView fadeTip1;
  @NonNull
  public final TextView fadeTip2;
  @NonNull
  public final CheckedTextView flash;
  @NonNull
  public final CheckedTextView flashText;
  @NonNull
  public final FrameLayout guideBubbleContainer;
  @NonNull
  public final FrameLayout nineGrid;
  @NonNull
  public final View placeholder;
  /**
   * Not looked up by ID: bind fills it with the root view cast to RelativeLayout, so it is the
   * same object as rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final View statusBarReplacer;
  @NonNull
  public final RelativeLayout tipContainer;
  @NonNull
  public final TextView tips;
  @NonNull
  public final ImageView toAlbum;
  @NonNull
  public final RelativeLayout topBar;
  @NonNull
  public final TextView tvAlbum;
  @NonNull
  public final ViewPager viewPager;
  @NonNull
  public final FrameLayout viewPagerContainer;
  @NonNull
  public final MagicIndicator viewPagerIndicator;

  public CameraMultiPurposeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomBar, @NonNull ImageView cameraBack,
      @NonNull FrameLayout cameraPreview, @NonNull ImageView cameraTakePicture,
      @NonNull RelativeLayout containerFlash, @NonNull LinearLayout containerSample,
      @NonNull TextView containerSampleText, @NonNull ImageView ivSample,
      @NonNull FrameLayout containerSampleWrapper,
      @NonNull RelativeLayout contentContainer, @NonNull LinearLayout fadeTip,
      @NonNull TextView fadeTip1, @NonNull TextView fadeTip2, @NonNull CheckedTextView flash,
      @NonNull CheckedTextView flashText, @NonNull FrameLayout guideBubbleContainer,
      @NonNull FrameLayout nineGrid, @NonNull View placeholder,
      @NonNull RelativeLayout rootLayout, @NonNull View statusBarReplacer,
      @NonNull RelativeLayout tipContainer, @NonNull TextView tips, @NonNull ImageView toAlbum,
      @NonNull RelativeLayout topBar, @NonNull TextView tvAlbum, @NonNull ViewPager viewPager,
      @NonNull FrameLayout viewPagerContainer, @NonNull MagicIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cameraBack = cameraBack;
    this.cameraPreview = cameraPreview;
    this.cameraTakePicture = cameraTakePicture;
    this.containerFlash = containerFlash;
    this.containerSample = containerSample;
    this.containerSampleText = containerSampleText;
    this.ivSample = ivSample;
    this.containerSampleWrapper = containerSampleWrapper;
    this.contentContainer = contentContainer;
    this.fadeTip = fadeTip;
    this.fadeTip1 = fadeTip1;
    this.fadeTip2 = fadeTip2;
    this.flash = flash;
    this.flashText = flashText;
    this.guideBubbleContainer = guideBubbleContainer;
    this.nineGrid = nineGrid;
    this.placeholder = placeholder;
    this.rootLayout = rootLayout;
    this.statusBarReplacer = statusBarReplacer;
    this.tipContainer = tipContainer;
    this.tips = tips;
    this.toAlbum = toAlbum;
    this.topBar = topBar;
    this.tvAlbum = tvAlbum;
    this.viewPager = viewPager;
    this.viewPagerContainer = viewPagerContainer;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraMultiPurposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraMultiPurposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // still using parent, when given, to build the root's layout parameters; attaching is done by
    // hand below so bind always receives the layout root.
    View root = inflater.inflate(LayoutIdRes.imgsearch_activity_camera_multi_purpose, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraMultiPurposeBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below; the block
    // returns a new binding only when all lookups succeed.
    missingId: {
      id = ViewIdRes.bottom_bar;
      // findChildViewById searches the root's children and their descendants and returns null when
      // no view carries the ID; the result is assigned to the declared type without a check, so a
      // view of another class under this ID raises ClassCastException.
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ViewIdRes.camera_back;
      ImageView cameraBack = ViewBindings.findChildViewById(rootView, id);
      if (cameraBack == null) {
        break missingId;
      }

      id = ViewIdRes.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = ViewIdRes.camera_take_picture;
      ImageView cameraTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (cameraTakePicture == null) {
        break missingId;
      }

      id = ViewIdRes.container_flash;
      RelativeLayout containerFlash = ViewBindings.findChildViewById(rootView, id);
      if (containerFlash == null) {
        break missingId;
      }

      id = ViewIdRes.container_sample;
      LinearLayout containerSample = ViewBindings.findChildViewById(rootView, id);
      if (containerSample == null) {
        break missingId;
      }

      id = ViewIdRes.container_sample_text;
      TextView containerSampleText = ViewBindings.findChildViewById(rootView, id);
      if (containerSampleText == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID comes straight from the SDK's generated R class rather
      // than ViewIdRes; the lookup and failure handling are the same.
      id = com.vallenix.android.leo.imgsearch.sdk.R.id.iv_sample;
      ImageView ivSample = ViewBindings.findChildViewById(rootView, id);
      if (ivSample == null) {
        break missingId;
      }

      id = ViewIdRes.container_sample_wrapper;
      FrameLayout containerSampleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (containerSampleWrapper == null) {
        break missingId;
      }

      id = ViewIdRes.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ViewIdRes.fade_tip;
      LinearLayout fadeTip = ViewBindings.findChildViewById(rootView, id);
      if (fadeTip == null) {
        break missingId;
      }

      id = ViewIdRes.fade_tip_1;
      TextView fadeTip1 = ViewBindings.findChildViewById(rootView, id);
      if (fadeTip1 == null) {
        break missingId;
      }

      id = ViewIdRes.fade_tip_2;
      TextView fadeTip2 = ViewBindings.findChildViewById(rootView, id);
      if (fadeTip2 == null) {
        break missingId;
      }

      id = ViewIdRes.flash;
      CheckedTextView flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = ViewIdRes.flash_text;
      CheckedTextView flashText = ViewBindings.findChildViewById(rootView, id);
      if (flashText == null) {
        break missingId;
      }

      id = ViewIdRes.guide_bubble_container;
      FrameLayout guideBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideBubbleContainer == null) {
        break missingId;
      }

      id = ViewIdRes.nine_grid;
      FrameLayout nineGrid = ViewBindings.findChildViewById(rootView, id);
      if (nineGrid == null) {
        break missingId;
      }

      id = ViewIdRes.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The root needs no lookup and is simply cast; a root of another type throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = ViewIdRes.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = ViewIdRes.tip_container;
      RelativeLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = ViewIdRes.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = ViewIdRes.to_album;
      ImageView toAlbum = ViewBindings.findChildViewById(rootView, id);
      if (toAlbum == null) {
        break missingId;
      }

      id = ViewIdRes.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIdRes.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = ViewIdRes.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIdRes.view_pager_container;
      FrameLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      id = ViewIdRes.view_pager_indicator;
      // Last lookup; if only this one fails, the error message names the view_pager_indicator ID.
      MagicIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; rootView and rootLayout receive the
      // same object.
      return new CameraMultiPurposeBinding((RelativeLayout) rootView, bottomBar, cameraBack,
          cameraPreview, cameraTakePicture, containerFlash, containerSample, containerSampleText,
          ivSample, containerSampleWrapper, contentContainer, fadeTip, fadeTip1, fadeTip2, flash, flashText,
          guideBubbleContainer, nineGrid, placeholder, rootLayout, statusBarReplacer, tipContainer,
          tips, toAlbum, topBar, tvAlbum, viewPager, viewPagerContainer, viewPagerIndicator);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an unchecked NullPointerException rather than a null binding, so a layout that
    // lacks any required ID fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
