/*
 * Extends the plain writing surface with two main-thread timers. Lifting the pen schedules a read
 * 400 ms later, and a read whose result is not accepted schedules the final step 1000 ms after
 * that. Any new touch-down cancels both, so writing on keeps one answer growing. The listener
 * supplies the recognize type and expected answers, hears every result, decides acceptance and
 * saves the strokes. The board clears itself after a save or the final step, and the recognizer is
 * made lazily and released when the view leaves the window.
 */
package com.bramenia.android.leo.cm.business.exercise.practice;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer board: a short pause after a stroke reads the strokes with the handwriting recognizer
 * and reports the text; an answer that the listener accepts is saved and the board cleared, and one
 * that stays unaccepted after a longer pause is taken as the final (changed) answer.
 */
public class ScriptBoard extends SimpleScriptBoard {

    public interface ScriptInputListener {
        void onStrokeStart();

        /** A touch-down at these screen coordinates; true hands it to another view. */
        boolean interceptTouchDown(float rawX, float rawY);

        void onRecognized(String result, List<PointF[]> strokes);

        int getRecognizeType();

        boolean saveImage(boolean isAutoJump, List<PointF[]> strokes);

        boolean isResultAccepted(String result, boolean isChangeAnswer);

        List<String> getAnswers();
    }

    /**
     * Delays are in ms. Example: the pen lifts at 0 and the read runs at 400; if the result is
     * rejected, the final step runs at 1400 unless a new stroke starts first.
     */
    private static final long RECOGNIZE_DELAY = 400L;
    private static final long FINAL_DELAY = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScriptInputListener scriptInputListener;
    /**
     * When set, the final step saves the strokes even for an unaccepted answer.
     */
    private boolean saveAllImage;
    private HandwritingRecognizer recognizer;
    /**
     * Result of the latest read; finishAnswer reuses it instead of reading again.
     */
    private String lastResult = "";

    /**
     * Fixed Runnable instances, so removeCallbacks finds and cancels exactly what postDelayed
     * queued.
     */
    private final Runnable recognizeTask = this::recognizeNow;
    private final Runnable finalTask = this::finishAnswer;

    public ScriptBoard(Context context) {
        this(context, null);
    }

    public ScriptBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScriptInputListener getScriptInputListener() {
        return scriptInputListener;
    }

    public void setScriptInputListener(ScriptInputListener scriptInputListener) {
        this.scriptInputListener = scriptInputListener;
    }

    public boolean getSaveAllImage() {
        return saveAllImage;
    }

    public void setSaveAllImage(boolean saveAllImage) {
        this.saveAllImage = saveAllImage;
    }

    /** The recognizer that reads the strokes; by default the app's fallback strategy. */
    public void setRecognizer(HandwritingRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    private HandwritingRecognizer recognizer() {
        // Made on first use. After a detach the field is null again, so the next read builds a new
        // default recognizer even if another was set before.
        if (recognizer == null) recognizer = new FallbackRecognizeStrategy(getContext());
        return recognizer;
    }

    @Override
    protected boolean onStrokeDown(MotionEvent event) {
        // Both timers are cancelled before the listener may take the touch, so a new stroke joins
        // the strokes already on the board instead of ending the answer.
        handler.removeCallbacks(recognizeTask);
        handler.removeCallbacks(finalTask);
        if (scriptInputListener != null) {
            // Returning false keeps the board from starting a stroke, so the touch goes on to
            // other views.
            if (scriptInputListener.interceptTouchDown(event.getRawX(), event.getRawY())) return false;
            scriptInputListener.onStrokeStart();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // handled is false when input is off or the touch-down was refused, and then no read is
        // scheduled. The plain board also takes ACTION_CANCEL while input is on, so a cancelled
        // gesture is read like a lifted pen.
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            handler.postDelayed(recognizeTask, RECOGNIZE_DELAY);
        }
        return handled;
    }

    private List<PointF[]> strokeArrays() {
        List<PointF[]> list = new ArrayList<>();
        // The points are copied into new arrays, so the lists handed to the listener stay intact
        // when clear() empties the board.
        for (List<PointF> stroke : strokes) list.add(stroke.toArray(new PointF[0]));
        return list;
    }

    /** Reads the strokes now; an accepted answer is saved and clears the board. */
    public void recognizeNow() {
        // There is nothing to read without a listener or without strokes, for example after the
        // board was cleared.
        if (scriptInputListener == null || strokes.isEmpty()) return;
        List<PointF[]> arrays = strokeArrays();
        List<String> answers = scriptInputListener.getAnswers();
        lastResult = recognizer().recognize(scriptInputListener.getRecognizeType(), arrays,
                answers == null ? new ArrayList<>() : answers);
        scriptInputListener.onRecognized(lastResult, arrays);
        if (scriptInputListener.isResultAccepted(lastResult, false)) {
            // true marks this as the automatic save after an accepted read; the final step passes
            // false.
            scriptInputListener.saveImage(true, arrays);
            clear();
        } else {
            // Rejected strokes stay on screen so the user can keep writing; the final step runs
            // only if no touch-down cancels it first.
            handler.postDelayed(finalTask, FINAL_DELAY);
        }
    }

    private void finishAnswer() {
        if (scriptInputListener == null || strokes.isEmpty()) return;
        List<PointF[]> arrays = strokeArrays();
        // The same result is asked about again, now with isChangeAnswer true. Since any new stroke
        // cancels this task, lastResult was read from these very strokes.
        boolean accepted = scriptInputListener.isResultAccepted(lastResult, true);
        if (accepted || saveAllImage) scriptInputListener.saveImage(false, arrays);
        // The board is cleared whether or not anything was saved.
        clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the queued tasks keeps them from running on a detached view; the recognizer is
        // then released and dropped.
        handler.removeCallbacks(recognizeTask);
        handler.removeCallbacks(finalTask);
        if (recognizer != null) recognizer.release();
        recognizer = null;
    }
}
