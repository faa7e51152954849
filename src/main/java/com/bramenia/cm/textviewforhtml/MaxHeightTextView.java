/*
 * TextView that limits its measured height to a pixel cap, read from the maxTextHeight XML
 * attribute or set in code. It measures normally first and measures again with an exact height
 * equal to the cap only when the result is taller. A cap of zero or below leaves the height
 * unlimited.
 */
package com.bramenia.cm.textviewforhtml;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import resources.ResourceIds;

public class MaxHeightTextView extends TextView {

    public MaxHeightTextView(Context context) {
        this(context, null);
    }

    public MaxHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * -1 means no cap, and the value stays -1 when there are no attrs or the attribute is absent.
     */
    private int maxTextHeight = -1;
    public MaxHeightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }
    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (null != attrs) {
            final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, ResourceIds.MaxHeightTextView, 0, 0);
            this.maxTextHeight = styledAttributes.getDimensionPixelSize(ResourceIds.MaxHeightTextView_maxTextHeight, -1);
            styledAttributes.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxTextHeight > 0 && getMeasuredHeight() > maxTextHeight) {
            // Example: with a cap of 200, a natural height of 350 is remeasured to exactly 200,
            // while 150 is kept.
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(maxTextHeight, MeasureSpec.EXACTLY));
        }
    }

    public void setMaxTextHeight(int maxTextHeight) {
        this.maxTextHeight = maxTextHeight;
        // requestLayout lets the new cap take effect on the next measure pass.
        requestLayout();
    }
}
