/*
 * Holds typed, non-null references to the views of a start screen: a ConstraintLayout root, a
 * background view, a LinearLayout container, a Lottie animation view and a start button. bind
 * looks up each child by id, casts it and hands all of them to the constructor. The first id that
 * cannot be found stops the lookup and is reported in a NullPointerException, so a binding only
 * exists when every view is present.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class AnimateStartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MyLottieView animateLottie;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CmShadowTextView startButton;

    /**
     * Parameters come in a different order from the field declarations (background first, start
     * button last), and bind passes its arguments in this order.
     */
    public AnimateStartBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView,
            @NonNull LinearLayout container, @NonNull MyLottieView animateLottie,
            @NonNull CmShadowTextView startButton) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.container = container;
        this.animateLottie = animateLottie;
        this.startButton = startButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnimateStartBinding bind(@NonNull View rootView) {
        // On a missing view, id is left at the one that was not found.
        int id;
        // The only normal exit is the return at the end of this block; each break skips it and
        // falls through to the error lines below, with id still set as described above.
        missingId: {
            id = ViewIds.background;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = ViewIds.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.iv_animate;
            MyLottieView animateLottie = (MyLottieView) ViewBindings.findChildViewById(rootView, id);
            if (animateLottie == null) {
                break missingId;
            }

            id = ViewIds.tv_start;
            CmShadowTextView startButton = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view error.
            return new AnimateStartBinding((ConstraintLayout) rootView, backgroundView, container,
                    animateLottie, startButton);
        }
        // getResourceName turns the integer id into its package:type/entry name, so a layout
        // without the start button produces a message naming the tv_start entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
