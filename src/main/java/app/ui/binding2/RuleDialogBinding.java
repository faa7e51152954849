/*
 * Wraps an already inflated tree with a FrameLayout root containing three children. bind looks
 * them up by ID in order and returns a binding only if all are present; otherwise it throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

public final class RuleDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CmShadowTextView gotIt;

  @NonNull
  public final LinearLayout ruleContainer;

  @NonNull
  public final TextView tvRuleThree;

  public RuleDialogBinding(@NonNull FrameLayout rootView, @NonNull CmShadowTextView gotIt,
      @NonNull LinearLayout ruleContainer, @NonNull TextView tvRuleThree) {
    this.rootView = rootView;
    this.gotIt = gotIt;
    this.ruleContainer = ruleContainer;
    this.tvRuleThree = tvRuleThree;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RuleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.got_it;
      // A view with this ID that is not a CmShadowTextView triggers ClassCastException rather than
      // the missing-view error.
      CmShadowTextView gotIt = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = ViewIds.rule_container;
      LinearLayout ruleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ruleContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_rule_three;
      TextView tvRuleThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRuleThree == null) {
        break missingId;
      }

      // The root cast to FrameLayout is the final check, so it fails only once all three children
      // exist.
      return new RuleDialogBinding((FrameLayout) rootView, gotIt, ruleContainer, tvRuleThree);
    }
    // Example: if rule_container is missing, id equals ViewIds.rule_container, since the
    // tv_rule_three lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
