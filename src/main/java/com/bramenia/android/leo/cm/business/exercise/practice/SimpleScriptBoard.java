/*
 * Keeps strokes as a list of point lists: a touch-down opens a new list, and moves and the lift
 * append points to the last one. Each taken event redraws the view and is then passed to the
 * OnTouch listener. onStrokeDown is the hook a subclass overrides to refuse a touch-down. strokes
 * is protected so subclasses read it directly, and clear() empties it.
 */
package com.bramenia.android.leo.cm.business.exercise.practice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A writing surface: records each stroke as a list of points and draws them; touches are taken only
 * while input is accepted. Whoever reads the strokes (a recognizer) listens through setOnTouch.
 */
public class SimpleScriptBoard extends View {

    /** Told of every touch event the board takes, after it has recorded it. */
    public interface OnTouch {
        void onTouch(MotionEvent event);
    }

    /**
     * Public, so owners can restyle the ink; onDraw uses whatever the paint holds at draw time.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * getStrokes returns this live list, not a copy.
     */
    protected final List<List<PointF>> strokes = new ArrayList<>();
    private boolean acceptInput = true;
    private OnTouch onTouch;

    public SimpleScriptBoard(Context context) {
        this(context, null);
    }

    public SimpleScriptBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public List<List<PointF>> getStrokes() {
        return strokes;
    }

    public boolean isAcceptInput() {
        return acceptInput;
    }

    public boolean getAcceptInput() {
        return acceptInput;
    }

    public void setAcceptInput(boolean acceptInput) {
        this.acceptInput = acceptInput;
    }

    public void setOnTouch(OnTouch onTouch) {
        this.onTouch = onTouch;
    }

    public void clear() {
        strokes.clear();
        invalidate();
    }

    /** Whether this touch-down starts a stroke on the board; subclasses may hand it elsewhere. */
    protected boolean onStrokeDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With input off every event is refused, the touch-down included.
        if (!acceptInput) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A refused touch-down adds no stroke and returns false, so later events of that
                // gesture do not come here.
                if (!onStrokeDown(event)) return false;
                List<PointF> stroke = new ArrayList<>();
                stroke.add(new PointF(event.getX(), event.getY()));
                strokes.add(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // There is no stroke to extend, for example after clear() in the middle of a
                // gesture.
                if (strokes.isEmpty()) return false;
                List<PointF> last = strokes.get(strokes.size() - 1);
                // The system batches several samples into one MOVE; adding the historical ones
                // first keeps fast strokes from losing points.
                for (int h = 0; h < event.getHistorySize(); h++) {
                    last.add(new PointF(event.getHistoricalX(h), event.getHistoricalY(h)));
                }
                last.add(new PointF(event.getX(), event.getY()));
                break;
            // Other actions, such as ACTION_CANCEL, change nothing but still count as taken and
            // still reach the listener.
            default:
                break;
        }
        invalidate();
        if (onTouch != null) onTouch.onTouch(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One Path holds all strokes and is rebuilt from the points on every draw.
        Path path = new Path();
        for (List<PointF> stroke : strokes) {
            if (stroke.isEmpty()) continue;
            path.moveTo(stroke.get(0).x, stroke.get(0).y);
            for (int i = 1; i < stroke.size(); i++) path.lineTo(stroke.get(i).x, stroke.get(i).y);
            // A tap gives a one-point stroke; a half-pixel segment lets the round cap draw it as a
            // dot.
            if (stroke.size() == 1) path.lineTo(stroke.get(0).x + 0.5f, stroke.get(0).y);
        }
        canvas.drawPath(path, paint);
    }
}
