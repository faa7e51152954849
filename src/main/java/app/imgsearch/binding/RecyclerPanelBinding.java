/*
 * Holds a ConstraintLayout root with a RecyclerView, a CmShadowTextView and two TextViews, all
 * found by id. bind checks recycler_view, tv_confirm, tv_new_tag and tv_title in that order. It
 * constructs the binding only after all four are found. getRoot then returns the same root for as
 * long as the binding exists.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;

/** 列表面板的 View Binding。 */
public final class RecyclerPanelBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;

    @NonNull public final RecyclerView recyclerView;

    /**
     * Declared as CmShadowTextView, so the view under tv_confirm in this layout must be of that
     * class or a subclass; a plain TextView there makes bind throw ClassCastException rather than
     * the missing-view error.
     */
    @NonNull public final CmShadowTextView confirmButton;

    @NonNull public final TextView newTagText;

    @NonNull public final TextView titleText;

    public RecyclerPanelBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView recyclerView,
            @NonNull CmShadowTextView confirmButton,
            @NonNull TextView newTagText,
            @NonNull TextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
        this.newTagText = newTagText;
        this.titleText = titleText;
    }

    @NonNull
    public static RecyclerPanelBinding bind(@NonNull View view) {
        // Tracks the id of the latest lookup, so the error after the chain names the first missing
        // view.
        int id;
        id = ViewIdRes.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ViewIdRes.tv_confirm;
            CmShadowTextView confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton != null) {
                id = ViewIdRes.tv_new_tag;
                TextView newTagText = ViewBindings.findChildViewById(view, id);
                if (newTagText != null) {
                    id = ViewIdRes.tv_title;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        return new RecyclerPanelBinding(
                                (ConstraintLayout) view,
                                recyclerView,
                                confirmButton,
                                newTagText,
                                titleText);
                    }
                }
            }
        }
        // For example, with recycler_view and tv_confirm present but tv_new_tag absent, the chain
        // stops at tv_new_tag and the message names it; tv_title is never searched.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    /**
     * Returns the root cast from the view given to bind.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
