/*
 * View binding for a logo cover that pairs a RelativeLayout root with one ImageView found by id.
 * bind returns the pair or throws a NullPointerException naming the missing id.
 */
package ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.player2.ViewIds;

public final class LogoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found by iv_logo; the found view must be an ImageView or a subclass of it.
     */
    @NonNull
    public final ImageView logoImage;

    public LogoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImage) {
        this.rootView = rootView;
        this.logoImage = logoImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Sole lookup, so a failure here is the only way the exception path is reached.
            ImageView logoImage = ViewBindings.findChildViewById(rootView, ViewIds.iv_logo);
            if (logoImage == null) {
                id = ViewIds.iv_logo;
                break missingId;
            }

            // The root passed to bind is cast here and must be a RelativeLayout.
            return new LogoBinding((RelativeLayout) rootView, logoImage);
        }
        // Resolves the failed id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
