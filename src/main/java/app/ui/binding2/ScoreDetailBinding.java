/*
 * Binds a score breakdown panel made of four LinearLayout rows (answers correct, basic score,
 * speed score, time spent), each paired with a TextView for its value. bind resolves the four row
 * layouts first and then the four value texts, eight lookups in all. It returns a binding only
 * when all of them exist. A missing child ends the search and produces a NullPointerException
 * carrying that child's resource name. Because of this, a layout that drops or renames one of
 * these ids fails at bind time instead of when a field is later used.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class ScoreDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout answerCorrectLayout;

    @NonNull
    public final LinearLayout basicScoresLayout;

    @NonNull
    public final LinearLayout speedScoresLayout;

    @NonNull
    public final LinearLayout timeSpentLayout;

    @NonNull
    public final TextView tvAnswerCorrect;

    @NonNull
    public final TextView tvBasicScores;

    @NonNull
    public final TextView tvSpeedScores;

    @NonNull
    public final TextView tvTimeSpent;

    public ScoreDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout answerCorrectLayout, @NonNull LinearLayout basicScoresLayout,
            @NonNull LinearLayout speedScoresLayout, @NonNull LinearLayout timeSpentLayout,
            @NonNull TextView tvAnswerCorrect, @NonNull TextView tvBasicScores,
            @NonNull TextView tvSpeedScores, @NonNull TextView tvTimeSpent) {
        this.rootView = rootView;
        this.answerCorrectLayout = answerCorrectLayout;
        this.basicScoresLayout = basicScoresLayout;
        this.speedScoresLayout = speedScoresLayout;
        this.timeSpentLayout = timeSpentLayout;
        this.tvAnswerCorrect = tvAnswerCorrect;
        this.tvBasicScores = tvBasicScores;
        this.tvSpeedScores = tvSpeedScores;
        this.tvTimeSpent = tvTimeSpent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScoreDetailBinding bind(@NonNull View rootView) {
        int id;
        // Layouts are looked up before texts. If a row and its text are both missing, the row's
        // ll_ id is the one reported.
        MISSING_ID: {
            id = ViewIds.ll_answer_correct;
            LinearLayout answerCorrectLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (answerCorrectLayout == null) {
                break MISSING_ID;
            }

            id = ViewIds.ll_basic_scores;
            LinearLayout basicScoresLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (basicScoresLayout == null) {
                break MISSING_ID;
            }

            id = ViewIds.ll_speed_scores;
            LinearLayout speedScoresLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (speedScoresLayout == null) {
                break MISSING_ID;
            }

            id = ViewIds.ll_time_spent;
            LinearLayout timeSpentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeSpentLayout == null) {
                break MISSING_ID;
            }

            // Text lookups start only after all four row layouts are found. A reported missing
            // text therefore means every row container exists.
            id = ViewIds.tv_answer_correct;
            TextView tvAnswerCorrect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerCorrect == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_basic_scores;
            TextView tvBasicScores = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBasicScores == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_speed_scores;
            TextView tvSpeedScores = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedScores == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_time_spent;
            TextView tvTimeSpent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeSpent == null) {
                break MISSING_ID;
            }

            // Arguments follow the constructor order: four layouts, then four texts. Since all
            // layouts share one type and all texts share another, a swapped pair would still
            // compile but bind the wrong views.
            return new ScoreDetailBinding((ConstraintLayout) rootView, answerCorrectLayout,
                    basicScoresLayout, speedScoresLayout, timeSpentLayout, tvAnswerCorrect,
                    tvBasicScores, tvSpeedScores, tvTimeSpent);
        }
        // getResourceName throws Resources.NotFoundException if the id is not a known resource.
        // That exception would then surface instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
