/*
 * Gathers fifteen grade text views under a ScrollView root so a caller can reach each one
 * directly. From outside, only bind creates an instance, and it needs a root that is already
 * inflated. Each child is looked up by id in the alphabetical order of the names, not in grade
 * order, and construction happens only after all fifteen lookups succeed. Every field is final, so
 * a binding keeps the same views for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.R;

public final class GradeSelectorBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CmShadowTextView tvGradeEight;

  @NonNull
  public final CmShadowTextView tvGradeEleven;

  @NonNull
  public final CmShadowTextView tvGradeFive;

  @NonNull
  public final CmShadowTextView tvGradeFour;

  @NonNull
  public final CmShadowTextView tvGradeFourteen;

  @NonNull
  public final CmShadowTextView tvGradeNine;

  @NonNull
  public final CmShadowTextView tvGradeOne;

  @NonNull
  public final CmShadowTextView tvGradePre;

  @NonNull
  public final CmShadowTextView tvGradeSeven;

  @NonNull
  public final CmShadowTextView tvGradeSix;

  @NonNull
  public final CmShadowTextView tvGradeTen;

  @NonNull
  public final CmShadowTextView tvGradeThirteen;

  @NonNull
  public final CmShadowTextView tvGradeThree;

  @NonNull
  public final CmShadowTextView tvGradeTwelve;

  @NonNull
  public final CmShadowTextView tvGradeTwo;

  /**
   * The parameters follow the same alphabetical order as the fields. Because all fifteen share one
   * type, passing two views in swapped positions still compiles but links each field to the wrong
   * view.
   */
  public GradeSelectorBinding(@NonNull ScrollView rootView,
      @NonNull CmShadowTextView tvGradeEight, @NonNull CmShadowTextView tvGradeEleven,
      @NonNull CmShadowTextView tvGradeFive, @NonNull CmShadowTextView tvGradeFour,
      @NonNull CmShadowTextView tvGradeFourteen, @NonNull CmShadowTextView tvGradeNine,
      @NonNull CmShadowTextView tvGradeOne, @NonNull CmShadowTextView tvGradePre,
      @NonNull CmShadowTextView tvGradeSeven, @NonNull CmShadowTextView tvGradeSix,
      @NonNull CmShadowTextView tvGradeTen, @NonNull CmShadowTextView tvGradeThirteen,
      @NonNull CmShadowTextView tvGradeThree, @NonNull CmShadowTextView tvGradeTwelve,
      @NonNull CmShadowTextView tvGradeTwo) {
    this.rootView = rootView;
    this.tvGradeEight = tvGradeEight;
    this.tvGradeEleven = tvGradeEleven;
    this.tvGradeFive = tvGradeFive;
    this.tvGradeFour = tvGradeFour;
    this.tvGradeFourteen = tvGradeFourteen;
    this.tvGradeNine = tvGradeNine;
    this.tvGradeOne = tvGradeOne;
    this.tvGradePre = tvGradePre;
    this.tvGradeSeven = tvGradeSeven;
    this.tvGradeSix = tvGradeSix;
    this.tvGradeTen = tvGradeTen;
    this.tvGradeThirteen = tvGradeThirteen;
    this.tvGradeThree = tvGradeThree;
    this.tvGradeTwelve = tvGradeTwelve;
    this.tvGradeTwo = tvGradeTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind cast from the view it was given, the outermost view of the
    // layout.
    return rootView;
  }

  @NonNull
  public static GradeSelectorBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Lookup order decides which id is reported. With tv_grade_eight through tv_grade_one present
    // and tv_grade_pre missing, the eighth lookup breaks with id set to R.id.tv_grade_pre.
    missingId: {
      // tv_grade_eight comes first because eight sorts first alphabetically among the names used
      // here.
      id = R.id.tv_grade_eight;
      CmShadowTextView tvGradeEight = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeEight == null) {
        break missingId;
      }

      id = R.id.tv_grade_eleven;
      CmShadowTextView tvGradeEleven = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeEleven == null) {
        break missingId;
      }

      id = R.id.tv_grade_five;
      CmShadowTextView tvGradeFive = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeFive == null) {
        break missingId;
      }

      id = R.id.tv_grade_four;
      CmShadowTextView tvGradeFour = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeFour == null) {
        break missingId;
      }

      id = R.id.tv_grade_fourteen;
      CmShadowTextView tvGradeFourteen = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeFourteen == null) {
        break missingId;
      }

      id = R.id.tv_grade_nine;
      CmShadowTextView tvGradeNine = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeNine == null) {
        break missingId;
      }

      id = R.id.tv_grade_one;
      CmShadowTextView tvGradeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeOne == null) {
        break missingId;
      }

      // tv_grade_pre sits between tv_grade_one and tv_grade_seven because the order follows the
      // spelling of the names.
      id = R.id.tv_grade_pre;
      CmShadowTextView tvGradePre = ViewBindings.findChildViewById(rootView, id);
      if (tvGradePre == null) {
        break missingId;
      }

      id = R.id.tv_grade_seven;
      CmShadowTextView tvGradeSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeSeven == null) {
        break missingId;
      }

      id = R.id.tv_grade_six;
      CmShadowTextView tvGradeSix = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeSix == null) {
        break missingId;
      }

      id = R.id.tv_grade_ten;
      CmShadowTextView tvGradeTen = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeTen == null) {
        break missingId;
      }

      id = R.id.tv_grade_thirteen;
      CmShadowTextView tvGradeThirteen = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeThirteen == null) {
        break missingId;
      }

      id = R.id.tv_grade_three;
      CmShadowTextView tvGradeThree = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeThree == null) {
        break missingId;
      }

      id = R.id.tv_grade_twelve;
      CmShadowTextView tvGradeTwelve = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeTwelve == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all fifteen views are known to be non-null.
      id = R.id.tv_grade_two;
      CmShadowTextView tvGradeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeTwo == null) {
        break missingId;
      }

      // Arguments must match the constructor's order exactly. The cast needs a ScrollView root and
      // throws a ClassCastException for any other type.
      return new GradeSelectorBinding((ScrollView) rootView, tvGradeEight, tvGradeEleven,
          tvGradeFive, tvGradeFour, tvGradeFourteen, tvGradeNine, tvGradeOne, tvGradePre,
          tvGradeSeven, tvGradeSix, tvGradeTen, tvGradeThirteen, tvGradeThree, tvGradeTwelve,
          tvGradeTwo);
    }
    // Reached only through a break, so id is the first of the fifteen ids that was not found.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
