/*
 * Gives typed access to a layout rooted at a GuideLayout: a ConstraintLayout, four ImageViews and
 * two plain Views beneath it. bind casts the root first, then resolves hint_container, iv_arrow,
 * placeholder, round_bg, wrongbook_stardown, wrongbook_starup and wrongbook_tosat_monkey in that
 * order. A null lookup leaves the labeled block and throws a NullPointerException carrying that
 * id's resource name. Otherwise the holder is built from the found views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.GuideLayout;
import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WrongbookGuideBinding implements ViewBinding {
    @NonNull
    public final GuideLayout rootView;

    /**
     * Same object as rootView, because bind stores the cast root in both fields.
     */
    @NonNull
    public final GuideLayout guideLayout;

    @NonNull
    public final ConstraintLayout hintContainer;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Typed as plain View, like roundBg, so bind does no cast for these two lookups, and only a
     * missing id can make them fail.
     */
    @NonNull
    public final View placeholder;

    @NonNull
    public final View roundBg;

    @NonNull
    public final ImageView wrongbookStardown;

    @NonNull
    public final ImageView wrongbookStarup;

    @NonNull
    public final ImageView wrongbookTosatMonkey;

    /**
     * Stores each argument as given; guideLayout and rootView may differ when called directly,
     * even though bind passes one object for both.
     */
    public WrongbookGuideBinding(@NonNull GuideLayout rootView,
            @NonNull GuideLayout guideLayout, @NonNull ConstraintLayout hintContainer,
            @NonNull ImageView ivArrow, @NonNull View placeholder, @NonNull View roundBg,
            @NonNull ImageView wrongbookStardown, @NonNull ImageView wrongbookStarup,
            @NonNull ImageView wrongbookTosatMonkey) {
        this.rootView = rootView;
        this.guideLayout = guideLayout;
        this.hintContainer = hintContainer;
        this.ivArrow = ivArrow;
        this.placeholder = placeholder;
        this.roundBg = roundBg;
        this.wrongbookStardown = wrongbookStardown;
        this.wrongbookStarup = wrongbookStarup;
        this.wrongbookTosatMonkey = wrongbookTosatMonkey;
    }

    @Override
    @NonNull
    public GuideLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WrongbookGuideBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a GuideLayout throws
            // ClassCastException even when every child exists.
            GuideLayout guideLayout = (GuideLayout) rootView;

            id = R.id.hint_container;
            ConstraintLayout hintContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (hintContainer == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            // placeholder and round_bg are fetched as plain View, so whatever class the layout
            // gives them is accepted.
            id = R.id.placeholder;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.round_bg;
            View roundBg = ViewBindings.findChildViewById(rootView, id);
            if (roundBg == null) {
                break missingId;
            }

            id = R.id.wrongbook_stardown;
            ImageView wrongbookStardown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wrongbookStardown == null) {
                break missingId;
            }

            id = R.id.wrongbook_starup;
            ImageView wrongbookStarup = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wrongbookStarup == null) {
                break missingId;
            }

            // This ImageView is checked last of seven, so a tree missing only it still runs all
            // six earlier lookups first.
            id = R.id.wrongbook_tosat_monkey;
            ImageView wrongbookTosatMonkey = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wrongbookTosatMonkey == null) {
                break missingId;
            }

            return new WrongbookGuideBinding((GuideLayout) rootView, guideLayout, hintContainer,
                    ivArrow, placeholder, roundBg, wrongbookStardown, wrongbookStarup,
                    wrongbookTosatMonkey);
        }
        // Example: if round_bg and wrongbook_starup are both absent, the block breaks at round_bg,
        // and the message ends in id/round_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
