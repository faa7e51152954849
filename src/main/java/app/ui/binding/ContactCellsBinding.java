/*
 * Binds a LinearLayout whose children are three cell views, parent, student and teacher. Each cell
 * is wrapped in its own RoleBinding built from the found child. Only bind is offered, so the
 * caller must supply a tree that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;

public final class ContactCellsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoleBinding cellParent;

    @NonNull
    public final RoleBinding cellStudent;

    @NonNull
    public final RoleBinding cellTeacher;

    public ContactCellsBinding(@NonNull LinearLayout rootView, @NonNull RoleBinding cellParent,
            @NonNull RoleBinding cellStudent, @NonNull RoleBinding cellTeacher) {
        this.rootView = rootView;
        this.cellParent = cellParent;
        this.cellStudent = cellStudent;
        this.cellTeacher = cellTeacher;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactCellsBinding bind(@NonNull View rootView) {
        View cellParent;
        View cellStudent;
        View cellTeacher;
        int id;
        id = R.id.cell_parent;
        cellParent = ViewBindings.findChildViewById(rootView, id);
        // Lookup and nested bind alternate per cell, so RoleBinding.bind on cell_parent runs
        // before cell_student is searched for.
        if (cellParent == null) { return missingId(rootView, id); }
        RoleBinding cellParentBinding = RoleBinding.bind(cellParent);
        id = R.id.cell_student;
        cellStudent = ViewBindings.findChildViewById(rootView, id);
        if (cellStudent == null) { return missingId(rootView, id); }
        RoleBinding cellStudentBinding = RoleBinding.bind(cellStudent);
        id = R.id.cell_teacher;
        cellTeacher = ViewBindings.findChildViewById(rootView, id);
        if (cellTeacher == null) { return missingId(rootView, id); }
        RoleBinding cellTeacherBinding = RoleBinding.bind(cellTeacher);
        return new ContactCellsBinding((LinearLayout) rootView, cellParentBinding, cellStudentBinding, cellTeacherBinding);
    }

    @NonNull
    private static ContactCellsBinding missingId(@NonNull View rootView, int missingId) {
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
