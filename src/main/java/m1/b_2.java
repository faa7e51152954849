package m1;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The name that bindings from another version give to androidx's ViewBindings.
 */
public final class b_2 {
    private b_2() {
    }

    /** ViewBindings.findChildViewById: the child of rootView with this id, or null. */
    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
