/*
 * Binds a FrameLayout root to two children: a LinearLayout under id container and a MyLottieView
 * under id lottie_view. bind looks up container first and lottie_view second. It throws a
 * NullPointerException naming whichever id is missing first, so if both are absent the message
 * names container.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;

/** Lottie 动画视图的 View Binding。 */
public final class LottieOverlayBinding implements ViewBinding {

    @NonNull public final FrameLayout root;

    @NonNull public final LinearLayout container;

    @NonNull public final MyLottieView lottieView;

    public LottieOverlayBinding(
            @NonNull FrameLayout root,
            @NonNull LinearLayout container,
            @NonNull MyLottieView lottieView) {
        this.root = root;
        this.container = container;
        this.lottieView = lottieView;
    }

    @NonNull
    public static LottieOverlayBinding bind(@NonNull View view) {
        // Assigned before each lookup so the failure message reports the id whose lookup returned
        // null.
        int id;
        id = ViewIdRes.container;
        LinearLayout container = ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = ViewIdRes.lottie_view;
            MyLottieView lottieView = ViewBindings.findChildViewById(view, id);
            if (lottieView != null) {
                // The cast requires the bound view itself to be a FrameLayout.
                return new LottieOverlayBinding((FrameLayout) view, container, lottieView);
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
