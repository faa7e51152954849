/*
 * Binds one cell of a vertical arithmetic form on a RelativeLayout root: a number container,
 * answer and content texts, a clear image, dot views, top, bottom and right lines, a divisor view,
 * and right and wrong images. inflate creates the view tree from
 * LayoutRes2.view_vertical_form_number, optionally adds it to a parent, and passes it to bind.
 * bind resolves fourteen children in id name order and constructs the binding. A missing id aborts
 * with a NullPointerException naming it; a view of the wrong type throws ClassCastException at its
 * cast.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.leo.commonview.view.RoundCornerAndAspectImageView;
import com.bramenia.android.leo.cm.business.exercise.practice.LeoAutoResizeTextView;
import com.bramenia.android.leo.cm.business.exercise.practice.VerticalDivisorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes2;
import app.res.ViewIds;

public final class VerticalFormNumberBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Most field names differ from their constructor parameter names. This one is filled from
     * answerText, lineBottom from bottomLine, imageClear from clearImage, and so on.
     */
    @NonNull
    public final TextView textAnswer;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final TextView lineBottomOp;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LeoAutoResizeTextView contentText;

    @NonNull
    public final ImageView imageClear;

    @NonNull
    public final View dotPlaceholder;

    /**
     * Despite its field name, this holds a TextView, found by the iv_dot id and passed in as
     * dotText.
     */
    @NonNull
    public final TextView ivDot;

    @NonNull
    public final View lineRight;

    @NonNull
    public final RoundCornerAndAspectImageView imageRight;

    @NonNull
    public final TextView rightFlagHolderText;

    /**
     * Must be a VerticalDivisorView, the only child of that type; bind casts the line_right_div
     * view to it.
     */
    @NonNull
    public final VerticalDivisorView lineRightDiv;

    @NonNull
    public final View lineTop;

    @NonNull
    public final RoundCornerAndAspectImageView imageLineWrong;

    /**
     * Parameters follow bind's id order, not field order. Four plain Views (dotPlaceholder,
     * bottomLine, rightLine, topLine), two RoundCornerAndAspectImageViews and several TextViews
     * share types, so a misplaced argument compiles but binds the wrong view.
     */
    public VerticalFormNumberBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
            @NonNull View dotPlaceholder, @NonNull ImageView clearImage,
            @NonNull RoundCornerAndAspectImageView wrongLineImage,
            @NonNull RoundCornerAndAspectImageView rightImage, @NonNull TextView dotText,
            @NonNull View bottomLine, @NonNull TextView bottomOpText, @NonNull View rightLine,
            @NonNull VerticalDivisorView rightDivider, @NonNull View topLine,
            @NonNull TextView answerText, @NonNull LeoAutoResizeTextView contentText,
            @NonNull TextView rightFlagHolderText) {
        this.rootView = rootView;
        this.textAnswer = answerText;
        this.lineBottom = bottomLine;
        this.lineBottomOp = bottomOpText;
        this.container = container;
        this.contentText = contentText;
        this.imageClear = clearImage;
        this.dotPlaceholder = dotPlaceholder;
        this.ivDot = dotText;
        this.lineRight = rightLine;
        this.imageRight = rightImage;
        this.rightFlagHolderText = rightFlagHolderText;
        this.lineRightDiv = rightDivider;
        this.lineTop = topLine;
        this.imageLineWrong = wrongLineImage;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerticalFormNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets a non-null parent supply the root's layout
        // params, while attaching is left to the step below. When parent is null, the root gets no
        // params from it.
        View root = inflater.inflate(LayoutRes2.view_vertical_form_number, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }

        // Any missing or mistyped child makes inflate fail just as bind does. If the root was
        // already added to parent, it stays attached.
        return bind(root);
    }

    @NonNull
    public static VerticalFormNumberBinding bind(@NonNull View rootView) {
        // On a missing view, id is left at the one that was not found.
        int id;
        // Fourteen lookups run in name order, from container_num to text_holder_for_right_flag.
        // Only the first missing id is reported, and the later ones are never searched.
        missingId: {
            // The container_num view is stored in the container field and must be a
            // RelativeLayout.
            id = ViewIds.container_num;
            RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.dot_placeholder;
            View dotPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (dotPlaceholder == null) {
                break missingId;
            }

            id = ViewIds.image_clear;
            ImageView clearImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearImage == null) {
                break missingId;
            }

            id = ViewIds.image_line_wrong;
            // image_line_wrong and image_right both need the RoundCornerAndAspectImageView type;
            // an ordinary ImageView with either id fails the cast.
            RoundCornerAndAspectImageView wrongLineImage = (RoundCornerAndAspectImageView) ViewBindings.findChildViewById(rootView, id);
            if (wrongLineImage == null) {
                break missingId;
            }

            id = ViewIds.image_right;
            RoundCornerAndAspectImageView rightImage = (RoundCornerAndAspectImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = ViewIds.iv_dot;
            TextView dotText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dotText == null) {
                break missingId;
            }

            id = ViewIds.line_bottom;
            // The dot placeholder and the bottom, right and top lines are plain Views with no
            // cast, so any view type with their ids is accepted.
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = ViewIds.line_bottom_op;
            TextView bottomOpText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bottomOpText == null) {
                break missingId;
            }

            id = ViewIds.line_right;
            View rightLine = ViewBindings.findChildViewById(rootView, id);
            if (rightLine == null) {
                break missingId;
            }

            id = ViewIds.line_right_div;
            VerticalDivisorView rightDivider = (VerticalDivisorView) ViewBindings.findChildViewById(rootView, id);
            if (rightDivider == null) {
                break missingId;
            }

            id = ViewIds.line_top;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = ViewIds.text_answer;
            TextView answerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = ViewIds.text_content;
            // text_content must be a LeoAutoResizeTextView, while the answer and right-flag holder
            // views only need to be TextViews.
            LeoAutoResizeTextView contentText = (LeoAutoResizeTextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = ViewIds.text_holder_for_right_flag;
            TextView rightFlagHolderText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightFlagHolderText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all fourteen lookups succeed. A wrong
            // root type therefore shows up only when every child exists.
            return new VerticalFormNumberBinding((RelativeLayout) rootView, container, dotPlaceholder,
                    clearImage, wrongLineImage, rightImage, dotText, bottomLine, bottomOpText,
                    rightLine, rightDivider, topLine, answerText, contentText,
                    rightFlagHolderText);
        }
        // For example, a layout without text_holder_for_right_flag gets through every earlier
        // check, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
