/*
 * Gives typed access to the twelve views of the community ask dialog. Inflation, with or without a
 * parent, ends in bind, which checks the ids one after another below the root. It fails fast with
 * an exception naming the first absent one, and only when all twelve exist is the binding built
 * around the root FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for layout/dialog_community_ask.xml: the views its callers look up.
 */
public final class DialogCommunityAskBinding implements ViewBinding {
  /**
   * Held privately; getRoot hands it out as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView inputQuestion;

  @NonNull
  public final FrameLayout headContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView guideIcon;

  @NonNull
  public final FrameLayout infoContainer;

  @NonNull
  public final ImageView ivQuestionContainer;

  @NonNull
  public final ImageView cropIcon;

  @NonNull
  public final ImageView questionIcon;

  @NonNull
  public final TextView publishButton;

  /**
   * Typed as plain View, so this field exposes only View methods, whatever widget the layout puts
   * under scroll_view.
   */
  @NonNull
  public final View scrollView;

  @NonNull
  public final FrameLayout publishContainer;

  @NonNull
  public final TextView infoText;

  /**
   * All twelve arguments are non-null by the time bind calls this private constructor, which is
   * the only way a binding is made.
   */
  private DialogCommunityAskBinding(@NonNull FrameLayout rootView, @NonNull TextView inputQuestion, @NonNull FrameLayout headContainer, @NonNull ImageView closeIcon, @NonNull ImageView guideIcon, @NonNull FrameLayout infoContainer, @NonNull ImageView ivQuestionContainer, @NonNull ImageView cropIcon, @NonNull ImageView questionIcon, @NonNull TextView publishButton, @NonNull View scrollView, @NonNull FrameLayout publishContainer, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.inputQuestion = inputQuestion;
    this.headContainer = headContainer;
    this.closeIcon = closeIcon;
    this.guideIcon = guideIcon;
    this.infoContainer = infoContainer;
    this.ivQuestionContainer = ivQuestionContainer;
    this.cropIcon = cropIcon;
    this.questionIcon = questionIcon;
    this.publishButton = publishButton;
    this.scrollView = scrollView;
    this.publishContainer = publishContainer;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommunityAskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommunityAskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added afterwards
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(com.bramenia.android.leo.cm.R.layout.dialog_community_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommunityAskBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on breaking out it names the view that was not
    // found; later views are not looked up at all.
    missingId: {
      id = com.bramenia.android.leo.cm.R.id.input_question;
      // findChildViewById searches the root's descendants, not the root itself. The assignment
      // casts to the declared type, so a widget of another type throws ClassCastException rather
      // than breaking out.
      TextView inputQuestion = ViewBindings.findChildViewById(rootView, id);
      if (inputQuestion == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.head_container;
      FrameLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.guide_icon;
      ImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.info_container;
      FrameLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.iv_question_container;
      ImageView ivQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.crop_icon;
      ImageView cropIcon = ViewBindings.findChildViewById(rootView, id);
      if (cropIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.question_icon;
      ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.publish_button;
      TextView publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.scroll_view;
      // Any View type is accepted here, so this lookup can fail only by the id being absent.
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.publish_container;
      FrameLayout publishContainer = ViewBindings.findChildViewById(rootView, id);
      if (publishContainer == null) {
        break missingId;
      }

      id = com.bramenia.android.leo.cm.R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order, since several share a type
      // and a swap would still compile.
      return new DialogCommunityAskBinding((FrameLayout) rootView, inputQuestion, headContainer, closeIcon, guideIcon, infoContainer, ivQuestionContainer, cropIcon, questionIcon, publishButton, scrollView, publishContainer, infoText);
    }
    // The resource name is the full package:type/name form, so the message identifies the missing
    // view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
