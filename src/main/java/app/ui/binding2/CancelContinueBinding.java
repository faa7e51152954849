/*
 * Binds a cancel-and-continue screen built on a RelativeLayout root, with a cancel button,
 * continue button, exercise progress view, hint text, status bar placeholder and two LinearLayout
 * containers. bind resolves seven child ids one by one, casting each to its expected type, then
 * builds the binding in a single constructor call. A missing id aborts the lookup and surfaces as
 * a NullPointerException naming that id. A layout whose views have other types fails at the cast
 * with ClassCastException instead.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalExerciseProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class CancelContinueBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final CmShadowTextView continueButton;

    @NonNull
    public final VerticalExerciseProgressView progressView;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final LinearLayout titleContainer;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * hintText comes last here although its field is declared before statusBarReplacer. Several
     * parameters share a type (two TextViews, two LinearLayouts), so swapping cancelButton with
     * hintText, or contentContainer with titleContainer, would still compile but bind the wrong
     * views.
     */
    public CancelContinueBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelButton,
            @NonNull LinearLayout contentContainer, @NonNull CmShadowTextView continueButton,
            @NonNull VerticalExerciseProgressView progressView, @NonNull View statusBarReplacer,
            @NonNull LinearLayout titleContainer, @NonNull TextView hintText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.contentContainer = contentContainer;
        this.continueButton = continueButton;
        this.progressView = progressView;
        this.statusBarReplacer = statusBarReplacer;
        this.titleContainer = titleContainer;
        this.hintText = hintText;
    }

    @NonNull
    public static CancelContinueBinding bind(@NonNull View rootView) {
        // On a missing view, id is left at the one that was not found.
        int id;
        // Ids are checked in name order, from cancel_btn through tv_hint. When several views are
        // missing, only the earliest in that order is reported, and the lookups after it never
        // run.
        missingId: {
            id = ViewIds.cancel_btn;
            TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = ViewIds.content_container;
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = ViewIds.continue_btn;
            CmShadowTextView continueButton = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = ViewIds.progress_view;
            // The cast needs the view with this id to be a VerticalExerciseProgressView or a
            // subclass; any other view type throws ClassCastException here.
            VerticalExerciseProgressView progressView = (VerticalExerciseProgressView) ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = ViewIds.status_bar_replacer;
            // Kept as a plain View with no cast, so any view type carrying this id is accepted.
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = ViewIds.title_container;
            LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = ViewIds.tv_hint;
            TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all seven lookups succeed.
            return new CancelContinueBinding((RelativeLayout) rootView, cancelButton, contentContainer,
                    continueButton, progressView, statusBarReplacer, titleContainer, hintText);
        }
        // If id has no resource entry, getResourceName throws Resources.NotFoundException, which
        // then replaces the intended NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
