/*
 * Wraps a ConstraintLayout root and the VgoStateView found under it by IdResources.state_view.
 * bind either returns the pair or throws with that id's resource name when the view is absent.
 */
package ui.binding.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramenia.android.vgo.stateview.VgoStateView;

import app.attr.IdResources;

public final class StateViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final VgoStateView stateView;

    public StateViewBinding(@NonNull ConstraintLayout rootView, @NonNull VgoStateView stateView) {
        this.rootView = rootView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StateViewBinding bind(@NonNull View rootView) {
        int id;
missingId: {
            id = IdResources.state_view;
            VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            // Casting to ConstraintLayout means the view passed to bind must be a root of that
            // type.
            return new StateViewBinding((ConstraintLayout) rootView, stateView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
