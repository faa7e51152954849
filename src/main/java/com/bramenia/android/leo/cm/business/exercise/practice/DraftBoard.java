/*
 * A FrameLayout that keeps finished and undone strokes as two stacks of Paths. It draws them under
 * its own child, the draft controller, which it creates and docks at the bottom end. Touches build
 * the newest Path, while the controller calls back for delete, back and forward and reads the
 * enabled checks when it refreshes its buttons. The float listener handed to the formula view
 * writes floatRect, which inNoDraftArea checks beside the config's areas before any stroke starts.
 * nextExercise and reset wipe both stacks.
 */
package com.bramenia.android.leo.cm.business.exercise.practice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The scratch board over an exercise: free drawing that is not marked, with the draft controller's
 * delete (all), back (undo) and forward (redo). No drawing starts inside the config's no-draft
 * areas or over the enlarged number that the formula view floats.
 */
public class DraftBoard extends FrameLayout implements DraftControllerView.DraftControlCallback {

    /**
     * getNoDraftAreas is read afresh on every touch-down, so the areas may change without a new
     * setConfig; isControllerVisible is read only inside setConfig.
     */
    public interface IConfig {
        /** Areas, in board coordinates, where drawing does not start (answer cells). */
        List<Rect> getNoDraftAreas();

        boolean isControllerVisible();
    }

    /** Told where the formula view shows its enlarged number, and when it hides it. */
    public interface IFloatViewListener {
        void updateFloatView(int width, int height, int x, int y, float scale);

        void hideFloatView();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> paths = new ArrayList<>();
    private final List<Path> undone = new ArrayList<>();
    /**
     * Board-coordinate box of the enlarged number; it is empty while hidden, and an empty Rect
     * contains no point, so then it blocks nothing.
     */
    private final Rect floatRect = new Rect();
    private final DraftControllerView draftControllerView;
    private IConfig config;
    private boolean acceptInput = true;
    /**
     * The Path being drawn, which is also the last entry of paths; it is null between strokes, and
     * MOVE or UP with no open Path is refused.
     */
    private Path current;

    private final IFloatViewListener floatViewListener = new IFloatViewListener() {
        @Override
        public void updateFloatView(int width, int height, int x, int y, float scale) {
            // x and y are treated as window coordinates of the unscaled view: subtracting the
            // board's window position moves them into board coordinates, and half the growth comes
            // off each side so the scaled box stays centred. Example: width 100, height 40 and
            // scale 1.5 give w 150 and h 60, so left = x − boardX − 25 and top = y − boardY − 10.
            int[] location = new int[2];
            getLocationInWindow(location);
            int w = (int) (width * scale);
            int h = (int) (height * scale);
            int left = x - location[0] - (w - width) / 2;
            int top = y - location[1] - (h - height) / 2;
            floatRect.set(left, top, left + w, top + h);
        }

        @Override
        public void hideFloatView() {
            floatRect.setEmpty();
        }
    };

    public DraftBoard(Context context) {
        this(context, null);
    }

    public DraftBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this the strokes would never be drawn.
        setWillNotDraw(false);
        paint.setColor(Color.parseColor("#8A8A8A"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 3 dp converted to pixels.
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        draftControllerView = new DraftControllerView(context);
        draftControllerView.setControlCallback(this);
        // As a child, the controller is drawn after onDraw, over the strokes, and gets touches on
        // it before the board's onTouchEvent.
        addView(draftControllerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public DraftControllerView getDraftControllerView() {
        return draftControllerView;
    }

    public IFloatViewListener getFloatViewListener() {
        return floatViewListener;
    }

    public IConfig getConfig() {
        return config;
    }

    public void setConfig(IConfig config) {
        this.config = config;
        // A null config shows the controller.
        draftControllerView.setVisibility(config == null || config.isControllerVisible() ? View.VISIBLE : View.GONE);
    }

    public boolean getAcceptInput() {
        return acceptInput;
    }

    public boolean isAcceptInput() {
        return acceptInput;
    }

    public void setAcceptInput(boolean acceptInput) {
        this.acceptInput = acceptInput;
    }

    /** A new question: the drafts of the last one are wiped. */
    public void nextExercise() {
        // Clearing undone too leaves nothing to redo from the last question; refresh makes the
        // controller re-read the enabled checks.
        paths.clear();
        undone.clear();
        current = null;
        draftControllerView.refresh();
        invalidate();
    }

    /** Back to the state of a fresh board. */
    public void reset() {
        nextExercise();
    }

    private boolean inNoDraftArea(int x, int y) {
        // The enlarged number is checked first; a null config or a null area list adds no areas.
        if (floatRect.contains(x, y)) return true;
        List<Rect> areas = config == null ? null : config.getNoDraftAreas();
        if (areas == null) return false;
        for (Rect area : areas) if (area.contains(x, y)) return true;
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With input off no event is taken, so touches reach whatever lies below.
        if (!acceptInput) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Refusing the touch-down hands the whole gesture to views below, such as the
                // answer cells, and no Path is made.
                if (inNoDraftArea((int) event.getX(), (int) event.getY())) return false;
                current = new Path();
                current.moveTo(event.getX(), event.getY());
                paths.add(current);
                // A new stroke drops the redo history: after drawing A and B, pressing back, then
                // drawing C, paths is [A, C] and B cannot come back.
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // No stroke is open when its touch-down was refused or nextExercise ran during it.
                if (current == null) return false;
                current.lineTo(event.getX(), event.getY());
                // The controller is refreshed only when a stroke ends, so delete and back turn on
                // after the first finished stroke.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    current = null;
                    draftControllerView.refresh();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path path : paths) canvas.drawPath(path, paint);
    }

    /**
     * Delete and back share one rule: something is drawn.
     */
    @Override
    public boolean isDeleteEnabled() {
        return !paths.isEmpty();
    }

    @Override
    public boolean isForwardEnabled() {
        return !undone.isEmpty();
    }

    @Override
    public boolean isBackEnabled() {
        return !paths.isEmpty();
    }

    @Override
    public void onExpand() {
        draftControllerView.refresh();
    }

    @Override
    public void onCollapse() {
        draftControllerView.refresh();
    }

    @Override
    public void onDelete() {
        paths.clear();
        undone.clear();
        draftControllerView.refresh();
        invalidate();
    }

    @Override
    public void onForward() {
        if (undone.isEmpty()) return;
        // Redo takes the most recently undone Path, so back and forward walk the same order in
        // reverse.
        paths.add(undone.remove(undone.size() - 1));
        draftControllerView.refresh();
        invalidate();
    }

    @Override
    public void onBack() {
        if (paths.isEmpty()) return;
        // Undo moves the newest Path to undone instead of dropping it, which is what forward
        // brings back.
        undone.add(paths.remove(paths.size() - 1));
        draftControllerView.refresh();
        invalidate();
    }
}
