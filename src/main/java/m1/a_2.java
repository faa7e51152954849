package m1;

import android.view.View;

/**
 * The name that bindings and helpers from another version give to androidx's ViewBinding; there
 * getRoot() is called b(). A binding overrides one of the two.
 */
public interface a_2 extends androidx.viewbinding.ViewBinding {
    default View b() {
        return getRoot();
    }

    @Override
    default View getRoot() {
        return b();
    }
}
