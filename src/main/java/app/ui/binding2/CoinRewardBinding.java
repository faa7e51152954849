/*
 * Holds typed views for a reward screen rooted at a ConstraintLayout: coin and speed sections, two
 * MyLottieView animations, completion and record texts, a close button and a statusBarReplacer
 * view. bind searches the root for fifteen ids in alphabetical field order and, if all are
 * present, passes them and the root to the constructor. Callers then read the final fields. Two
 * ConstraintLayout Group objects are bound as well; a Group's visibility is applied to the views
 * it references.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

public final class CoinRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed only as View, so a widget of any class under coin_container binds without a cast
     * error; the same holds for speedContainer and statusBarReplacer.
     */
    @NonNull
    public final View coinContainer;

    /**
     * A Group draws nothing itself; its visibility and elevation are applied to the ids it
     * references in the layout, so toggling it shows or hides several views together.
     */
    @NonNull
    public final Group coinGroup;

    @NonNull
    public final ImageView completeIconLightning;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final MyLottieView monkeyLottie;

    @NonNull
    public final TextView practiceComplete;

    @NonNull
    public final TextView practiceSpeed;

    @NonNull
    public final TextView rankNewPersonalrecord;

    @NonNull
    public final View speedContainer;

    @NonNull
    public final Group speedGroup;

    @NonNull
    public final MyLottieView starLottie;

    @NonNull
    public final View statusBarReplacer;

    @NonNull
    public final CmShadowTextView tvClose;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvCoinLabel;

    public CoinRewardBinding(@NonNull ConstraintLayout rootView, @NonNull View coinContainer,
            @NonNull Group coinGroup, @NonNull ImageView completeIconLightning,
            @NonNull ImageView ivCoin, @NonNull MyLottieView monkeyLottie,
            @NonNull TextView practiceComplete, @NonNull TextView practiceSpeed,
            @NonNull TextView rankNewPersonalrecord, @NonNull View speedContainer,
            @NonNull Group speedGroup, @NonNull MyLottieView starLottie,
            @NonNull View statusBarReplacer, @NonNull CmShadowTextView tvClose,
            @NonNull TextView tvCoin, @NonNull TextView tvCoinLabel) {
        this.rootView = rootView;
        this.coinContainer = coinContainer;
        this.coinGroup = coinGroup;
        this.completeIconLightning = completeIconLightning;
        this.ivCoin = ivCoin;
        this.monkeyLottie = monkeyLottie;
        this.practiceComplete = practiceComplete;
        this.practiceSpeed = practiceSpeed;
        this.rankNewPersonalrecord = rankNewPersonalrecord;
        this.speedContainer = speedContainer;
        this.speedGroup = speedGroup;
        this.starLottie = starLottie;
        this.statusBarReplacer = statusBarReplacer;
        this.tvClose = tvClose;
        this.tvCoin = tvCoin;
        this.tvCoinLabel = tvCoinLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With fifteen required ids, a layout lacking even one, such as a variant without the speed
     * section, makes bind throw rather than return a partial binding.
     */
    @NonNull
    public static CoinRewardBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            id = ViewIds.coin_container;
            View coinContainer = ViewBindings.findChildViewById(rootView, id);
            if (coinContainer == null) {
                break missingId;
            }

            // The Group is found through the same descendant search as ordinary views, so it must
            // be present in the layout under coin_group.
            id = ViewIds.coin_group;
            Group coinGroup = ViewBindings.findChildViewById(rootView, id);
            if (coinGroup == null) {
                break missingId;
            }

            id = ViewIds.complete_icon_lightning;
            ImageView completeIconLightning = ViewBindings.findChildViewById(rootView, id);
            if (completeIconLightning == null) {
                break missingId;
            }

            id = ViewIds.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = ViewIds.monkey_lottie;
            MyLottieView monkeyLottie = ViewBindings.findChildViewById(rootView, id);
            if (monkeyLottie == null) {
                break missingId;
            }

            id = ViewIds.practice_complete;
            TextView practiceComplete = ViewBindings.findChildViewById(rootView, id);
            if (practiceComplete == null) {
                break missingId;
            }

            id = ViewIds.practice_speed;
            TextView practiceSpeed = ViewBindings.findChildViewById(rootView, id);
            if (practiceSpeed == null) {
                break missingId;
            }

            id = ViewIds.rank_new_personalrecord;
            TextView rankNewPersonalrecord = ViewBindings.findChildViewById(rootView, id);
            if (rankNewPersonalrecord == null) {
                break missingId;
            }

            id = ViewIds.speed_container;
            View speedContainer = ViewBindings.findChildViewById(rootView, id);
            if (speedContainer == null) {
                break missingId;
            }

            id = ViewIds.speed_group;
            Group speedGroup = ViewBindings.findChildViewById(rootView, id);
            if (speedGroup == null) {
                break missingId;
            }

            id = ViewIds.star_lottie;
            MyLottieView starLottie = ViewBindings.findChildViewById(rootView, id);
            if (starLottie == null) {
                break missingId;
            }

            id = ViewIds.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }

            id = ViewIds.tv_close;
            CmShadowTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = ViewIds.tv_coin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = ViewIds.tv_coin_label;
            TextView tvCoinLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinLabel == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order exactly. Several
            // neighbours share a type, such as the TextViews practiceComplete, practiceSpeed and
            // rankNewPersonalrecord, so a swap would compile and bind the wrong view.
            return new CoinRewardBinding((ConstraintLayout) rootView, coinContainer, coinGroup,
                    completeIconLightning, ivCoin, monkeyLottie, practiceComplete, practiceSpeed,
                    rankNewPersonalrecord, speedContainer, speedGroup, starLottie, statusBarReplacer,
                    tvClose, tvCoin, tvCoinLabel);
        }
        // Reached by a break from any of the fifteen checks; for a missing tv_coin_label, every
        // other view was found and only that id's name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
