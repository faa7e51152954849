/*
 * Binds a ConstraintLayout card with a background image, a try button layout, two images and two
 * texts. The root is also exposed as the container field. Only bind exists, so the card must
 * already be inflated. bind resolves the six children in order and throws NullPointerException
 * naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.bramenia.android.leo.cm.R;

public final class VipCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView bgMeVip;

    @NonNull
    public final CmShadowLayout btVipTry;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivVipHint;

    @NonNull
    public final ImageView ivVipLabel;

    @NonNull
    public final TextView tvVipHint;

    @NonNull
    public final TextView tvVipTip;

    public VipCardBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView bgMeVip,
            @NonNull CmShadowLayout btVipTry, @NonNull ConstraintLayout container, @NonNull ImageView ivVipHint,
            @NonNull ImageView ivVipLabel, @NonNull TextView tvVipHint, @NonNull TextView tvVipTip) {
        this.rootView = rootView;
        this.bgMeVip = bgMeVip;
        this.btVipTry = btVipTry;
        this.container = container;
        this.ivVipHint = ivVipHint;
        this.ivVipLabel = ivVipLabel;
        this.tvVipHint = tvVipHint;
        this.tvVipTip = tvVipTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bg_me_vip;
            ShapeableImageView bgMeVip = ViewBindings.findChildViewById(rootView, id);
            if (bgMeVip == null) {
                break missingId;
            }

            id = R.id.bt_vip_try;
            CmShadowLayout btVipTry = ViewBindings.findChildViewById(rootView, id);
            if (btVipTry == null) {
                break missingId;
            }

            // container is the root itself rather than a child found by id. findChildViewById
            // skips the view it is given, so a lookup for the root's own id would never match it.
            // As a result, container and rootView refer to the same object.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_vip_hint;
            ImageView ivVipHint = ViewBindings.findChildViewById(rootView, id);
            if (ivVipHint == null) {
                break missingId;
            }

            id = R.id.iv_vip_label;
            ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivVipLabel == null) {
                break missingId;
            }

            id = R.id.tv_vip_hint;
            TextView tvVipHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVipHint == null) {
                break missingId;
            }

            id = R.id.tv_vip_tip;
            TextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
            if (tvVipTip == null) {
                break missingId;
            }

            // The cast is repeated for rootView; both it and container come from the same object.
            // A root that is not a ConstraintLayout would already have thrown ClassCastException
            // at the container assignment.
            return new VipCardBinding((ConstraintLayout) rootView, bgMeVip, btVipTry, container, ivVipHint,
                    ivVipLabel, tvVipHint, tvVipTip);
        }
        // Runs only after a break. id holds the last id searched for, which is the first one not
        // found, and getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
