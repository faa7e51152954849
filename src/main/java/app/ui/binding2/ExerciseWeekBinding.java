/*
 * Binds a week strip made of a LinearLayout container and a background view. inflate places the
 * layout's views straight into the supplied parent and binds against it, so the stored rootView is
 * the parent, not a view created here. bind requires both children and otherwise throws an
 * exception naming the missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes2;
import app.res.ViewIds;

public final class ExerciseWeekBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View background;

    public ExerciseWeekBinding(@NonNull View rootView, @NonNull LinearLayout container,
            @NonNull View background) {
        this.rootView = rootView;
        this.container = container;
        this.background = background;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseWeekBinding bind(@NonNull View rootView) {
        int id;
        MISSING_ID: {
            id = ViewIds.ll_container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break MISSING_ID;
            }

            id = ViewIds.v_bg;
            // v_bg is kept as a plain View, so no cast is needed and any view type with that id is
            // accepted.
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break MISSING_ID;
            }

            return new ExerciseWeekBinding(rootView, container, background);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ExerciseWeekBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected up front, because the views are added to it and it becomes the
        // binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        int LAYOUT_ID_ = LayoutRes2.view_exercise_week;
        inflater.inflate(LAYOUT_ID_, parent);
        // Binding the parent rather than a separately inflated root means getRoot returns the
        // caller's own container.
        return bind(parent);
    }
}
