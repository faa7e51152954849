/*
 * Binds a FrameLayout-rooted layout to typed fields for the iv_close ImageView, the ll_root
 * LinearLayout and the tv_more CmShadowTextView. bind searches under the root for these three ids
 * in a fixed order. It returns the holder, or throws naming the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final CmShadowTextView tvMore;

    /**
     * Takes views that are already resolved and does not check that llRoot or the others sit under
     * rootView.
     */
    public MoreDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
            @NonNull LinearLayout llRoot, @NonNull CmShadowTextView tvMore) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.llRoot = llRoot;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The order matters for reporting: with iv_close and tv_more both absent, the message
            // names iv_close.
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_root;
            LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.tv_more;
            CmShadowTextView tvMore = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a FrameLayout but has all three
            // children fails with ClassCastException, not with the missing-view error.
            return new MoreDialogBinding((FrameLayout) rootView, ivClose, llRoot, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
