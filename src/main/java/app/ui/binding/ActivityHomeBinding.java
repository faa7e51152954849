/*
 * Holds typed references to the views of the activity_home layout so callers can reach them
 * without their own id lookups. The inflate overloads build the view tree from
 * R.layout.activity_home and pass its root to bind. bind can also be called on a view tree
 * inflated elsewhere. It looks up twenty child views by id in a fixed order and feeds them to the
 * constructor, with the root cast to RelativeLayout. If any child is absent, no binding is built
 * and a NullPointerException names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.solarcommonlegacy.ui.FbViewPager;
import com.bramenia.android.leo.cm.R;

/**
 * Each public final field is assigned once in the constructor and never changed, so the references
 * stay tied to the one view tree passed to bind; a different tree needs a new binding.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Layout root, returned by getRoot; bind casts the view it receives to RelativeLayout, so a
   * layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final MyLottieView exerciseViewCenter;

  @NonNull
  public final RelativeLayout homeExerciseTab;

  @NonNull
  public final ConstraintLayout homeExerciseTabGuide;

  @NonNull
  public final RelativeLayout homeMainTab;

  @NonNull
  public final RelativeLayout homeMyTab;

  @NonNull
  public final RelativeLayout homeQaTab;

  @NonNull
  public final ConstraintLayout homeTabContainer;

  @NonNull
  public final FbViewPager homeViewPager;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final MyLottieView mainViewCenter;

  @NonNull
  public final TextView mePoints;

  @NonNull
  public final MyLottieView myViewCenter;

  @NonNull
  public final MyLottieView qaViewCenter;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMe;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvQa;

  @NonNull
  public final TextView tvVertical;

  public ActivityHomeBinding(@NonNull RelativeLayout root, @NonNull View divider,
      @NonNull MyLottieView exerciseViewCenter, @NonNull RelativeLayout homeExerciseTab,
      @NonNull ConstraintLayout homeExerciseTabGuide, @NonNull RelativeLayout homeMainTab,
      @NonNull RelativeLayout homeMyTab, @NonNull RelativeLayout homeQaTab,
      @NonNull ConstraintLayout homeTabContainer, @NonNull FbViewPager homeViewPager,
      @NonNull ImageView iconArrow, @NonNull MyLottieView mainViewCenter,
      @NonNull TextView mePoints, @NonNull MyLottieView myViewCenter,
      @NonNull MyLottieView qaViewCenter, @NonNull TextView tvCheck, @NonNull TextView tvContent,
      @NonNull TextView tvMe, @NonNull TextView tvPoints, @NonNull TextView tvQa,
      @NonNull TextView tvVertical) {
    this.root = root;
    this.divider = divider;
    this.exerciseViewCenter = exerciseViewCenter;
    this.homeExerciseTab = homeExerciseTab;
    this.homeExerciseTabGuide = homeExerciseTabGuide;
    this.homeMainTab = homeMainTab;
    this.homeMyTab = homeMyTab;
    this.homeQaTab = homeQaTab;
    this.homeTabContainer = homeTabContainer;
    this.homeViewPager = homeViewPager;
    this.iconArrow = iconArrow;
    this.mainViewCenter = mainViewCenter;
    this.mePoints = mePoints;
    this.myViewCenter = myViewCenter;
    this.qaViewCenter = qaViewCenter;
    this.tvCheck = tvCheck;
    this.tvContent = tvContent;
    this.tvMe = tvMe;
    this.tvPoints = tvPoints;
    this.tvQa = tvQa;
    this.tvVertical = tvVertical;
  }

  /**
   * Returns the narrower RelativeLayout type instead of View, which the ViewBinding interface
   * allows through a covariant return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not resolved against any
   * container until a caller adds the view somewhere.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here so inflate returns the layout root itself rather than parent.
    // When parent is given, it is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Attaching is done by hand after inflation. attachToParent true requires a non-null parent,
    // since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    // Lookups run in the order of the fields, so when several views are missing, the exception
    // names whichever comes first in this sequence, for example divider before tv_vertical.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exercise_view_center;
      MyLottieView exerciseViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (exerciseViewCenter == null) {
        break missingId;
      }

      id = R.id.home_exercise_tab;
      RelativeLayout homeExerciseTab = ViewBindings.findChildViewById(rootView, id);
      if (homeExerciseTab == null) {
        break missingId;
      }

      id = R.id.home_exercise_tab_guide;
      ConstraintLayout homeExerciseTabGuide = ViewBindings.findChildViewById(rootView, id);
      if (homeExerciseTabGuide == null) {
        break missingId;
      }

      id = R.id.home_main_tab;
      RelativeLayout homeMainTab = ViewBindings.findChildViewById(rootView, id);
      if (homeMainTab == null) {
        break missingId;
      }

      id = R.id.home_my_tab;
      RelativeLayout homeMyTab = ViewBindings.findChildViewById(rootView, id);
      if (homeMyTab == null) {
        break missingId;
      }

      id = R.id.home_qa_tab;
      RelativeLayout homeQaTab = ViewBindings.findChildViewById(rootView, id);
      if (homeQaTab == null) {
        break missingId;
      }

      id = R.id.home_tab_container;
      ConstraintLayout homeTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeTabContainer == null) {
        break missingId;
      }

      id = R.id.home_view_pager;
      FbViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.main_view_center;
      MyLottieView mainViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (mainViewCenter == null) {
        break missingId;
      }

      id = R.id.me_points;
      TextView mePoints = ViewBindings.findChildViewById(rootView, id);
      if (mePoints == null) {
        break missingId;
      }

      id = R.id.my_view_center;
      MyLottieView myViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (myViewCenter == null) {
        break missingId;
      }

      id = R.id.qa_view_center;
      MyLottieView qaViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (qaViewCenter == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_me;
      TextView tvMe = ViewBindings.findChildViewById(rootView, id);
      if (tvMe == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_qa;
      TextView tvQa = ViewBindings.findChildViewById(rootView, id);
      if (tvQa == null) {
        break missingId;
      }

      id = R.id.tv_vertical;
      TextView tvVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      // Reached only once every lookup above has returned non-null, so each argument satisfies the
      // constructor's @NonNull marks.
      return new ActivityHomeBinding((RelativeLayout) rootView, divider, exerciseViewCenter,
          homeExerciseTab, homeExerciseTabGuide, homeMainTab, homeMyTab, homeQaTab, homeTabContainer,
          homeViewPager, iconArrow, mainViewCenter, mePoints, myViewCenter, qaViewCenter, tvCheck,
          tvContent, tvMe, tvPoints, tvQa, tvVertical);
    }
    // Resolves the numeric id to its full name in package:type/entry form, so the message names
    // the view in layout terms: for example, a name ending in id/exercise_view_center when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
