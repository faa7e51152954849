/*
 * Holds typed references to the views of a sample and tips screen, which has a close button, right
 * and wrong example images, tip texts and a try button. bind finds each required child of an
 * inflated root by its ViewIdRes id, in a fixed order, and hands them by position to the
 * constructor, which only stores them. getRoot returns that root as a ConstraintLayout. Any
 * missing id stops bind with a NullPointerException that names the first id not found.
 */
package app.imgsearch.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.leo.commonview.view.shadow.CmShadowTextView;
import com.vallenix.android.leo.imgsearch.sdk.ViewIdRes;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are public final references set once in the constructor, so an instance stays tied to
 * the tree it was bound to.
 */
public final class ImgSearchSampleBinding implements ViewBinding {
    /**
     * The view passed to bind. It is cast to ConstraintLayout only after all child lookups
     * succeed.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeButton;

    /**
     * Found by id under the root, so it is a separate ConstraintLayout and not the root itself.
     */
    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final ImageView handAnimImage;

    @NonNull
    public final ImageView rightImage1;

    @NonNull
    public final ImageView rightImage2;

    @NonNull
    public final ImageView wrongImage1;

    @NonNull
    public final ImageView wrongImage2;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView sampleText;

    @NonNull
    public final TextView tip1Text;

    @NonNull
    public final TextView tip1RightText;

    @NonNull
    public final TextView tip1WrongText;

    @NonNull
    public final TextView tip2Text;

    @NonNull
    public final TextView tip2RightText;

    @NonNull
    public final TextView tip2WrongText;

    /**
     * The one field whose class comes from the shared common view package rather than the
     * platform. Its lookup casts to that exact class.
     */
    @NonNull
    public final CmShadowTextView tryText;

    public ImgSearchSampleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton,
            @NonNull ConstraintLayout titleLayout, @NonNull ImageView handAnimImage,
            @NonNull ImageView rightImage1, @NonNull ImageView rightImage2,
            @NonNull ImageView wrongImage1, @NonNull ImageView wrongImage2, @NonNull TextView titleText,
            @NonNull TextView sampleText, @NonNull TextView tip1Text, @NonNull TextView tip1RightText,
            @NonNull TextView tip1WrongText, @NonNull TextView tip2Text,
            @NonNull TextView tip2RightText, @NonNull TextView tip2WrongText,
            @NonNull CmShadowTextView tryText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleLayout = titleLayout;
        this.handAnimImage = handAnimImage;
        this.rightImage1 = rightImage1;
        this.rightImage2 = rightImage2;
        this.wrongImage1 = wrongImage1;
        this.wrongImage2 = wrongImage2;
        this.titleText = titleText;
        this.sampleText = sampleText;
        this.tip1Text = tip1Text;
        this.tip1RightText = tip1RightText;
        this.tip1WrongText = tip1WrongText;
        this.tip2Text = tip2Text;
        this.tip2RightText = tip2RightText;
        this.tip2WrongText = tip2WrongText;
        this.tryText = tryText;
    }

    /**
     * Returns the same root bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects a root that contains every listed id. Each lookup's cast assumes the stated view
     * class, so a wrong class throws ClassCastException instead of the missing-id message.
     */
    @NonNull
    public static ImgSearchSampleBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first id that is missing is reported.
        int id;
        // A break from any failed lookup leaves id naming that lookup and jumps past the return to
        // the throw below.
        missingId: {
            id = ViewIdRes.btn_close;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIdRes.cl_title;
            ConstraintLayout titleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = ViewIdRes.iv_hand_anim;
            ImageView handAnimImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (handAnimImage == null) {
                break missingId;
            }

            id = ViewIdRes.iv_right1;
            ImageView rightImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage1 == null) {
                break missingId;
            }

            id = ViewIdRes.iv_right2;
            ImageView rightImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage2 == null) {
                break missingId;
            }

            id = ViewIdRes.iv_wrong1;
            ImageView wrongImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wrongImage1 == null) {
                break missingId;
            }

            id = ViewIdRes.iv_wrong2;
            ImageView wrongImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wrongImage2 == null) {
                break missingId;
            }

            // The id here is plain "title" rather than following the prefix pattern of the others.
            // Renaming it in the layout without updating this line makes bind fail here.
            id = ViewIdRes.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIdRes.tv_sample;
            TextView sampleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sampleText == null) {
                break missingId;
            }

            id = ViewIdRes.tv_tip1;
            TextView tip1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tip1Text == null) {
                break missingId;
            }

            id = ViewIdRes.tv_tip1_right;
            TextView tip1RightText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tip1RightText == null) {
                break missingId;
            }

            id = ViewIdRes.tv_tip1_wrong;
            TextView tip1WrongText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tip1WrongText == null) {
                break missingId;
            }

            id = ViewIdRes.tv_tip2;
            TextView tip2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tip2Text == null) {
                break missingId;
            }

            id = ViewIdRes.tv_tip2_right;
            TextView tip2RightText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tip2RightText == null) {
                break missingId;
            }

            id = ViewIdRes.tv_tip2_wrong;
            TextView tip2WrongText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tip2WrongText == null) {
                break missingId;
            }

            id = ViewIdRes.tv_try;
            CmShadowTextView tryText = (CmShadowTextView) ViewBindings.findChildViewById(rootView, id);
            if (tryText == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root cast happens here, so a root that
            // is not a ConstraintLayout fails only after every child has been found.
            return new ImgSearchSampleBinding((ConstraintLayout) rootView, closeButton, titleLayout,
                    handAnimImage, rightImage1, rightImage2, wrongImage1, wrongImage2, titleText,
                    sampleText, tip1Text, tip1RightText, tip1WrongText, tip2Text, tip2RightText,
                    tip2WrongText, tryText);
        }
        // Resolves the failing numeric id to its resource name, for example the name for tv_try
        // when only that view is absent, so the message identifies the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
