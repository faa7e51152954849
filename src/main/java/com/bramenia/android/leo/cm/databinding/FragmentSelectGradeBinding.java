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

/**
 * View binding for layout/fragment_select_grade.xml: the views its callers look up.
 */
public final class FragmentSelectGradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView gradePreButton;

  @NonNull
  public final TextView gradeOneButton;

  @NonNull
  public final TextView gradeTwoButton;

  @NonNull
  public final TextView gradeThreeButton;

  @NonNull
  public final TextView gradeFourButton;

  @NonNull
  public final TextView gradeFiveButton;

  @NonNull
  public final TextView gradeSevenButton;

  @NonNull
  public final TextView gradeEightButton;

  @NonNull
  public final TextView gradeNineButton;

  @NonNull
  public final TextView gradeTenButton;

  @NonNull
  public final TextView gradeElevenButton;

  @NonNull
  public final TextView gradeTwelveButton;

  @NonNull
  public final TextView gradeThirteenButton;

  @NonNull
  public final TextView gradeFourteenButton;

  @NonNull
  public final TextView gradeSixButton;

  private FragmentSelectGradeBinding(@NonNull FrameLayout rootView, @NonNull TextView gradePreButton, @NonNull TextView gradeOneButton, @NonNull TextView gradeTwoButton, @NonNull TextView gradeThreeButton, @NonNull TextView gradeFourButton, @NonNull TextView gradeFiveButton, @NonNull TextView gradeSevenButton, @NonNull TextView gradeEightButton, @NonNull TextView gradeNineButton, @NonNull TextView gradeTenButton, @NonNull TextView gradeElevenButton, @NonNull TextView gradeTwelveButton, @NonNull TextView gradeThirteenButton, @NonNull TextView gradeFourteenButton, @NonNull TextView gradeSixButton) {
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
    return rootView;
  }

  @NonNull
  public static FragmentSelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.fragment_select_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectGradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.grade_pre_button;
      TextView gradePreButton = ViewBindings.findChildViewById(rootView, id);
      if (gradePreButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_one_button;
      TextView gradeOneButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeOneButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_two_button;
      TextView gradeTwoButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeTwoButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_three_button;
      TextView gradeThreeButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeThreeButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_four_button;
      TextView gradeFourButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeFourButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_five_button;
      TextView gradeFiveButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeFiveButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_seven_button;
      TextView gradeSevenButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeSevenButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_eight_button;
      TextView gradeEightButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeEightButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_nine_button;
      TextView gradeNineButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeNineButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_ten_button;
      TextView gradeTenButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeTenButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_eleven_button;
      TextView gradeElevenButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeElevenButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_twelve_button;
      TextView gradeTwelveButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeTwelveButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_thirteen_button;
      TextView gradeThirteenButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeThirteenButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_fourteen_button;
      TextView gradeFourteenButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeFourteenButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.grade_six_button;
      TextView gradeSixButton = ViewBindings.findChildViewById(rootView, id);
      if (gradeSixButton == null) {
        break missingId;
      }

      return new FragmentSelectGradeBinding((FrameLayout) rootView, gradePreButton, gradeOneButton, gradeTwoButton, gradeThreeButton, gradeFourButton, gradeFiveButton, gradeSevenButton, gradeEightButton, gradeNineButton, gradeTenButton, gradeElevenButton, gradeTwelveButton, gradeThirteenButton, gradeFourteenButton, gradeSixButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
