// A stand-in for the Android-PickerView "wheelview" library (com.contrarywind), which is not served:
// a vertical wheel that shows its adapter's items around the selected one, changed by dragging.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    private WheelAdapter<?> adapter;
    private int currentItem;
    private int itemsVisibleCount = 3;
    private float lineSpacingMultiplier = 1.6f;
    private int dividerWidth = 1;
    private boolean cyclic = true;
    private float dragStartY;
    private int dragStartItem;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        dividerPaint.setColor(Color.LTGRAY);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(currentItem);
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        currentItem = normalize(index);
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        // An even count is raised to the next odd one so the selected row sits in the middle.
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        dividerPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Moves the selection as a fling with this vertical velocity (pixels per second) would. */
    public void scrollBy(float velocityY) {
        // The selection jumps at once by round(velocityY / 1000 / itemHeight * 100) rows, with no
        // animation, whereas the library's scrollBy starts an animated fling; e.g. 2000 px/s with
        // 40 px rows gives 2 / 40 * 100 = 5, so the selection moves back 5 rows.
        setCurrentItem(currentItem - Math.round(velocityY / 1000f / itemHeight() * 100f));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int n = count();
        if (n == 0) return 0;
        if (cyclic) return ((index % n) + n) % n;
        return Math.max(0, Math.min(n - 1, index));
    }

    private float itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = count();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int half = itemsVisibleCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (n == 0 || (!cyclic && (index < 0 || index >= n))) continue;
            Object item = adapter.getItem(normalize(index));
            textPaint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            float baseline = centerY + offset * h - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(String.valueOf(item), getWidth() / 2f, baseline, textPaint);
        }
        if (dividerWidth > 0) {
            canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, dividerPaint);
            canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, dividerPaint);
        }
    }

    /**
     * Dragging moves the selection in whole rows, with no smooth scroll or fling, and no selection
     * listener reports the change, unlike the library's WheelView, which has
     * setOnItemSelectedListener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragStartItem = currentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging up by one row height selects the next item.
                setCurrentItem(dragStartItem + Math.round((dragStartY - event.getY()) / itemHeight()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
