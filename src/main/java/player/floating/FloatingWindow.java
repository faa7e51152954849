/*
 * Shows a view as a standalone window through WindowManager and moves it in response to touch.
 * show attaches the view and, when animated is set, plays a 200 ms scale and alpha grow; hide
 * plays the reverse and detaches the view when that set ends. Starting either animation cancels
 * both sets first, so a hide interrupts a running show and the other way round. isMoved and
 * handleDrag take raw touch events; handleDrag moves the window by rewriting layoutParams x and y
 * through updatePosition. The optional window listener is called after each successful attach in
 * playShow and after each actual removal.
 */
package player.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import com.kk.taurus.playerbase.window.IWindow$OnWindowListener;

import n7.ScreenUtil;

public class FloatingWindow{

    public View targetView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Set true on addView and false on removal, so it tracks attachment made through this class.
     */
    public boolean attached;
    /**
     * When false, isMoved and handleDrag return false without looking at the event.
     */
    public boolean touchEnabled = true;
    /**
     * Offset of the finger inside the view, captured on the first move of a drag and subtracted
     * from raw coordinates afterwards.
     */
    public int offsetX;
    public int offsetY;
    public int posX;
    public int posY;
    /**
     * True until the first ACTION_MOVE of a gesture captures the offsets; ACTION_UP sets it back
     * for the next drag.
     */
    public boolean initialTouch = true;
    public float downRawX;
    public float downRawY;
    /**
     * Chooses whether show and hide build animators or attach and detach at once.
     */
    public boolean animated;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    public IWindow$OnWindowListener windowListener;

    public FloatingWindow(Context context, View targetView, FloatingWindowConfig config) {
        this.targetView = targetView;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        throw null;
    }

    /**
     * Adds the view only when it is not already attached, so repeated show calls never add it
     * twice; the false result makes playShow stop early.
     */
    public final boolean attachToWindow() {
        if (windowManager != null && !targetView.isAttachedToWindow()) {
            windowManager.addView(targetView, layoutParams);
            attached = true;
            return true;
        }
        return false;
    }

    public final void cancelHideAnimator() {
        if (hideAnimator != null) {
            hideAnimator.cancel();
            // Listeners are dropped after cancelling, so the cancelled set's end listener stays
            // off any later run of that set.
            hideAnimator.removeAllListeners();
        }
    }

    public final void cancelShowAnimator() {
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator.removeAllListeners();
        }
    }

    /**
     * With animation off, animators stays null and playHide removes the view immediately.
     */
    public void hide() {
        Animator[] animators = null;
        if (animated) {
            animators = createScaleAnimators(false);
        }
        playHide(animators);
    }

    /**
     * Null or empty animators mean immediate removal; otherwise removal waits for the end of the
     * new hide set.
     */
    public void playHide(Animator... animators) {
        if (animators == null || animators.length <= 0) {
            removeView();
        } else {
            // Cancelling both sets first keeps a running show from continuing to change scale and
            // alpha while the hide runs.
            cancelShowAnimator();
            cancelHideAnimator();
            hideAnimator = new AnimatorSet();
            hideAnimator.playTogether(animators);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Listeners are cleared before removeView so this end callback is not kept on
                    // the finished set.
                    hideAnimator.removeAllListeners();
                    removeView();
                }
            });
            hideAnimator.start();
        }
    }

    /**
     * All three animators last 200 ms. Alpha reuses the scale endpoints, so show goes from scale 0
     * and alpha 0 to 1 and 1, and hide goes from 1 back to 0.
     */
    public final Animator[] createScaleAnimators(boolean showAnim) {
        float startScale = showAnim ? 0f : 1f;
        float endScale = showAnim ? 1f : 0f;
        return new Animator[]{
                ObjectAnimator.ofFloat(targetView, "scaleX", startScale, endScale).setDuration(200),
                ObjectAnimator.ofFloat(targetView, "scaleY", startScale, endScale).setDuration(200),
                ObjectAnimator.ofFloat(targetView, "alpha", startScale, endScale).setDuration(200)
        };
    }

    /**
     * Records the raw down point on ACTION_DOWN. On ACTION_MOVE it reports true once either axis
     * has moved more than 20 px from that point: down at (100,100) and a move to (115,125) gives
     * 25 > 20 on y, so true. Every other action returns false.
     */
    public boolean isMoved(MotionEvent ev) {
        if (!touchEnabled) return false;

        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            return Math.abs(ev.getRawX() - downRawX) > 20 || Math.abs(ev.getRawY() - downRawY) > 20;
        }
        return false;
    }

    /**
     * Always returns false, so the event is never reported as consumed by this method.
     */
    public boolean handleDrag(MotionEvent ev) {
        if (!touchEnabled) return false;

        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is taken from the touch point inside the view. Adding the status bar
                // height to y keeps the window's top under the finger: raw (500,800) with touch
                // (40,30) and a 60 px bar gives position (460,710).
                if (initialTouch) {
                    offsetX = (int) ev.getX();
                    offsetY = (int) (ev.getY() + ScreenUtil.getStatusBarHeight(targetView.getContext()));
                    initialTouch = false;
                }
                posX = rawX - offsetX;
                posY = rawY - offsetY;
                updatePosition(posX, posY);
                break;
            case MotionEvent.ACTION_UP:
                // Resetting here makes the next gesture recapture its own offset instead of
                // reusing the last one.
                initialTouch = true;
                break;
        }
        return false;
    }

    /**
     * removeViewImmediate detaches synchronously, and the listener is called only when a view was
     * actually removed.
     */
    public final boolean removeView() {
        boolean removed = false;
        if (windowManager != null && targetView.isAttachedToWindow()) {
            windowManager.removeViewImmediate(targetView);
            attached = false;
            removed = true;
        }
        if (removed && windowListener != null) {
            windowListener.a();
        }
        return removed;
    }

    public boolean show() {
        Animator[] animators = null;
        if (animated) {
            animators = createScaleAnimators(true);
        }
        return playShow(animators);
    }

    /**
     * Returns false without animating or notifying when the view was already attached.
     */
    public boolean playShow(Animator... animators) {
        if (!attachToWindow()) return false;

        final ViewParent parent = targetView.getParent();
        if (parent != null) {
            // Asks the new parent to lay out again after the add.
            parent.requestLayout();
        }

        if (animators != null && animators.length > 0) {
            cancelHideAnimator();
            cancelShowAnimator();
            showAnimator = new AnimatorSet();
            showAnimator.playTogether(animators);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Only listeners are cleared at the end; the set stays in showAnimator until
                    // the next cancel or replacement.
                    showAnimator.removeAllListeners();
                }
            });
            showAnimator.start();
        }

        if (windowListener != null) {
            windowListener.b();
        }
        return true;
    }

    /**
     * WindowManager rejects updateViewLayout for a view it does not hold, so this needs the view
     * attached first.
     */
    public void updatePosition(int x, int y) {
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.updateViewLayout(targetView, layoutParams);
    }

    public boolean isAttached() {
        return attached;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setWindowListener(IWindow$OnWindowListener listener) {
        windowListener = listener;
    }
}
