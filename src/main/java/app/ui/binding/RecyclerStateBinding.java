/*
 * Binds a LinearLayout root holding a RecyclerView, a VgoStateView and the status_bar_replacer
 * view. bind is the only factory, so the tree must already be inflated. The first missing child
 * aborts with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.leo.cm.R;
import com.bramenia.android.vgo.stateview.VgoStateView;

public final class RecyclerStateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final VgoStateView stateView;

    @NonNull
    public final View statusBarReplacer;

    public RecyclerStateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview,
            @NonNull VgoStateView stateView, @NonNull View statusBarReplacer) {
        this.rootView = rootView;
        this.recyclerview = recyclerview;
        this.stateView = stateView;
        this.statusBarReplacer = statusBarReplacer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerStateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This layout uses the id recyclerview, without an underscore, so the field is
            // recyclerview too.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }
            id = R.id.state_view;
            VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            id = R.id.status_bar_replacer;
            View statusBarReplacer = ViewBindings.findChildViewById(rootView, id);
            if (statusBarReplacer == null) {
                break missingId;
            }
            // Reached only when all three children exist; the cast to LinearLayout throws
            // ClassCastException for any other root type.
            return new RecyclerStateBinding((LinearLayout) rootView, recyclerview, stateView, statusBarReplacer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
