/*
 * Binds fragment_select_grade: a FrameLayout root holding fifteen CmShadowTextView buttons, one
 * field for each. inflate builds the tree and passes the root to bind. bind resolves the fifteen
 * ids one after another and constructs the binding only when every one is found. The first missing
 * id ends the lookups and is named in a NullPointerException. The fields are assigned once in the
 * private constructor, whose parameter order matches the field order, with gradeSixButton last
 * rather than between five and seven.
 */
package com.bramenia.android.leo.cm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/fragment_select_grade.xml: the views its callers look up.
 */
public final class FragmentSelectGradeBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * All fifteen buttons share the CmShadowTextView type, so a lookup below fails with
   * ClassCastException if its id is on a view of another class.
   */
  @NonNull
  public final CmShadowTextView gradePreButton;

  @NonNull
  public final CmShadowTextView gradeOneButton;

  @NonNull
  public final CmShadowTextView gradeTwoButton;

  @NonNull
  public final CmShadowTextView gradeThreeButton;

  @NonNull
  public final CmShadowTextView gradeFourButton;

  @NonNull
  public final CmShadowTextView gradeFiveButton;

  @NonNull
  public final CmShadowTextView gradeSevenButton;

  @NonNull
  public final CmShadowTextView gradeEightButton;

  @NonNull
  public final CmShadowTextView gradeNineButton;

  @NonNull
  public final CmShadowTextView gradeTenButton;

  @NonNull
  public final CmShadowTextView gradeElevenButton;

  @NonNull
  public final CmShadowTextView gradeTwelveButton;

  @NonNull
  public final CmShadowTextView gradeThirteenButton;

  @NonNull
  public final CmShadowTextView gradeFourteenButton;

  /**
   * Declared after gradeFourteenButton, and its lookup in bind also runs last.
   */
  @NonNull
  public final CmShadowTextView gradeSixButton;

  /**
   * Arguments are matched by position, so swapping two in the call from bind would bind the wrong
   * buttons without any error; the call must keep this order.
   */
  private FragmentSelectGradeBinding(@NonNull FrameLayout rootView, @NonNull CmShadowTextView gradePreButton, @NonNull CmShadowTextView gradeOneButton, @NonNull CmShadowTextView gradeTwoButton, @NonNull CmShadowTextView gradeThreeButton, @NonNull CmShadowTextView gradeFourButton, @NonNull CmShadowTextView gradeFiveButton, @NonNull CmShadowTextView gradeSevenButton, @NonNull CmShadowTextView gradeEightButton, @NonNull CmShadowTextView gradeNineButton, @NonNull CmShadowTextView gradeTenButton, @NonNull CmShadowTextView gradeElevenButton, @NonNull CmShadowTextView gradeTwelveButton, @NonNull CmShadowTextView gradeThirteenButton, @NonNull CmShadowTextView gradeFourteenButton, @NonNull CmShadowTextView gradeSixButton) {
    this.rootView = rootView;
    this.gradePreButton = gradePreButton;
    this.gradeOneButton = gradeOneButton;
    this.gradeTwoButton = gradeTwoButton;
    this.gradeThreeButton = gradeThreeButton;
    this.gradeFourButton = gradeFourButton;
    this.gradeFiveButton = gradeFiveButton;
    this.gradeSevenButton = gradeSevenButton;
    this.gradeEightButton = gradeEightButton;
    this.gradeNineButton = gradeNineButton;
    this.gradeTenButton = gradeTenButton;
    this.gradeElevenButton = gradeElevenButton;
    this.gradeTwelveButton = gradeTwelveButton;
    this.gradeThirteenButton = gradeThirteenButton;
    this.gradeFourteenButton = gradeFourteenButton;
    this.gradeSixButton = gradeSixButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root this binding was built from.
    return rootView;
  }

  @NonNull
  public static FragmentSelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_select_grade, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectGradeBinding bind(@NonNull View rootView) {
    int id;
    // All fifteen lookups share this block: the first null breaks out to the throw, and id still
    // holds that lookup's id.
    missingId: {
      // Lookups follow field order, so when several ids are missing the message names the earliest
      // one here; for example, grade_pre_button is reported before grade_one_button.
      id = com.bramenia.android.leo.cm.R.id.grade_pre_button;
      CmShadowTextView gradePreButton = ViewBindings.findChildViewById(rootView, id);
      if (gradePreButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_one_button;
      CmShadowTextView gradeOneButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeOneButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_two_button;
      CmShadowTextView gradeTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeTwoButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_three_button;
      CmShadowTextView gradeThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeThreeButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_four_button;
      CmShadowTextView gradeFourButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeFourButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_five_button;
      CmShadowTextView gradeFiveButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeFiveButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_seven_button;
      CmShadowTextView gradeSevenButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeSevenButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_eight_button;
      CmShadowTextView gradeEightButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeEightButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_nine_button;
      CmShadowTextView gradeNineButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeNineButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_ten_button;
      CmShadowTextView gradeTenButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeTenButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_eleven_button;
      CmShadowTextView gradeElevenButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeElevenButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_twelve_button;
      CmShadowTextView gradeTwelveButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeTwelveButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_thirteen_button;
      CmShadowTextView gradeThirteenButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeThirteenButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_fourteen_button;
      CmShadowTextView gradeFourteenButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeFourteenButton == null) {
        break missingId;
      }

      // Checked last, so a missing grade_six_button is reported only when all fourteen lookups
      // above succeeded.
      id = com.bramenia.android.leo.cm.R.id.grade_six_button;
      CmShadowTextView gradeSixButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeSixButton == null) {
        break missingId;
      }

      // Reached only when all fifteen views were found; the cast fails unless rootView is a
      // FrameLayout.
      return new FragmentSelectGradeBinding((FrameLayout) rootView, gradePreButton, gradeOneButton, gradeTwoButton, gradeThreeButton, gradeFourButton, gradeFiveButton, gradeSevenButton, gradeEightButton, gradeNineButton, gradeTenButton, gradeElevenButton, gradeTwelveButton, gradeThirteenButton, gradeFourteenButton, gradeSixButton);
    }
    // getResourceName gives the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that catch failures here must
    // expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
