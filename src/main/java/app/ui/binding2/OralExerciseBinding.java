/*
 * Holds typed references to the views of the oral exercise layout, whose root is a RelativeLayout.
 * Both inflate methods build the view tree from LayoutRes2.activity_oral_exercise and pass its
 * root to bind. bind looks up seventeen child views by id in a fixed order and hands them, with
 * the root, to the constructor. A missing id ends the lookups at once and is reported by resource
 * name in a NullPointerException, so no partly bound instance is ever returned. bind can also be
 * called on a root inflated elsewhere, as long as it has the same ids.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes2;
import app.res.ViewIds;
import com.bramenia.android.leo.cm.business.exercise.oral.ExerciseCommonItem;
import com.bramenia.android.leo.cm.business.exercise.practice.DraftBoard;
import com.bramenia.android.leo.cm.business.exercise.practice.ScriptBoard;
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseProgressView;
import com.bramenia.android.leo.cm.business.exercise.ui.StarProgressView;
import com.bramenia.android.vgo.stateview.VgoDataStateView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class holds exact references of all views (based on IDs) from the layout
 * file. You can use this class to access views in the layout without findViewById performed
 * every time you need read/write to the view.
 */
public final class OralExerciseBinding implements ViewBinding {
    /**
     * This is the root handed to bind, taken by cast and not looked up by id; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout containerExercise;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final DraftBoard draftBoard;

    /**
     * focusItem and secondItem share the ExerciseCommonItem type and are told apart only by their
     * ids, focus_item and second_item.
     */
    @NonNull
    public final ExerciseCommonItem focusItem;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final VerticalExerciseProgressView progressView;

    @NonNull
    public final ScriptBoard scriptBoard;

    @NonNull
    public final ExerciseCommonItem secondItem;

    @NonNull
    public final TextView skipBtn;

    @NonNull
    public final StarProgressView starProgress;

    @NonNull
    public final VgoDataStateView stateView;

    /**
     * Kept as a plain View, so only View methods can be used on it without a cast.
     */
    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final FrameLayout writeAreaHint;

    /**
     * Assigns all eighteen references as given, with no checks; bind is what ensures each one is
     * non-null.
     */
    public OralExerciseBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout containerExercise, @NonNull LinearLayout contentContainer,
            @NonNull DraftBoard draftBoard, @NonNull ExerciseCommonItem focusItem,
            @NonNull ImageView ivBack, @NonNull VerticalExerciseProgressView progressView,
            @NonNull ScriptBoard scriptBoard, @NonNull ExerciseCommonItem secondItem,
            @NonNull TextView skipBtn, @NonNull StarProgressView starProgress,
            @NonNull VgoDataStateView stateView, @NonNull View statusBarReplacer,
            @NonNull RelativeLayout titleBar, @NonNull LinearLayout titleContainer,
            @NonNull TextView tvProgress, @NonNull TextView tvTime, @NonNull FrameLayout writeAreaHint) {
        this.rootLayout = rootLayout;
        this.containerExercise = containerExercise;
        this.contentContainer = contentContainer;
        this.draftBoard = draftBoard;
        this.focusItem = focusItem;
        this.ivBack = ivBack;
        this.progressView = progressView;
        this.scriptBoard = scriptBoard;
        this.secondItem = secondItem;
        this.skipBtn = skipBtn;
        this.starProgress = starProgress;
        this.stateView = stateView;
        this.statusBarReplacer = statusBarReplacer;
        this.titleBar = titleBar;
        this.titleContainer = titleContainer;
        this.tvProgress = tvProgress;
        this.tvTime = tvTime;
        this.writeAreaHint = writeAreaHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent with no attach. LayoutInflater then has no ViewGroup to build layout
     * params from, so the layout_ attributes on the layout's root are not applied, and the view is
     * left unattached.
     */
    @NonNull
    public static OralExerciseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OralExerciseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params for
        // the root. It also makes inflate return the inflated root rather than the parent.
        // Attaching is done separately below.
        View root = inflater.inflate(LayoutRes2.activity_oral_exercise, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The id lookups run on the freshly inflated tree whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static OralExerciseBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first null result breaks out of this block and skips the return. For example, if
        // progress_view is absent, containerExercise through ivBack are found and id holds
        // ViewIds.progress_view at the break. scriptBoard and every later id are never looked up.
        missingId: {
            id = ViewIds.container_exercise;
            // The generic return type is inferred from the local variable. A view with the right
            // id but a different class therefore throws ClassCastException here instead of being
            // reported as missing.
            RelativeLayout containerExercise = ViewBindings.findChildViewById(rootView, id);
            if (containerExercise == null) {
                break missingId;
            }

            id = ViewIds.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = ViewIds.draftBoard;
            DraftBoard draftBoard = ViewBindings.findChildViewById(rootView, id);
            if (draftBoard == null) {
                break missingId;
            }

            id = ViewIds.focus_item;
            ExerciseCommonItem focusItem = ViewBindings.findChildViewById(rootView, id);
            if (focusItem == null) {
                break missingId;
            }

            id = ViewIds.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewIds.progress_view;
            VerticalExerciseProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = ViewIds.scriptBoard;
            ScriptBoard scriptBoard = ViewBindings.findChildViewById(rootView, id);
            if (scriptBoard == null) {
                break missingId;
            }

            id = ViewIds.second_item;
            ExerciseCommonItem secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }

            id = ViewIds.skip_btn;
            TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipBtn == null) {
                break missingId;
            }

            id = ViewIds.star_progress;
            StarProgressView starProgress = ViewBindings.findChildViewById(rootView, id);
            if (starProgress == null) {
                break missingId;
            }

            id = ViewIds.state_view;
            VgoDataStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = ViewIds.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = ViewIds.title_bar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = ViewIds.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = ViewIds.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = ViewIds.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = ViewIds.write_area_hint;
            FrameLayout writeAreaHint = ViewBindings.findChildViewById(rootView, id);
            if (writeAreaHint == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated or given root is not a
            // RelativeLayout.
            return new OralExerciseBinding((RelativeLayout) rootView, containerExercise,
                    contentContainer, draftBoard, focusItem, ivBack, progressView, scriptBoard,
                    secondItem, skipBtn, starProgress, stateView, statusBarReplacer, titleBar,
                    titleContainer, tvProgress, tvTime, writeAreaHint);
        }
        // getResourceName turns the numeric id into "package:type/entry" text for the message. It
        // throws Resources.NotFoundException instead if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
