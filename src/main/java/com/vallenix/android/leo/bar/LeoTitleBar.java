/*
 * A RelativeLayout title bar with a left button, a title and a right button. The constructor reads
 * XML attributes into fields, inflates layoutId() into itself and looks up the child views.
 * afterInflate, called from onFinishInflate, then applies those fields to the views and attaches
 * click handlers. That order matters, because afterInflate relies on the views found in init. A
 * click on the left view calls onBackPressed on the host Activity unless the delegate intercepts
 * it. A click on the right view is forwarded to the delegate.
 */
package com.vallenix.android.leo.bar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import app.attr.CommonViewDrawableIds;
import app.attr.IdResources;
import app.attr.LayoutIds;
import app.attr.StyleableIds;

public class LeoTitleBar extends RelativeLayout {
    private LeoTitleBarDelegate barDelegate;
    private boolean bottomDivider;
    /**
     * Set once the constructor received an attribute set. While it stays false,
     * generateLayoutParams reads the attributes itself.
     */
    private boolean initAttrs = false;
    private boolean isRightText;
    private int leftDrawable;
    private int leftTextColor;
    /**
     * Set from XML with a default of true. If no attribute set is ever read, it stays false and
     * afterInflate hides the view (GONE).
     */
    public boolean leftVisible;
    private RelativeLayout leftView;
    private int rightDrawable;
    private String rightText;
    private int rightTextColor;
    private RelativeLayout rightView;
    public boolean rightVisible;
    private String titleText;
    private CheckedTextView titleView;
    public boolean titleVisible;

    /**
     * Base callbacks that do nothing by default. A subclass returns true from interceptsBackPress
     * to stop the left view from calling onBackPressed.
     */
    public static class LeoTitleBarDelegate {
        public boolean interceptsBackPress() {
            return false;
        }

        public void onRightViewClicked() {
        }
    }

    public LeoTitleBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public LeoTitleBarDelegate getBarDelegate() {
        return this.barDelegate;
    }

    public View getBottomView() {
        return findViewById(IdResources.bottom_divider);
    }

    public CheckedTextView getLeftTextView() {
        return (CheckedTextView) this.leftView.findViewById(IdResources.checked_left_view);
    }

    public CheckedTextView getRightTextView() {
        return (CheckedTextView) this.rightView.findViewById(IdResources.checked_right_view);
    }

    /**
     * Reads the checked state of the CheckedTextView inside the right view.
     */
    public boolean isRightChecked() {
        return ((CheckedTextView) this.rightView.findViewById(IdResources.checked_right_view)).isChecked();
    }

    public View leftView() {
        return this.leftView;
    }

    public View rightView() {
        return this.rightView;
    }

    public void setBarDelegate(LeoTitleBarDelegate distortionLeoTitleBarDelegate) {
        this.barDelegate = distortionLeoTitleBarDelegate;
    }

    /**
     * Only stores the resource id. It takes effect when afterInflate or setView applies it.
     */
    public void setRightDrawable(int i) {
        this.rightDrawable = i;
    }

    public void setRightText(String str) {
        ((CheckedTextView) this.rightView.findViewById(IdResources.checked_right_view)).setText(str);
    }

    public View titleView() {
        return this.titleView;
    }

    public LeoTitleBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LeoTitleBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(LayoutInflater.from(context), attributeSet);
    }

    public void doRightViewClick() {
        LeoTitleBarDelegate leoTitleBarDelegate = this.barDelegate;
        if (leoTitleBarDelegate != null) {
            leoTitleBarDelegate.onRightViewClicked();
        }
    }

    /**
     * In right-text mode the right view shows text and an optional color. Otherwise it uses the
     * drawable as its background. A color or drawable value of 0 means the attribute was absent,
     * because initAttrs reads them with a default of 0. Visibility values 0 and 8 are VISIBLE and
     * GONE.
     */
    public void afterInflate() {
        if (this.isRightText) {
            ((CheckedTextView) this.rightView.findViewById(IdResources.checked_right_view)).setText(this.rightText);
            if (this.rightTextColor != 0) {
                ((CheckedTextView) this.rightView.findViewById(IdResources.checked_right_view)).setTextColor(getResources().getColorStateList(this.rightTextColor));
            }
        } else {
            int i = this.rightDrawable;
            if (i != 0) {
                this.rightView.findViewById(IdResources.checked_right_view).setBackgroundResource(i);
            }
        }
        this.rightView.setVisibility(this.rightVisible ? 0 : 8);
        if (this.leftDrawable != 0) {
            this.leftView.findViewById(IdResources.checked_left_view).setBackgroundResource(this.leftDrawable);
        }
        if (this.leftTextColor != 0) {
            ((CheckedTextView) this.leftView.findViewById(IdResources.checked_left_view)).setTextColor(getResources().getColorStateList(this.leftTextColor));
        }
        this.leftView.setVisibility(this.leftVisible ? 0 : 8);
        setTitle(this.titleText);
        this.titleView.setVisibility(this.titleVisible ? 0 : 8);
        this.leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens if the delegate intercepts, or if the context is not an Activity
                // (for example, a wrapper context).
                if ((LeoTitleBar.this.barDelegate == null || !LeoTitleBar.this.barDelegate.interceptsBackPress()) && (LeoTitleBar.this.getContext() instanceof Activity)) {
                    ((Activity) LeoTitleBar.this.getContext()).onBackPressed();
                }
            }
        });
        this.rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeoTitleBar.this.doRightViewClick();
            }
        });
        if (this.bottomDivider) {
            getBottomView().setVisibility(0);
        } else {
            getBottomView().setVisibility(8);
        }
    }

    public int layoutId() {
        return LayoutIds.bar_leo_title;
    }

    @SuppressLint({"WrongViewCast"})
    private void initViews() {
        this.titleView = (CheckedTextView) findViewById(IdResources.text_title);
        this.leftView = (RelativeLayout) findViewById(IdResources.checked_left);
        this.rightView = (RelativeLayout) findViewById(IdResources.checked_right);
    }

    public void init(LayoutInflater layoutInflater, AttributeSet attributeSet) {
        if (attributeSet != null) {
            this.initAttrs = true;
            initAttrs(attributeSet);
        }
        layoutInflater.inflate(layoutId(), this, true);
        initViews();
    }

    /**
     * Copies every styleable value into fields and then recycles the TypedArray, so no value may
     * be read from it after that call. Visibility flags default to true, and resource ids default
     * to 0.
     */
    public void initAttrs(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.LeoTitleBar, 0, 0);
        this.isRightText = obtainStyledAttributes.getBoolean(StyleableIds.LeoTitleBar_isRightText, false);
        this.bottomDivider = obtainStyledAttributes.getBoolean(StyleableIds.LeoTitleBar_bottomDivider, false);
        this.rightDrawable = obtainStyledAttributes.getResourceId(StyleableIds.LeoTitleBar_barRightDrawable, 0);
        this.rightText = obtainStyledAttributes.getString(StyleableIds.LeoTitleBar_rightText);
        this.rightTextColor = obtainStyledAttributes.getResourceId(StyleableIds.LeoTitleBar_rightTextColor, 0);
        this.leftTextColor = obtainStyledAttributes.getResourceId(StyleableIds.LeoTitleBar_leftTextColor, 0);
        this.titleText = obtainStyledAttributes.getString(StyleableIds.LeoTitleBar_barTitleText);
        this.leftDrawable = obtainStyledAttributes.getResourceId(StyleableIds.LeoTitleBar_barLeftDrawable, 0);
        this.leftVisible = obtainStyledAttributes.getBoolean(StyleableIds.LeoTitleBar_leftVisible, true);
        this.rightVisible = obtainStyledAttributes.getBoolean(StyleableIds.LeoTitleBar_rightVisible, true);
        this.titleVisible = obtainStyledAttributes.getBoolean(StyleableIds.LeoTitleBar_titleVisible, true);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        afterInflate();
    }

    /**
     * Limits the title to 10 ems on one line and ends longer text with an ellipsis.
     */
    public void setTitle(String str) {
        this.titleView.setText(str);
        this.titleView.setMaxEms(10);
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Same as setTitle but with a 100-em limit, so much longer titles fit before the ellipsis.
     */
    public void setTitleWithLargeEmsLimit(String str) {
        this.titleView.setText(str);
        this.titleView.setMaxEms(100);
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * z picks the left view when true and the right view when false. z2 hides the chosen view as
     * INVISIBLE (4), which keeps its space. Otherwise the view is shown. Null or empty text gives
     * the stored drawable, or, when that is 0, selector_bar_back on the left and transparent on
     * the right, and the text is cleared. For example, setView(false, false, "Save") removes the
     * right background and shows "Save".
     */
    public void setView(boolean z, boolean z2, String str) {
        View view = (z ? this.leftView : this.rightView).findViewById(z ? IdResources.checked_left_view : IdResources.checked_right_view);
        if (z2) {
            if (z) {
                this.leftView.setVisibility(4);
            } else {
                this.rightView.setVisibility(4);
            }
        } else {
            if (z) {
                this.leftView.setVisibility(0);
            } else {
                this.rightView.setVisibility(0);
            }
            if (str == null || str.isEmpty()) {
                if (z) {
                    int i = this.leftDrawable;
                    if (i != 0) {
                        view.setBackgroundResource(i);
                    } else {
                        view.setBackgroundResource(CommonViewDrawableIds.selector_bar_back);
                    }
                    ((CheckedTextView) view).setText("");
                    return;
                }
                int i2 = this.rightDrawable;
                if (i2 != 0) {
                    view.setBackgroundResource(i2);
                } else {
                    view.setBackgroundResource(android.R.color.transparent);
                }
                ((CheckedTextView) view).setText("");
                return;
            }
            view.setBackgroundResource(0);
            ((CheckedTextView) view).setText(str);
        }
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        // When the bar was built without attributes, each call reads the styleable values from the
        // attribute set passed here and overwrites the fields. During the inflate in init, that
        // attribute set belongs to a child being inflated.
        if (!this.initAttrs) {
            initAttrs(attributeSet);
        }
        return super.generateLayoutParams(attributeSet);
    }
}
