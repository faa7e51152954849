/*
 * Binds an activity layout whose ConstraintLayout root holds a title area with a back arrow and
 * grade label, a MissionCardPopupView, a RecyclerView, a state view and a status-bar spacer. The
 * inflate overloads follow the same steps as the vertical unit list binding: inflate detached,
 * attach to parent only on request, then bind the new root. bind resolves eight children in a
 * fixed order and constructs the binding only after all are found. Otherwise it reports the first
 * missing id in a NullPointerException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.bramenia.android.leo.cm.business.exercise.vip.ui.MissionCardPopupView;
import com.bramenia.android.vgo.stateview.VgoStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes2;
import app.res.ViewIds;

public final class VipUnitListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound as a CmShadowLayout container rather than an image. If the layout uses another widget
     * type for back_arrow, bind throws ClassCastException.
     */
    @NonNull
    public final CmShadowLayout backArrow;

    @NonNull
    public final CmShadowLayout gradeContainer;

    @NonNull
    public final MissionCardPopupView missionCardView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final VgoStateView stateView;

    @NonNull
    public final View statusBarReplacer;

    /**
     * A nested ConstraintLayout found by id, separate from the rootView that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final TextView tvGrade;

    public VipUnitListBinding(@NonNull ConstraintLayout rootView,
            @NonNull CmShadowLayout backArrow, @NonNull CmShadowLayout gradeContainer,
            @NonNull MissionCardPopupView missionCardView, @NonNull RecyclerView recyclerView,
            @NonNull VgoStateView stateView, @NonNull View statusBarReplacer,
            @NonNull ConstraintLayout titleContainer, @NonNull TextView tvGrade) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.gradeContainer = gradeContainer;
        this.missionCardView = missionCardView;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.statusBarReplacer = statusBarReplacer;
        this.titleContainer = titleContainer;
        this.tvGrade = tvGrade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipUnitListBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups share one labeled block, so every miss leaves through the same error path
        // with id set to the missing view.
        MISSING_ID: {
            id = ViewIds.back_arrow;
            CmShadowLayout backArrow = (CmShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break MISSING_ID;
            }

            id = ViewIds.grade_container;
            CmShadowLayout gradeContainer = (CmShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (gradeContainer == null) {
                break MISSING_ID;
            }

            id = ViewIds.mission_card_view;
            // The layout must declare MissionCardPopupView, or a subclass of it, for
            // mission_card_view, or this cast fails.
            MissionCardPopupView missionCardView =
                    (MissionCardPopupView) ViewBindings.findChildViewById(rootView, id);
            if (missionCardView == null) {
                break MISSING_ID;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break MISSING_ID;
            }

            id = ViewIds.state_view;
            VgoStateView stateView = (VgoStateView) ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break MISSING_ID;
            }

            id = ViewIds.status_bar_replacer;
            // statusBarReplacer stays a plain View, so only its presence is checked.
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break MISSING_ID;
            }

            id = ViewIds.title_container;
            ConstraintLayout titleContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break MISSING_ID;
            }

            id = ViewIds.tv_grade;
            TextView tvGrade = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGrade == null) {
                break MISSING_ID;
            }

            // Nine arguments follow constructor order. Two pairs share a type (two CmShadowLayout
            // and two ConstraintLayout), so swapping either pair would still compile but bind the
            // wrong views.
            return new VipUnitListBinding((ConstraintLayout) rootView, backArrow, gradeContainer,
                    missionCardView, recyclerView, stateView, statusBarReplacer, titleContainer,
                    tvGrade);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VipUnitListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false returns the root unattached, without layout params from
        // any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipUnitListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int LAYOUT_ID_ = LayoutRes2.activity_vip_unit_list;
        // Always inflated detached, even when a parent is given, so that the returned view is this
        // layout's root and not parent.
        View root = inflater.inflate(LAYOUT_ID_, parent, false);
        // addView is called on parent here, so attachToParent true only works with a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the detached root rather than parent keeps getRoot pointing at this layout's own
        // ConstraintLayout.
        return bind(root);
    }
}
