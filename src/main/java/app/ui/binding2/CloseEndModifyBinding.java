/*
 * Wraps a LinearLayout holding a close text and two shadowed text views, giving callers typed
 * access to them. bind looks up tv_close, tv_end and tv_modify in that order and throws on the
 * first one absent, naming it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CloseEndModifyBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvClose;

    /**
     * tvEnd and tvModify are CmShadowTextView, while tvClose is a plain TextView, so a layout
     * change that swaps these types would break their lookups.
     */
    @NonNull
    public final CmShadowTextView tvEnd;

    @NonNull
    public final CmShadowTextView tvModify;

    public CloseEndModifyBinding(@NonNull LinearLayout root, @NonNull TextView tvClose,
            @NonNull CmShadowTextView tvEnd, @NonNull CmShadowTextView tvModify) {
        this.root = root;
        this.tvClose = tvClose;
        this.tvEnd = tvEnd;
        this.tvModify = tvModify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CloseEndModifyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.tv_close;
            TextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose != null) {
                id = ViewIds.tv_end;
                CmShadowTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
                if (tvEnd != null) {
                    id = ViewIds.tv_modify;
                    CmShadowTextView tvModify = ViewBindings.findChildViewById(rootView, id);
                    if (tvModify != null) {
                        // Unlike the ConstraintLayout bindings, the root here is cast to
                        // LinearLayout; a different root type fails with ClassCastException.
                        return new CloseEndModifyBinding((LinearLayout) rootView, tvClose, tvEnd, tvModify);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
