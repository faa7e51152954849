/*
 * Binds a pin-code sharing panel on a FrameLayout root: a share button, a copy icon, an inner
 * LinearLayout, a ConstraintLayout container and two text views for the code and its hint. bind
 * resolves the children in id name order and uses the root itself as the content layout. It builds
 * the binding only when all six lookups succeed; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ViewIds;

public final class PinCodeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final CmShadowTextView shareButton;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final ConstraintLayout pinCodeContainer;

    @NonNull
    public final TextView pinCodeHintText;

    @NonNull
    public final TextView pinCodeText;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * shareButton is the second parameter, ahead of contentLayout, matching the order bind finds
     * things in. pinCodeText and pinCodeHintText are both TextViews, so swapping them would
     * compile but show the code in the hint view.
     */
    public PinCodeBinding(@NonNull FrameLayout rootView, @NonNull CmShadowTextView shareButton,
            @NonNull FrameLayout contentLayout, @NonNull ImageView copyIcon,
            @NonNull LinearLayout innerLayout, @NonNull ConstraintLayout pinCodeContainer,
            @NonNull TextView pinCodeText, @NonNull TextView pinCodeHintText) {
        this.rootView = rootView;
        this.shareButton = shareButton;
        this.contentLayout = contentLayout;
        this.copyIcon = copyIcon;
        this.innerLayout = innerLayout;
        this.pinCodeContainer = pinCodeContainer;
        this.pinCodeText = pinCodeText;
        this.pinCodeHintText = pinCodeHintText;
    }

    @NonNull
    public static PinCodeBinding bind(@NonNull View rootView) {
        // On a missing view, id is left at the one that was not found.
        int id;
        missingId: {
            id = ViewIds.btn_share;
            CmShadowTextView shareButton = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            // This cast runs after the share button lookup. A layout missing btn_share therefore
            // reports that id even when its root is not a FrameLayout; otherwise a wrong root type
            // throws ClassCastException here.
            FrameLayout contentLayout = (FrameLayout) rootView;
            id = ViewIds.iv_copy;
            ImageView copyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (copyIcon == null) {
                break missingId;
            }

            // The child with id ll_root is stored as innerLayout. It is a descendant found by
            // lookup, not the binding's root.
            id = ViewIds.ll_root;
            LinearLayout innerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = ViewIds.pin_code_container;
            ConstraintLayout pinCodeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (pinCodeContainer == null) {
                break missingId;
            }

            id = ViewIds.tv_pin_code;
            TextView pinCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pinCodeText == null) {
                break missingId;
            }

            id = ViewIds.tv_pin_code_hint;
            TextView pinCodeHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pinCodeHintText == null) {
                break missingId;
            }

            // The root is cast again for the rootView field. It refers to the same object as
            // contentLayout.
            return new PinCodeBinding((FrameLayout) rootView, shareButton, contentLayout, copyIcon,
                    innerLayout, pinCodeContainer, pinCodeText, pinCodeHintText);
        }
        // A missing tv_pin_code_hint, for example, gives a message naming that entry, because it
        // is the last id assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
