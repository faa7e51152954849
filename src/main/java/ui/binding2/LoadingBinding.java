/*
 * View binding for a loading cover: bind finds one animation view by id under a RelativeLayout
 * root and returns both, or throws a NullPointerException naming the id when it is absent.
 */
package ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.player2.ViewIds;
import com.vallenix.android.leo.commonview.view.MyLottieView;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as the library MyLottieView, so the view found by loading_lottie_view must be that
     * class.
     */
    @NonNull
    public final MyLottieView lottieView;

    public LoadingBinding(@NonNull RelativeLayout rootView, @NonNull MyLottieView lottieView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The only lookup, so a missing view always reports loading_lottie_view.
            MyLottieView lottieView = ViewBindings.findChildViewById(rootView, ViewIds.loading_lottie_view);
            if (lottieView == null) {
                id = ViewIds.loading_lottie_view;
                break missingId;
            }

            // Casts the given root, which must be a RelativeLayout or a ClassCastException is
            // thrown.
            return new LoadingBinding((RelativeLayout) rootView, lottieView);
        }
        // The id becomes its resource name so the message names the entry rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
