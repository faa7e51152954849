/*
 * Holds typed references to a layout whose root is a GuideLayout, with its guide_arrow,
 * hint_container, iv_guide, placeholder and tv_guide children. A caller passes the root view to
 * bind, which looks up each id in turn and casts the result. It then either builds the holder or
 * throws a NullPointerException naming the first id it could not find. Fields are final and set
 * once, so a binding keeps the views found at bind time.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.GuideLayout;
import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuideOverlayBinding implements ViewBinding {
    @NonNull
    public final GuideLayout rootView;

    @NonNull
    public final LinearLayout guideArrow;

    /**
     * Holds the same object as rootView, because bind casts the root itself into this slot instead
     * of searching for a child.
     */
    @NonNull
    public final GuideLayout guideLayout;

    @NonNull
    public final ConstraintLayout hintContainer;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final View placeholder;

    @NonNull
    public final TextView tvGuide;

    /**
     * Stores the references as given and checks none of them; through bind each is non-null, since
     * every null lookup breaks out before construction.
     */
    public GuideOverlayBinding(@NonNull GuideLayout rootView, @NonNull LinearLayout guideArrow,
            @NonNull GuideLayout guideLayout, @NonNull ConstraintLayout hintContainer,
            @NonNull ImageView ivGuide, @NonNull View placeholder, @NonNull TextView tvGuide) {
        this.rootView = rootView;
        this.guideArrow = guideArrow;
        this.guideLayout = guideLayout;
        this.hintContainer = hintContainer;
        this.ivGuide = ivGuide;
        this.placeholder = placeholder;
        this.tvGuide = tvGuide;
    }

    @Override
    @NonNull
    public GuideLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideOverlayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported: if guide_arrow and tv_guide are both
            // absent, the exception names guide_arrow.
            id = R.id.guide_arrow;
            LinearLayout guideArrow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (guideArrow == null) {
                break missingId;
            }

            // The root is cast only after guide_arrow has been found, so a root that is not a
            // GuideLayout throws ClassCastException at this point.
            GuideLayout guideLayout = (GuideLayout) rootView;

            id = R.id.hint_container;
            ConstraintLayout hintContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (hintContainer == null) {
                break missingId;
            }

            id = R.id.iv_guide;
            ImageView ivGuide = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = R.id.placeholder;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            TextView tvGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            return new GuideOverlayBinding((GuideLayout) rootView, guideArrow, guideLayout,
                    hintContainer, ivGuide, placeholder, tvGuide);
        }
        // getResourceName turns the numeric id into its full name ending in :id/<entry>, so a
        // missing tv_guide gives a message ending in id/tv_guide.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
