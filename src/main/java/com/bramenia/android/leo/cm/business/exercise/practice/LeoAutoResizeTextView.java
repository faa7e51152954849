/*
 * Draws checked text at the largest pixel size that fits its padded content area. setText marks
 * the view for a refit, and the next onDraw runs refitText on the measured size. refitText
 * binary-searches font sizes using a scratch TextPaint, and takes text height from a StaticLayout
 * built with the view's line spacing. The chosen size goes through setTextSize, which reports it
 * to the listener. preSize is static, so every instance in the process shares it.
 */
package com.bramenia.android.leo.cm.business.exercise.practice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import attrs.ChallengeRankItem;

public class LeoAutoResizeTextView extends AppCompatCheckedTextView {

    /**
     * Scratch paint for trial sizes, so the search never changes the view's own paint until the
     * final setTextSize.
     */
    private TextPaint mTextPaint;
    /**
     * Kept equal to the values passed to setLineSpacing, so trial layouts break lines the way the
     * view will.
     */
    private float mSpacingMult = 1.0f;
    private float mSpacingAdd = 0.0f;

    private static final int MIN_SIZE = 5;
    private static final int MAX_SIZE = 1000;
    /**
     * Set by setText, read by onDraw and cleared by refitText, so each text change costs at most
     * one search.
     */
    private boolean needRefit = false;
    /**
     * When true, wrapped height is ignored and only single-line width limits the size.
     */
    private boolean limitWidthOnly;
    private float maxFontSize = MAX_SIZE, minFontSize = MIN_SIZE;
    /**
     * Static: holds the last size chosen by any instance, not just this one.
     */
    private static float preSize;
    private boolean isReferPreSize = false;
    private OnTextSizeChangeListener onTextSizeChangeListener;
    public LeoAutoResizeTextView(Context context) {
        super(context);
        init(context, null);
    }
    public LeoAutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LeoAutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Wraps the text at textWidth with mTextPaint's current size and the mirrored spacing, then
     * returns the total layout height in pixels.
     */
    private int getTextHeight(CharSequence source, int textWidth) {
        StaticLayout staticLayout =
                new StaticLayout(
                        source,
                        mTextPaint,
                        textWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        mSpacingMult,
                        mSpacingAdd,
                        true);
        return staticLayout.getHeight();
    }

    /**
     * Without attrs, maxFontSize and minFontSize keep their defaults of MAX_SIZE and MIN_SIZE.
     */
    public void init(Context context, AttributeSet attrs){
        // Created even without attrs, because refitText always copies into it.
        mTextPaint = new TextPaint();
        if(attrs != null){
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, ChallengeRankItem.LeoAutoResizeTextView, 0, 0);
            maxFontSize = styledAttrs.getDimension(ChallengeRankItem.LeoAutoResizeTextView_maxFontSize, MAX_SIZE);
            minFontSize = styledAttrs.getDimension(ChallengeRankItem.LeoAutoResizeTextView_minFontSize, MIN_SIZE);
            this.limitWidthOnly = styledAttrs.getBoolean(ChallengeRankItem.LeoAutoResizeTextView_limitWidthOnly, false);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (needRefit) {
            // Measured sizes are zero before layout, and refitText returns early on zero, leaving
            // needRefit set for a later draw.
            refitText(getText().toString(), getMeasuredWidth(), getMeasuredHeight());
        }
        super.onDraw(canvas);
    }

    public void refitText(String text, int textWidth, int textHeight) {
        if (textWidth <= 0 || textHeight <= 0)
            return;
        int targetWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
        int targetHeight = textHeight - this.getPaddingTop() - this.getPaddingBottom();

        // Copies typeface and other paint settings, so measureText matches what the view draws.
        mTextPaint.set(this.getPaint());
        float currentSize;
        float right = maxFontSize;
        float left = minFontSize;
        // binary search for the largest size that still fits
        while (left <= right) {
            currentSize = (right + left) / 2;
            mTextPaint.setTextSize(currentSize);
            int width = (int)mTextPaint.measureText(text);
            int height = getTextHeight(text, targetWidth);
            // Width is measured as one unbroken line and height as wrapped text, and both must be
            // strictly below target.
            if(width < targetWidth && (limitWidthOnly || height < targetHeight)){
                left = currentSize + 1;
            }else{
                right = currentSize - 1;
            }
        }
        // left only moves to a fitting size plus 1, so left - 1 is the last size that fit; if none
        // fit, this is minFontSize - 1.
        float newSize = left - 1;
        // Uses the shared earlier size only when it is positive and not larger than the new fit.
        if(isReferPreSize && preSize > 0 && preSize <= newSize){
           newSize = preSize;
        }
        preSize = newSize;
        // Applied in pixels; the override below passes the new size to the listener.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize);
        // Cleared after setTextSize, since that path does not touch needRefit.
        needRefit = false;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);

        mSpacingMult = mult;
        mSpacingAdd = add;
    }

    /**
     * The listener is called at once with the current text and size; a null argument throws
     * NullPointerException here.
     */
    public void setOnTextSizeChangeListener(OnTextSizeChangeListener onTextSizeChangeListener) {
        this.onTextSizeChangeListener = onTextSizeChangeListener;
        this.onTextSizeChangeListener.onTextSizeChanged(getText().toString(), getTextSize());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every text change, whatever its buffer type, schedules a refit on the next draw.
        super.setText(text, type);
        needRefit = true;
    }

    @Override
    public void setTextSize(int unit, float size) {
        // getTextSize returns pixels, whatever unit the caller passed.
        super.setTextSize(unit, size);
        if(onTextSizeChangeListener != null){
            onTextSizeChangeListener.onTextSizeChanged(getText().toString(), getTextSize());
        }
    }

    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(String text, float newSize);
    }
}
