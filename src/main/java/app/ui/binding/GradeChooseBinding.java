/*
 * Binds a grade-selection screen from activity_grade_choose: a LinearLayout root with a status-bar
 * placeholder, a LeoTitleBar and fifteen grade TextViews. Both inflate overloads produce the root
 * and hand it to bind. bind looks up seventeen ids one after another and stops at the first that
 * finds nothing, throwing a NullPointerException that names it. Fields, constructor parameters and
 * lookups follow the same order, alphabetical by name rather than by grade, so constructor
 * arguments must match their parameter names exactly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.leo.bar.LeoTitleBar;
import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GradeChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View statusBarReplacer;

  @NonNull
  public final LeoTitleBar titleBar;

  /**
   * The fifteen TextView fields share one type, so the compiler cannot catch two of them being
   * swapped between constructor arguments.
   */
  @NonNull
  public final TextView tvGradeEight;

  @NonNull
  public final TextView tvGradeEleven;

  @NonNull
  public final TextView tvGradeFive;

  @NonNull
  public final TextView tvGradeFour;

  @NonNull
  public final TextView tvGradeFourteen;

  @NonNull
  public final TextView tvGradeNine;

  @NonNull
  public final TextView tvGradeOne;

  /**
   * tvGradePre is bound from the tv_grade_pre id like the others; it sits between One and Seven
   * because the ordering is by name.
   */
  @NonNull
  public final TextView tvGradePre;

  @NonNull
  public final TextView tvGradeSeven;

  @NonNull
  public final TextView tvGradeSix;

  @NonNull
  public final TextView tvGradeTen;

  @NonNull
  public final TextView tvGradeThirteen;

  @NonNull
  public final TextView tvGradeThree;

  @NonNull
  public final TextView tvGradeTwelve;

  @NonNull
  public final TextView tvGradeTwo;

  /**
   * From the fourth parameter on, every argument is a TextView, so position alone ties each view
   * to its field. bind passes them in the same name order as this list.
   */
  public GradeChooseBinding(@NonNull LinearLayout rootView, @NonNull View statusBarReplacer,
      @NonNull LeoTitleBar titleBar, @NonNull TextView tvGradeEight,
      @NonNull TextView tvGradeEleven, @NonNull TextView tvGradeFive, @NonNull TextView tvGradeFour,
      @NonNull TextView tvGradeFourteen, @NonNull TextView tvGradeNine,
      @NonNull TextView tvGradeOne, @NonNull TextView tvGradePre, @NonNull TextView tvGradeSeven,
      @NonNull TextView tvGradeSix, @NonNull TextView tvGradeTen,
      @NonNull TextView tvGradeThirteen, @NonNull TextView tvGradeThree,
      @NonNull TextView tvGradeTwelve, @NonNull TextView tvGradeTwo) {
    this.rootView = rootView;
    this.statusBarReplacer = statusBarReplacer;
    this.titleBar = titleBar;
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

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the addView call is never reached from
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater for layout params, while attaching is done below only on
    // request. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_grade_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported. For example, with both tv_grade_four and
   * tv_grade_two absent, tv_grade_four is checked first and named, and the search stops there.
   */
  @NonNull
  public static GradeChooseBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.status_bar_replacer;
      View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarReplacer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // A view under title_bar that is not a LeoTitleBar makes this cast throw ClassCastException
      // rather than the missing-view NullPointerException.
      LeoTitleBar titleBar = (LeoTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_grade_eight;
      TextView tvGradeEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeEight == null) {
        break missingId;
      }

      id = R.id.tv_grade_eleven;
      TextView tvGradeEleven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeEleven == null) {
        break missingId;
      }

      id = R.id.tv_grade_five;
      TextView tvGradeFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeFive == null) {
        break missingId;
      }

      id = R.id.tv_grade_four;
      TextView tvGradeFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeFour == null) {
        break missingId;
      }

      id = R.id.tv_grade_fourteen;
      TextView tvGradeFourteen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeFourteen == null) {
        break missingId;
      }

      id = R.id.tv_grade_nine;
      TextView tvGradeNine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeNine == null) {
        break missingId;
      }

      id = R.id.tv_grade_one;
      TextView tvGradeOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeOne == null) {
        break missingId;
      }

      id = R.id.tv_grade_pre;
      TextView tvGradePre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradePre == null) {
        break missingId;
      }

      id = R.id.tv_grade_seven;
      TextView tvGradeSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeSeven == null) {
        break missingId;
      }

      id = R.id.tv_grade_six;
      TextView tvGradeSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeSix == null) {
        break missingId;
      }

      id = R.id.tv_grade_ten;
      TextView tvGradeTen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeTen == null) {
        break missingId;
      }

      id = R.id.tv_grade_thirteen;
      TextView tvGradeThirteen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeThirteen == null) {
        break missingId;
      }

      id = R.id.tv_grade_three;
      TextView tvGradeThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeThree == null) {
        break missingId;
      }

      id = R.id.tv_grade_twelve;
      TextView tvGradeTwelve = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeTwelve == null) {
        break missingId;
      }

      id = R.id.tv_grade_two;
      TextView tvGradeTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGradeTwo == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, so it is reached only when all seventeen children
      // exist.
      return new GradeChooseBinding((LinearLayout) rootView, statusBarReplacer, titleBar,
          tvGradeEight, tvGradeEleven, tvGradeFive, tvGradeFour, tvGradeFourteen, tvGradeNine,
          tvGradeOne, tvGradePre, tvGradeSeven, tvGradeSix, tvGradeTen, tvGradeThirteen,
          tvGradeThree, tvGradeTwelve, tvGradeTwo);
    }
    // id holds the last value set before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
