/*
 * Binds the dialog_exercise_guide layout: a start ImageView, a FrameLayout container and a
 * LottieAnimationView under a FrameLayout root. inflate builds the tree and passes its root to
 * bind, which finds the three children by id in order and returns a binding only when all three
 * exist; otherwise it throws naming the missing id. getRoot returns the same FrameLayout that was
 * bound.
 */
package com.bramenia.android.leo.cm.exercise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for layout/dialog_exercise_guide.xml: the views its callers look up.
 */
public final class DialogExerciseGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView startButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LottieAnimationView animateLottie;

  private DialogExerciseGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView startButton, @NonNull FrameLayout container, @NonNull LottieAnimationView animateLottie) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.container = container;
    this.animateLottie = animateLottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExerciseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExerciseGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_exercise_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExerciseGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the break carries out whichever id failed. With
    // start_button and container present but animate_lottie missing, the third check breaks and
    // the message names animate_lottie.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.start_button;
      ImageView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.animate_lottie;
      LottieAnimationView animateLottie = ViewBindings.findChildViewById(rootView, id);
      if (animateLottie == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout assumes the layout's top element is a FrameLayout;
      // otherwise this throws ClassCastException.
      return new DialogExerciseGuideBinding((FrameLayout) rootView, startButton, container, animateLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
