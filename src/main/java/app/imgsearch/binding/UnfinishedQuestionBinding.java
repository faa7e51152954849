/*
 * Binds a small LinearLayout made of an ImageView and a TextView. There is no inflate method, so
 * the caller supplies an already inflated root to bind.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;

public final class UnfinishedQuestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivUnfinishedQuestion;

  @NonNull
  public final TextView tvUnfinishedQuestion;

  public UnfinishedQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUnfinishedQuestion, @NonNull TextView tvUnfinishedQuestion) {
    this.rootView = rootView;
    this.ivUnfinishedQuestion = ivUnfinishedQuestion;
    this.tvUnfinishedQuestion = tvUnfinishedQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the image first and the text second; the first one absent decides the ID named in the
   * thrown NullPointerException. The root is cast to LinearLayout only once both are found.
   */
  @NonNull
  public static UnfinishedQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIdRes.iv_unfinished_question;
      ImageView ivUnfinishedQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfinishedQuestion == null) {
        break missingId;
      }

      id = ViewIdRes.tv_unfinished_question;
      TextView tvUnfinishedQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfinishedQuestion == null) {
        break missingId;
      }

      return new UnfinishedQuestionBinding((LinearLayout) rootView, ivUnfinishedQuestion,
          tvUnfinishedQuestion);
    }
    // getResourceName gives the full name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
