/*
 * Binds a LinearLayout root to seven required descendants: four LinearLayout guide sections, a
 * ConstraintLayout grid, a MyLottieView and a TextView. bind resolves guide_1 through guide_4
 * first, then img_grid, lottie_view and tv_guide, and throws a NullPointerException that names the
 * first absent ID. There is no inflate method, so callers must supply a view that is already
 * inflated.
 */
package app.feedback.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramenia.android.leo.cm.feedback.FeedbackId;
import com.vallenix.android.leo.commonview.view.MyLottieView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UploadGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * guide1 to guide4 are separate fields rather than an array, so code that iterates over them
     * must list all four itself.
     */
    @NonNull
    public final LinearLayout guide1;

    @NonNull
    public final LinearLayout guide2;

    @NonNull
    public final LinearLayout guide3;

    @NonNull
    public final LinearLayout guide4;

    @NonNull
    public final ConstraintLayout imgGrid;

    /**
     * bind only locates this view; nothing here loads or starts an animation on it.
     */
    @NonNull
    public final MyLottieView lottieView;

    @NonNull
    public final TextView guideText;

    public UploadGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout guide1,
            @NonNull LinearLayout guide2, @NonNull LinearLayout guide3, @NonNull LinearLayout guide4,
            @NonNull ConstraintLayout imgGrid, @NonNull MyLottieView lottieView, @NonNull TextView guideText) {
        this.root = rootView;
        this.guide1 = guide1;
        this.guide2 = guide2;
        this.guide3 = guide3;
        this.guide4 = guide4;
        this.imgGrid = imgGrid;
        this.lottieView = lottieView;
        this.guideText = guideText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static UploadGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = FeedbackId.guide_1;
            LinearLayout guide1 = ViewBindings.findChildViewById(rootView, id);
            if (guide1 == null) {
                break missingId;
            }

            id = FeedbackId.guide_2;
            LinearLayout guide2 = ViewBindings.findChildViewById(rootView, id);
            if (guide2 == null) {
                break missingId;
            }

            id = FeedbackId.guide_3;
            LinearLayout guide3 = ViewBindings.findChildViewById(rootView, id);
            if (guide3 == null) {
                break missingId;
            }

            id = FeedbackId.guide_4;
            LinearLayout guide4 = ViewBindings.findChildViewById(rootView, id);
            if (guide4 == null) {
                break missingId;
            }

            id = FeedbackId.img_grid;
            ConstraintLayout imgGrid = ViewBindings.findChildViewById(rootView, id);
            if (imgGrid == null) {
                break missingId;
            }

            id = FeedbackId.lottie_view;
            MyLottieView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = FeedbackId.tv_guide;
            TextView guideText = ViewBindings.findChildViewById(rootView, id);
            if (guideText == null) {
                break missingId;
            }

            // The cast needs the view passed to bind to be a LinearLayout itself. It runs only
            // after all seven children have resolved.
            return new UploadGuideBinding((LinearLayout) rootView, guide1, guide2, guide3, guide4, imgGrid,
                    lottieView, guideText);
        }
        // The message uses the resource name, so a failure reads as the layout entry that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
