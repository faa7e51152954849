/*
 * Wraps the about screen's views so callers reach them as typed final fields instead of calling
 * findViewById. inflate builds the view tree from the layout and passes its root to bind. bind
 * looks up every required id under that root, wraps the two included cells in
 * SelectableCellBinding, and returns one holder. A missing id ends in a NullPointerException that
 * names it. getRoot gives the FrameLayout that a caller hands to setContentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * View binding for layout/activity_about.xml: the views its callers look up.
 */
public final class AboutActivityBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot, which narrows the return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appIconContainer;

  @NonNull
  public final ShapeableImageView appIcon;

  @NonNull
  public final LinearLayout versionCell;

  @NonNull
  public final TextView versionText;

  /**
   * This is the included cell's own binding, built from the view under user_agreement_cell, so the
   * cell's child views are reached through it.
   */
  @NonNull
  public final SelectableCellBinding userAgreementCell;

  @NonNull
  public final SelectableCellBinding privacyPolicyCell;

  /**
   * The constructor is private, so bind is the only way to get an instance and every field has
   * passed its null check.
   */
  private AboutActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout appIconContainer, @NonNull ShapeableImageView appIcon, @NonNull LinearLayout versionCell, @NonNull TextView versionText, @NonNull SelectableCellBinding userAgreementCell, @NonNull SelectableCellBinding privacyPolicyCell) {
    this.rootView = rootView;
    this.appIconContainer = appIconContainer;
    this.appIcon = appIcon;
    this.versionCell = versionCell;
    this.versionText = versionText;
    this.userAgreementCell = userAgreementCell;
    this.privacyPolicyCell = privacyPolicyCell;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from the layout_ attributes in its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only shapes the
    // LayoutParams and the returned view is the layout's own root; had inflate attached it, the
    // parent would come back and bind would search the wrong tree.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.activity_about, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id in this
    // order. For example, if version_text is absent, the message names version_text even when
    // later ids are missing too.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.app_icon_container;
      FrameLayout appIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (appIconContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.app_icon;
      ShapeableImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.version_cell;
      LinearLayout versionCell = ViewBindings.findChildViewById(rootView, id);
      if (versionCell == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.user_agreement_cell;
      View userAgreementCellView = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementCellView == null) {
        break missingId;
      }
      // This only runs after the null check, so SelectableCellBinding.bind always gets the found
      // view.
      SelectableCellBinding userAgreementCell = SelectableCellBinding.bind(userAgreementCellView);

      id = com.bramenia.android.leo.cm.R.id.privacy_policy_cell;
      View privacyPolicyCellView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyCellView == null) {
        break missingId;
      }
      SelectableCellBinding privacyPolicyCell = SelectableCellBinding.bind(privacyPolicyCellView);

      // The cast throws ClassCastException when the root passed to bind is not a FrameLayout, such
      // as a view from another layout.
      return new AboutActivityBinding((FrameLayout) rootView, appIconContainer, appIcon, versionCell, versionText, userAgreementCell, privacyPolicyCell);
    }
    // This is reached only through a break; getResourceName gives the package:type/entry form used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
