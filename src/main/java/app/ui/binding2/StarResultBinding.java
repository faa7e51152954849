/*
 * Binds a star result card on a ConstraintLayout root: a top LinearLayout, three star images, and
 * texts for the correct count, time and title. The root doubles as the content layout. bind casts
 * the root first, then resolves the seven children in id name order. It builds the binding only if
 * every one is found; the first missing id is thrown as a NullPointerException naming that id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class StarResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the root for both parameters.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView correctCountText;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final ImageView starOne;

    @NonNull
    public final ImageView starThree;

    @NonNull
    public final ImageView starTwo;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleText;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The stars come in the order one, three, two, which follows the id name order bind uses. All
     * three are ImageViews, so passing them in counting order would compile but swap starTwo and
     * starThree. The three TextViews at the end have the same risk.
     */
    public StarResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout llTop, @NonNull ImageView starOne, @NonNull ImageView starThree,
            @NonNull ImageView starTwo, @NonNull TextView correctCountText,
            @NonNull TextView timeText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.llTop = llTop;
        this.starOne = starOne;
        this.starThree = starThree;
        this.starTwo = starTwo;
        this.correctCountText = correctCountText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    @NonNull
    public static StarResultBinding bind(@NonNull View rootView) {
        // On a missing view, id is left at the one that was not found.
        int id;
        missingId: {
            // Casting first means a root that is not a ConstraintLayout throws ClassCastException
            // before any child lookup, whatever is missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ViewIds.ll_top;
            LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = ViewIds.star_one;
            ImageView starOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (starOne == null) {
                break missingId;
            }

            // star_three is searched before star_two because ids go in name order. If both are
            // missing, the message names star_three.
            id = ViewIds.star_three;
            ImageView starThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (starThree == null) {
                break missingId;
            }

            id = ViewIds.star_two;
            ImageView starTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (starTwo == null) {
                break missingId;
            }

            id = ViewIds.tv_correct_count;
            // The correct-count, time and title views must each be a TextView or a subclass;
            // another view type fails this cast.
            TextView correctCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (correctCountText == null) {
                break missingId;
            }

            id = ViewIds.tv_time;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field. This cannot fail here, since
            // the earlier cast already succeeded.
            return new StarResultBinding((ConstraintLayout) rootView, contentLayout, llTop, starOne,
                    starThree, starTwo, correctCountText, timeText, titleText);
        }
        // For instance, a layout lacking tv_title leaves id at ViewIds.tv_title, so the message
        // names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
