/*
 * Binds the challenge ranking screen, inflated from LayoutRes2.activity_challenge_rank, to typed
 * fields for its result and share buttons, header, two MyLottieView animations, a top-rank
 * LinearLayout, a RecyclerView and a state view. The entry points chain: inflate calls
 * inflateAttached with no parent, inflateAttached inflates the root and optionally attaches it,
 * and bind resolves all eight children before the constructor stores them. Nothing is cached, so
 * each bind call repeats the lookups.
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
import com.vallenix.android.leo.commonview.view.MyLottieView;
import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.ui.LeoHeaderView;
import com.bramenia.android.vgo.stateview.VgoStateView;

public final class ChallengeRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CmShadowTextView btnResult;

    @NonNull
    public final CmShadowTextView btnShare;

    @NonNull
    public final LeoHeaderView header;

    @NonNull
    public final MyLottieView ivFlower;

    @NonNull
    public final MyLottieView ivLight;

    @NonNull
    public final LinearLayout llTopRank;

    /**
     * Found with the same ViewIds.recycler_view and state_view ids as the preview binding; lookups
     * are scoped to the given root, so sharing ids across layouts does not mix their views.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final VgoStateView stateView;

    public ChallengeRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull CmShadowTextView btnResult, @NonNull CmShadowTextView btnShare,
            @NonNull LeoHeaderView header, @NonNull MyLottieView ivFlower,
            @NonNull MyLottieView ivLight, @NonNull LinearLayout llTopRank,
            @NonNull RecyclerView recyclerView, @NonNull VgoStateView stateView) {
        this.rootView = rootView;
        this.btnResult = btnResult;
        this.btnShare = btnShare;
        this.header = header;
        this.ivFlower = ivFlower;
        this.ivLight = ivLight;
        this.llTopRank = llTopRank;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChallengeRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflateAttached(inflater, null, false): the root gets no layout parameters
        // from a container and is not added to one.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ChallengeRankBinding inflateAttached(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout parameters for the root; the
        // false keeps inflate returning the root itself rather than parent.
        View root = inflater.inflate(LayoutRes2.activity_challenge_rank, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView must be a ConstraintLayout whose descendants carry all eight ids;
     * they are searched through ViewBindings.findChildViewById, and the first miss aborts the
     * rest.
     */
    @NonNull
    public static ChallengeRankBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            id = ViewIds.btn_result;
            CmShadowTextView btnResult = ViewBindings.findChildViewById(rootView, id);
            if (btnResult == null) {
                break missingId;
            }

            id = ViewIds.btn_share;
            CmShadowTextView btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            // The id here is ViewIds.header, not header_view as in the preview binding, and the
            // field name follows it.
            id = ViewIds.header;
            LeoHeaderView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = ViewIds.iv_flower;
            MyLottieView ivFlower = ViewBindings.findChildViewById(rootView, id);
            if (ivFlower == null) {
                break missingId;
            }

            id = ViewIds.iv_light;
            MyLottieView ivLight = ViewBindings.findChildViewById(rootView, id);
            if (ivLight == null) {
                break missingId;
            }

            id = ViewIds.ll_top_rank;
            LinearLayout llTopRank = ViewBindings.findChildViewById(rootView, id);
            if (llTopRank == null) {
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

            // Reached only when every lookup returned a view, so every field of the new instance
            // is non-null.
            return new ChallengeRankBinding((ConstraintLayout) rootView, btnResult, btnShare, header,
                    ivFlower, ivLight, llTopRank, recyclerView, stateView);
        }
        // id still holds the value set just before the failing lookup, e.g. ViewIds.iv_light when
        // only that animation is absent, and it becomes its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
