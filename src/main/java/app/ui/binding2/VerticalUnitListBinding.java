/*
 * Binds an activity layout whose ConstraintLayout root holds a header view, a RecyclerView and a
 * state view. The one-argument inflate delegates to the three-argument one with no parent. That
 * version always inflates detached, adds the result to parent only when asked, and then passes the
 * new root to bind. bind resolves the three children in order and throws a NullPointerException
 * naming the first one absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.vgo.stateview.VgoStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes2;
import app.res.ViewIds;

public final class VerticalUnitListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LeoHeaderView header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final VgoStateView stateView;

    public VerticalUnitListBinding(@NonNull ConstraintLayout rootView,
            @NonNull LeoHeaderView header, @NonNull RecyclerView recyclerView,
            @NonNull VgoStateView stateView) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerticalUnitListBinding bind(@NonNull View rootView) {
        int id;
        // Three lookups run in order: header, list, then state. Each stores its id first, so a
        // break leaves the missing view's id in id.
        MISSING_ID: {
            id = ViewIds.header_view;
            LeoHeaderView header = (LeoHeaderView) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break MISSING_ID;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break MISSING_ID;
            }

            id = ViewIds.state_view;
            VgoStateView stateView = (VgoStateView) ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break MISSING_ID;
            }

            return new VerticalUnitListBinding((ConstraintLayout) rootView, header, recyclerView,
                    stateView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static VerticalUnitListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes produce no parent LayoutParams and
        // nothing is attached. The caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerticalUnitListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        int LAYOUT_ID_ = LayoutRes2.activity_vertical_unit_list;
        // Inflating with attachToRoot false still uses parent, when present, to create layout
        // params for the root. Attaching is done separately below so that the inflated root, not
        // parent, is what gets bound.
        View root = inflater.inflate(LAYOUT_ID_, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, so getRoot returns this layout's own ConstraintLayout
        // rather than parent.
        return bind(root);
    }
}
