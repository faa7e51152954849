/*
 * Wraps a ConstraintLayout-rooted mission card: a start button, a shadowed container, a star row
 * of three images, and mission-number and trial texts. bind resolves each child ID in turn and
 * builds the binding only when all are present. A missing child makes bind throw a
 * NullPointerException with that child's resource name. The constructor stores the views as
 * passed, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MissionStarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as AppCompatTextView rather than a Button, so the layout must declare a view of that
     * class or a subclass under btn_start.
     */
    @NonNull
    public final AppCompatTextView btnStart;

    @NonNull
    public final CmShadowLayout container;

    /**
     * The LinearLayout parent of the three star images; it is bound separately so callers can act
     * on the row as a whole.
     */
    @NonNull
    public final LinearLayout containerStar;

    /**
     * The stars are indexed from zero, ivStar0 to ivStar2, unlike StarProgressBinding, which
     * numbers from one.
     */
    @NonNull
    public final ImageView ivStar0;

    @NonNull
    public final ImageView ivStar1;

    @NonNull
    public final ImageView ivStar2;

    @NonNull
    public final TextView tvMissionNumber;

    @NonNull
    public final TextView tvTrial;

    public MissionStarBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView btnStart,
            @NonNull CmShadowLayout container, @NonNull LinearLayout containerStar,
            @NonNull ImageView ivStar0, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2,
            @NonNull TextView tvMissionNumber, @NonNull TextView tvTrial) {
        this.root = root;
        this.btnStart = btnStart;
        this.container = container;
        this.containerStar = containerStar;
        this.ivStar0 = ivStar0;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.tvMissionNumber = tvMissionNumber;
        this.tvTrial = tvTrial;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MissionStarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.btn_start;
            AppCompatTextView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart != null) {
                id = ViewIds.container;
                CmShadowLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = ViewIds.container_star;
                    LinearLayout containerStar = ViewBindings.findChildViewById(rootView, id);
                    if (containerStar != null) {
                        id = ViewIds.iv_star0;
                        ImageView ivStar0 = ViewBindings.findChildViewById(rootView, id);
                        if (ivStar0 != null) {
                            id = ViewIds.iv_star1;
                            ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
                            if (ivStar1 != null) {
                                id = ViewIds.iv_star2;
                                ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
                                if (ivStar2 != null) {
                                    id = ViewIds.tv_mission_number;
                                    TextView tvMissionNumber = ViewBindings.findChildViewById(rootView, id);
                                    if (tvMissionNumber != null) {
                                        id = ViewIds.tv_trial;
                                        TextView tvTrial = ViewBindings.findChildViewById(rootView, id);
                                        if (tvTrial != null) {
                                            // Reached only with every child found; the
                                            // ConstraintLayout cast can still throw
                                            // ClassCastException if the root has another type.
                                            return new MissionStarBinding((ConstraintLayout) rootView, btnStart, container, containerStar, ivStar0, ivStar1, ivStar2, tvMissionNumber, tvTrial);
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
        // Because the walk stops at the first null, only one missing ID is ever reported, even
        // when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
