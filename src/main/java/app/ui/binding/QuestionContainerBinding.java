/*
 * Gives typed access to a ConstraintLayout root, its bg ImageView and its question_container
 * LinearLayout. bind finds both children by id and then builds the holder. It throws a
 * NullPointerException naming whichever child is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuestionContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final LinearLayout questionContainer;

    public QuestionContainerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
            @NonNull LinearLayout questionContainer) {
        this.rootView = rootView;
        this.bg = bg;
        this.questionContainer = questionContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionContainerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // bg is looked up first, so if both children are absent the exception names bg.
            id = R.id.bg;
            ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.question_container;
            LinearLayout questionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (questionContainer == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs last, so a root of another type throws
            // ClassCastException only after both lookups succeed.
            return new QuestionContainerBinding((ConstraintLayout) rootView, bg, questionContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
