/*
 * Binds a frame-rooted item layout with an HTML question text view and an ImageView under
 * tv_to_detail. bind resolves the two children in order, question first and then tv_to_detail. The
 * first one missing decides the id named in the thrown NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.cm.textviewforhtml.QuestionTextViewForHtml;

import wrongbook.WrongBookIds;

public final class QuestionItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final QuestionTextViewForHtml question;

  /**
   * Despite the tv prefix this is an ImageView, and the cast in bind requires the view under
   * tv_to_detail to be one.
   */
  @NonNull
  public final ImageView tvToDetail;

  public QuestionItemBinding(@NonNull FrameLayout rootView,
      @NonNull QuestionTextViewForHtml question, @NonNull ImageView tvToDetail) {
    this.rootView = rootView;
    this.question = question;
    this.tvToDetail = tvToDetail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id keeps that view's id for the error message.
    int id;
    missingId: {
      id = WrongBookIds.question;
      QuestionTextViewForHtml question = (QuestionTextViewForHtml) ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // Reached only when question was found. Reassigning id here is what lets the throw below
      // report tv_to_detail instead of question.
      id = WrongBookIds.tv_to_detail;
      ImageView tvToDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tvToDetail == null) {
        break missingId;
      }

      return new QuestionItemBinding((FrameLayout) rootView, question, tvToDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
