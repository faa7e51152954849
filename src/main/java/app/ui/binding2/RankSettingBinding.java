/*
 * Binds a rank settings panel on a FrameLayout root. The panel contains a create button, a flow
 * layout, an end-time container, rank choice icons with their backgrounds, doubt and edit icons, a
 * divider, sample and time texts, and an inner ConstraintLayout. bind walks fourteen child ids in
 * name order, casting each to the type its field declares, and builds the binding with one
 * constructor call. Any missing id ends the walk with a NullPointerException naming that id.
 * Unlike the other bindings, the root field is called rootLayout, and getRoot returns it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.solarcommonlegacy.ui.container.FbFlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class RankSettingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final View allRankBackground;

    @NonNull
    public final ImageView allRankIcon;

    @NonNull
    public final LinearLayout backgroundLayout;

    @NonNull
    public final CmShadowTextView createButton;

    @NonNull
    public final ImageView doubtIcon;

    @NonNull
    public final View divider1;

    @NonNull
    public final ImageView editIcon;

    @NonNull
    public final LinearLayout endTimeContainer;

    @NonNull
    public final FbFlowLayout flowLayout;

    @NonNull
    public final ConstraintLayout rankSettingContainer;

    @NonNull
    public final TextView sampleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final View top5RankBackground;

    @NonNull
    public final ImageView top5RankIcon;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Fifteen parameters in bind's lookup order, not field order. Groups of the same type make
     * wrong positions compile silently: four ImageViews (allRankIcon, doubtIcon, editIcon,
     * top5RankIcon), three plain Views (divider1, allRankBackground, top5RankBackground) and two
     * TextViews (sampleText, timeText). Keep bind's argument list aligned whenever a parameter
     * moves.
     */
    public RankSettingBinding(@NonNull FrameLayout rootLayout, @NonNull LinearLayout backgroundLayout,
            @NonNull CmShadowTextView createButton, @NonNull View divider1,
            @NonNull LinearLayout endTimeContainer, @NonNull FbFlowLayout flowLayout,
            @NonNull ImageView allRankIcon, @NonNull View allRankBackground,
            @NonNull ImageView doubtIcon, @NonNull ImageView editIcon,
            @NonNull ImageView top5RankIcon, @NonNull View top5RankBackground,
            @NonNull ConstraintLayout rankSettingContainer, @NonNull TextView sampleText,
            @NonNull TextView timeText) {
        this.rootLayout = rootLayout;
        this.backgroundLayout = backgroundLayout;
        this.createButton = createButton;
        this.divider1 = divider1;
        this.endTimeContainer = endTimeContainer;
        this.flowLayout = flowLayout;
        this.allRankIcon = allRankIcon;
        this.allRankBackground = allRankBackground;
        this.doubtIcon = doubtIcon;
        this.editIcon = editIcon;
        this.top5RankIcon = top5RankIcon;
        this.top5RankBackground = top5RankBackground;
        this.rankSettingContainer = rankSettingContainer;
        this.sampleText = sampleText;
        this.timeText = timeText;
    }

    @NonNull
    public static RankSettingBinding bind(@NonNull View rootView) {
        // On a missing view, id is left at the one that was not found.
        int id;
        // Lookups run from bg to tv_time in name order. If both iv_edit and tv_time are missing,
        // only iv_edit is reported, because the break happens there.
        missingId: {
            // The child with id bg is stored as backgroundLayout and must be a LinearLayout, or
            // this cast throws ClassCastException.
            id = ViewIds.bg;
            LinearLayout backgroundLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (backgroundLayout == null) {
                break missingId;
            }

            id = ViewIds.btn_create;
            CmShadowTextView createButton = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            id = ViewIds.d1;
            // The d1 view becomes divider1 and takes no cast, so any view type is accepted.
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = ViewIds.end_time_container;
            LinearLayout endTimeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (endTimeContainer == null) {
                break missingId;
            }

            id = ViewIds.flow_layout;
            // FbFlowLayout is a custom container type; the view with this id must be that class or
            // a subclass.
            FbFlowLayout flowLayout = (FbFlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = ViewIds.iv_all_rank;
            ImageView allRankIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (allRankIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_all_rank_bg;
            // Both rank background views are kept as plain Views with no cast, unlike their
            // matching icons, which must be ImageViews.
            View allRankBackground = ViewBindings.findChildViewById(rootView, id);
            if (allRankBackground == null) {
                break missingId;
            }

            id = ViewIds.iv_doubt;
            ImageView doubtIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (doubtIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_edit;
            ImageView editIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (editIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_top5_rank;
            ImageView top5RankIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (top5RankIcon == null) {
                break missingId;
            }

            id = ViewIds.iv_top5_rank_bg;
            View top5RankBackground = ViewBindings.findChildViewById(rootView, id);
            if (top5RankBackground == null) {
                break missingId;
            }

            id = ViewIds.rank_setting_container;
            // This ConstraintLayout is a child found by id; the binding's root is still the
            // FrameLayout.
            ConstraintLayout rankSettingContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (rankSettingContainer == null) {
                break missingId;
            }

            id = ViewIds.tv_sample;
            TextView sampleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sampleText == null) {
                break missingId;
            }

            id = ViewIds.tv_time;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all fourteen lookups succeed, so a wrong
            // root type surfaces only when every child is present.
            return new RankSettingBinding((FrameLayout) rootView, backgroundLayout, createButton,
                    divider1, endTimeContainer, flowLayout, allRankIcon, allRankBackground,
                    doubtIcon, editIcon, top5RankIcon, top5RankBackground, rankSettingContainer,
                    sampleText, timeText);
        }
        // The resource name is resolved only on this failure path, so a successful bind never
        // touches Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
