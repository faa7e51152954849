/*
 * Gives typed references to the views in the layout
 * LayoutIdRes.imgsearch_activity_oral_calculate_query. Either inflate overload inflates that
 * layout without attaching it, adds it to the parent on request, and hands the result to bind.
 * bind looks up each required child by id and passes them to the constructor, so an instance
 * exists only when every view was found. After that the object only holds and returns those
 * references.
 */
package app.imgsearch.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.MaskView;
import com.vallenix.android.leo.imgsearch.sdk.LayoutIdRes;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.bramenia.android.leo.cm.redress.PolyToPolyView;

public final class OralCalculateQueryBinding implements ViewBinding {

  @NonNull public final RelativeLayout root;

  @NonNull public final RelativeLayout containerBottom;

  @NonNull public final RelativeLayout containerContent;

  /**
   * Same object as root, since bind passes the cast rootView for both, so the outermost
   * RelativeLayout is reachable under either name.
   */
  @NonNull public final RelativeLayout rootContainer;

  @NonNull public final ImageView backImage;

  @NonNull public final ImageView loadingImage;

  @NonNull public final MaskView maskView;

  @NonNull public final ImageView sourceImage;

  @NonNull public final View placeholder;

  @NonNull public final PolyToPolyView polyView;

  @NonNull public final View statusBarReplacer;

  public OralCalculateQueryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerBottom, @NonNull RelativeLayout containerContent,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView backImage,
      @NonNull ImageView loadingImage, @NonNull MaskView maskView, @NonNull ImageView sourceImage,
      @NonNull View placeholder, @NonNull PolyToPolyView polyView,
      @NonNull View statusBarReplacer) {
    // Only stores references; the presence checks live in bind, so a caller building an instance
    // directly gets no such checks.
    this.root = rootView;
    this.containerBottom = containerBottom;
    this.containerContent = containerContent;
    this.rootContainer = rootContainer;
    this.backImage = backImage;
    this.loadingImage = loadingImage;
    this.maskView = maskView;
    this.sourceImage = sourceImage;
    this.placeholder = placeholder;
    this.polyView = polyView;
    this.statusBarReplacer = statusBarReplacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static OralCalculateQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OralCalculateQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than parent, and
    // attaching happens separately below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIdRes.imgsearch_activity_oral_calculate_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OralCalculateQueryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still holding the view that was missing, and that is
    // the only way to reach the throw. Lookups run in this order, so only the first missing view
    // is reported: with container_content and image_back both absent, the message names
    // container_content.
    missingId: {
      id = ViewIdRes.container_bottom;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the break.
      RelativeLayout containerBottom = ViewBindings.findChildViewById(rootView, id);
      if (containerBottom == null) {
        break missingId;
      }

      id = ViewIdRes.container_content;
      RelativeLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout, a check made only
      // after the first two lookups succeed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = ViewIdRes.image_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIdRes.image_loading;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = ViewIdRes.image_mask;
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = ViewIdRes.image_src;
      ImageView sourceImage = ViewBindings.findChildViewById(rootView, id);
      if (sourceImage == null) {
        break missingId;
      }

      id = ViewIdRes.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = ViewIdRes.poly_view;
      PolyToPolyView polyView = ViewBindings.findChildViewById(rootView, id);
      if (polyView == null) {
        break missingId;
      }

      id = ViewIdRes.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      return new OralCalculateQueryBinding((RelativeLayout) rootView, containerBottom,
          containerContent, rootContainer, backImage, loadingImage, maskView, sourceImage,
          placeholder, polyView, statusBarReplacer);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
