/*
 * Pairs a RecyclerView with a data state view under one RelativeLayout root and keeps typed
 * references to both. bind finds the two children by ViewIdRes id, recyclerview first, and passes
 * them to the constructor. A missing id makes bind throw a NullPointerException naming it.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;
import com.bramenia.android.vgo.stateview.VgoDataStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerStateBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final VgoDataStateView stateView;

    public RecyclerStateBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull VgoDataStateView stateView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * If both views are missing, only recyclerview is reported, because it is checked first.
     */
    @NonNull
    public static RecyclerStateBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first id that is missing is reported.
        int id;
        missingId: {
            id = ViewIdRes.recyclerview;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIdRes.state_view;
            VgoDataStateView stateView = (VgoDataStateView) ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            // The root cast runs here, so a root that is not a RelativeLayout fails only after
            // both children have been found.
            return new RecyclerStateBinding((RelativeLayout) rootView, recyclerView, stateView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
