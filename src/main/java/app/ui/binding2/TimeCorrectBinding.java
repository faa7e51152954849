/*
 * Wraps a ConstraintLayout-rooted panel showing a time and a correctness figure, each with a
 * background view, a Group, a value text and a label text. bind resolves all eight child IDs in
 * order and builds the binding only when all are found. Otherwise it throws a NullPointerException
 * naming the first missing ID. The constructor stores the views unchecked, and getRoot returns the
 * root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeCorrectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View bgCorrect;

    @NonNull
    public final View bgTime;

    /**
     * groupCorrect and groupTime are ConstraintLayout Groups; setting visibility on one applies it
     * to every widget it references in the layout.
     */
    @NonNull
    public final Group groupCorrect;

    @NonNull
    public final Group groupTime;

    @NonNull
    public final TextView tvCorrect;

    @NonNull
    public final TextView tvCorrectLabel;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeLabel;

    public TimeCorrectBinding(@NonNull ConstraintLayout root, @NonNull View bgCorrect,
            @NonNull View bgTime, @NonNull Group groupCorrect, @NonNull Group groupTime,
            @NonNull TextView tvCorrect, @NonNull TextView tvCorrectLabel, @NonNull TextView tvTime,
            @NonNull TextView tvTimeLabel) {
        this.root = root;
        this.bgCorrect = bgCorrect;
        this.bgTime = bgTime;
        this.groupCorrect = groupCorrect;
        this.groupTime = groupTime;
        this.tvCorrect = tvCorrect;
        this.tvCorrectLabel = tvCorrectLabel;
        this.tvTime = tvTime;
        this.tvTimeLabel = tvTimeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TimeCorrectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.bg_correct;
            View bgCorrect = ViewBindings.findChildViewById(rootView, id);
            if (bgCorrect != null) {
                id = ViewIds.bg_time;
                View bgTime = ViewBindings.findChildViewById(rootView, id);
                if (bgTime != null) {
                    id = ViewIds.group_correct;
                    Group groupCorrect = ViewBindings.findChildViewById(rootView, id);
                    if (groupCorrect != null) {
                        id = ViewIds.group_time;
                        Group groupTime = ViewBindings.findChildViewById(rootView, id);
                        if (groupTime != null) {
                            id = ViewIds.tv_correct;
                            TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
                            if (tvCorrect != null) {
                                id = ViewIds.tv_correct_label;
                                TextView tvCorrectLabel = ViewBindings.findChildViewById(rootView, id);
                                if (tvCorrectLabel != null) {
                                    id = ViewIds.tv_time;
                                    TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTime != null) {
                                        id = ViewIds.tv_time_label;
                                        TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
                                        if (tvTimeLabel != null) {
                                            // The ConstraintLayout cast is the final step; a root
                                            // of another type throws ClassCastException despite
                                            // every child being present.
                                            return new TimeCorrectBinding((ConstraintLayout) rootView, bgCorrect, bgTime, groupCorrect, groupTime, tvCorrect, tvCorrectLabel, tvTime, tvTimeLabel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName converts the numeric id to package:type/entry form for the message, and
        // throws Resources.NotFoundException if that ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
