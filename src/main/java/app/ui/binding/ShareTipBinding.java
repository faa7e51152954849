/*
 * Maps a ConstraintLayout-rooted layout to typed fields for recommend_share_tip, share and
 * tv_title. bind walks these ids in order and returns a new holder when all three are found.
 * Otherwise it throws with the resource name of the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareTipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView recommendShareTip;

    /**
     * share is a CmShadowLayout; bind casts the found view to that type, so a different class
     * under this id throws ClassCastException.
     */
    @NonNull
    public final CmShadowLayout share;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores its arguments as they are and checks none of them; only bind ensures they come from
     * one tree.
     */
    public ShareTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView recommendShareTip,
            @NonNull CmShadowLayout share, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recommendShareTip = recommendShareTip;
        this.share = share;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareTipBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // With recommend_share_tip and tv_title both missing, only recommend_share_tip appears
            // in the message, since the first null ends the block.
            id = R.id.recommend_share_tip;
            ImageView recommendShareTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (recommendShareTip == null) {
                break missingId;
            }

            id = R.id.share;
            CmShadowLayout share = (CmShadowLayout) ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ShareTipBinding((ConstraintLayout) rootView, recommendShareTip, share,
                    tvTitle);
        }
        // Runs only after a break, because the normal path returns from inside the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
