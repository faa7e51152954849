/*
 * Keeps typed references to a ConstraintLayout root and its iv_arrow, recycler_view, tv_all and
 * tv_recommend children. bind resolves the four ids in that order and returns the holder. If an id
 * cannot be resolved, it converts that first id to its resource name and throws a
 * NullPointerException carrying it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvRecommend;

    public RecommendTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvAll,
            @NonNull TextView tvRecommend) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.recyclerView = recyclerView;
        this.tvAll = tvAll;
        this.tvRecommend = tvRecommend;
    }

    /**
     * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers
     * need no cast.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendTabBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // If the view under recycler_view is not a RecyclerView, this cast fails with
            // ClassCastException rather than the missing-view error.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_all;
            TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAll == null) {
                break missingId;
            }

            // This is the last of four lookups: a layout lacking only tv_recommend still passes
            // the three earlier checks before breaking out.
            id = R.id.tv_recommend;
            TextView tvRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            return new RecommendTabBinding((ConstraintLayout) rootView, ivArrow, recyclerView, tvAll,
                    tvRecommend);
        }
        // id holds the value set just before the failed lookup, because each break directly
        // follows its own assignment, so the reported name is that of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
