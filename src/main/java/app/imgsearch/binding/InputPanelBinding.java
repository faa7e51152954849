/*
 * Gives typed access to a ConstraintLayout root and four child views looked up by id. bind looks
 * up et_label, tv_confirm, tv_text_count and tv_title in that order. It builds the binding only
 * when all four are present, and otherwise throws an error naming the first id it could not find.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;

/** 标签输入面板的 View Binding。 */
public final class InputPanelBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;

    @NonNull public final EditText labelInput;

    @NonNull public final TextView confirmButton;

    @NonNull public final TextView textCountText;

    @NonNull public final TextView titleText;

    public InputPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull EditText labelInput,
            @NonNull TextView confirmButton,
            @NonNull TextView textCountText,
            @NonNull TextView titleText) {
        this.root = root;
        this.labelInput = labelInput;
        this.confirmButton = confirmButton;
        this.textCountText = textCountText;
        this.titleText = titleText;
    }

    @NonNull
    public static InputPanelBinding bind(@NonNull View view) {
        // Updated before each lookup so that, after a null result, it names the view that was
        // missing.
        int id;
        id = ViewIdRes.et_label;
        EditText labelInput = ViewBindings.findChildViewById(view, id);
        if (labelInput != null) {
            id = ViewIdRes.tv_confirm;
            TextView confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton != null) {
                id = ViewIdRes.tv_text_count;
                TextView textCountText = ViewBindings.findChildViewById(view, id);
                if (textCountText != null) {
                    id = ViewIdRes.tv_title;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        // The bound view itself must be a ConstraintLayout; a root of another type
                        // fails at this cast with ClassCastException.
                        return new InputPanelBinding(
                                (ConstraintLayout) view,
                                labelInput,
                                confirmButton,
                                textCountText,
                                titleText);
                    }
                }
            }
        }
        // For example, a layout without tv_text_count leaves id at ViewIdRes.tv_text_count, so the
        // message names that resource, and tv_title is never searched.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * Returns the same root that bind cast and stored.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
