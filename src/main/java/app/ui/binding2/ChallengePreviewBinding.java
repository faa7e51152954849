/*
 * Binds the challenge preview screen, inflated from LayoutRes2.activity_challenge_preview, to
 * typed fields: share and start buttons, a bottom LinearLayout, a header, a RecyclerView and a
 * state view. inflate delegates to inflateAttached with no parent; inflateAttached inflates the
 * layout and then passes the root to bind. bind resolves each child by id and builds the holder
 * with final fields. Callers can also call bind directly on a root they inflated themselves, as
 * long as it contains every id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes2;
import app.res.ViewIds;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.vgo.stateview.VgoStateView;

public final class ChallengePreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CmShadowTextView btnShare;

    @NonNull
    public final CmShadowTextView btnStart;

    @NonNull
    public final LinearLayout flBottom;

    @NonNull
    public final LeoHeaderView headerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final VgoStateView stateView;

    public ChallengePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull CmShadowTextView btnShare, @NonNull CmShadowTextView btnStart,
            @NonNull LinearLayout flBottom, @NonNull LeoHeaderView headerView,
            @NonNull RecyclerView recyclerView, @NonNull VgoStateView stateView) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.btnStart = btnStart;
        this.flBottom = flBottom;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to derive layout parameters from, so the
     * root comes back detached and without parent-derived params.
     */
    @NonNull
    public static ChallengePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ChallengePreviewBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout parameters for the root. Attaching by hand
        // below keeps the returned View as the layout root, which bind needs; inflating with true
        // would return parent instead.
        View root = inflater.inflate(LayoutRes2.activity_challenge_preview, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first absent id. For example, if btn_start is
     * missing, btn_share has already been found, but the error names the resource for btn_start
     * and nothing after it is searched.
     */
    @NonNull
    public static ChallengePreviewBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            id = ViewIds.btn_share;
            CmShadowTextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = ViewIds.btn_start;
            CmShadowTextView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = ViewIds.fl_bottom;
            LinearLayout flBottom = ViewBindings.findChildViewById(rootView, id);
            if (flBottom == null) {
                break missingId;
            }

            id = ViewIds.header_view;
            LeoHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.state_view;
            VgoStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a non-ConstraintLayout root
            // with every id present fails here with ClassCastException.
            return new ChallengePreviewBinding((ConstraintLayout) rootView, btnShare, btnStart,
                    flBottom, headerView, recyclerView, stateView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
