/*
 * Binds a star progress view holding a progress view and three star images. Either bind is called
 * on an existing view, or inflate adds the layout's children to a given parent and binds that
 * parent. bind looks children up in order and throws, naming the first ID that is missing. The
 * root is kept as a plain View with no cast.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.res.LayoutRes2;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StarProgressBinding implements ViewBinding {
    /**
     * A plain View, because inflate passes the parent itself as the root; getRoot therefore
     * returns a view the caller already owns.
     */
    @NonNull
    public final View root;

    @NonNull
    public final View progressBar;

    @NonNull
    public final ImageView star1;

    @NonNull
    public final ImageView star2;

    @NonNull
    public final ImageView star3;

    public StarProgressBinding(@NonNull View root, @NonNull View progressBar,
            @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3) {
        this.root = root;
        this.progressBar = progressBar;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static StarProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.progress_bar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = ViewIds.star1;
                ImageView star1 = ViewBindings.findChildViewById(rootView, id);
                if (star1 != null) {
                    id = ViewIds.star2;
                    ImageView star2 = ViewBindings.findChildViewById(rootView, id);
                    if (star2 != null) {
                        id = ViewIds.star3;
                        ImageView star3 = ViewBindings.findChildViewById(rootView, id);
                        if (star3 != null) {
                            // No cast is made, so any View works as the root; bind still fails if
                            // that view is not a ViewGroup, since no children are found.
                            return new StarProgressBinding(rootView, progressBar, star1, star2, star3);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is required because it becomes the binding's root.
     */
    @NonNull
    public static StarProgressBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check gives a NullPointerException named parent before the inflater is
        // called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The inflated children are added to the parent, which then serves as the root.
        inflater.inflate(LayoutRes2.view_star_progress, parent);
        return bind(parent);
    }
}
