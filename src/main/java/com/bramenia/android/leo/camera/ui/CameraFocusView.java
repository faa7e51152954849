/*
 * Draws a stroked focus circle and animates it with a Handler-driven loop. startFocusAnimation
 * resets the state and posts a Runnable that calls doAnimation every duration/maxStep ms (500/5 =
 * 100 ms). The first steps shrink the radius, and the loop then idles until setFocusResult records
 * the outcome, after which the circle turns green or red and fades out. setRadius must be called
 * first because it derives both animation radii, which otherwise stay 0. onSizeChanged re-centers
 * the circle on the view, replacing any position given to setCircleX or setCircleY.
 */
package com.bramenia.android.leo.camera.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

public class CameraFocusView extends View {

    private Paint paint;

    private int mWidth;
    private int mHeight;
    private int radius;
    private int circleX;
    private int circleY;
    private int alpha;
    private int startAlpha;
    private int endAlpha;
    private int startRadius;
    private int endRadius;
    /**
     * Holds one of the three constants below; onDraw maps it to white, green or red, and the fade
     * only runs once it leaves AUTOFOCUSING.
     */
    private int focusState;
    private static final int AUTOFOCUSING = 0;
    private static final int FOCUSSUCCESS = 1;
    private static final int FOCUSFAILED = 2;

    /**
     * Runs from 0 to maxStep for the scale phase and from maxStep+1 to 2*maxStep for the fade;
     * past that the loop stops.
     */
    private int currentStep;
    private int maxStep;

    private Runnable animation;
    private Interpolator interpolator = new BounceInterpolator();
    private int duration = 500;

    /**
     * Also pads the invalidate rectangles so the outer edge of the stroke is repainted.
     */
    private int paintWidth = 5;

    private Handler handler;

    public CameraFocusView(Context context) {
        super(context);
        init();
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void doAnimation() {
        // With maxStep 5 and radius 50 (startRadius 60), steps 0 to 5 move the radius from 60 to
        // 50 along the bounce curve. Steps 6 to 10 lower alpha; for example, step 6 gives ratio
        // 0.2 and alpha 127 - 25.4 = 101. Step 11 ends the loop.
        if (currentStep <= maxStep * 2) {
            if (currentStep <= maxStep) {     /*缩放动画*/
                float ratio = (float) currentStep / maxStep;
                float sizeRatio = interpolator.getInterpolation(ratio);
                radius = (int) (startRadius - sizeRatio * (startRadius - endRadius));
                // Repaints the box of the largest circle, so the shrinking frames leave no trace
                // of earlier ones.
                this.invalidate(circleX - startRadius - paintWidth, circleY - startRadius - paintWidth
                        , circleX + startRadius + paintWidth, circleY + startRadius + paintWidth);
                currentStep++;
            } else {    /*透明度渐变动画 仅在对焦结束后才触发*/
                // While focusing, currentStep is not advanced, so the loop keeps reposting at the
                // same step until setFocusResult changes the state.
                if (focusState != AUTOFOCUSING) {
                    float ratio = (float) currentStep / maxStep - 1;
                    alpha = (int) (startAlpha - ratio * (startAlpha - endAlpha));
                    this.invalidate(circleX - radius - paintWidth, circleY - radius - paintWidth
                            , circleX + radius + paintWidth, circleY + radius + paintWidth);
                    currentStep++;
                }
            }
            handler.postDelayed(animation, duration / maxStep);
        } else {
            // The radius settles at its resting size and the handler is dropped; the next
            // startFocusAnimation creates a new one.
            radius = endRadius;
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    private void init() {
        maxStep = 5;
        alpha = 0x7f;
        startAlpha = 0x7f;
        endAlpha = 0;
        paint = new Paint();
    }

    public void setCircleX(int circleX) {
        this.circleX = circleX;
    }

    public void setCircleY(int circleY) {
        this.circleY = circleY;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // The animation starts 20% larger and settles at the given size; for example, 50 gives 60
        // shrinking to 50.
        startRadius = (int) (radius * 1.2f);
        endRadius = radius;
    }

    public void startFocusAnimation() {
        if (handler == null) {
            handler = new Handler();
        }
        // Clears any pending step of an earlier run before restarting from step 0 at full alpha.
        handler.removeCallbacksAndMessages(null);
        if (animation == null) {
            animation = new Runnable() {
                @Override
                public void run() {
                    doAnimation();
                }
            };
        }
        currentStep = 0;
        alpha = 0x7f;
        focusState = AUTOFOCUSING;
        handler.postDelayed(animation, duration / maxStep);
    }

    /**
     * 对焦结果
     *
     * @param isSuccess 对焦结果
     */
    public void setFocusResult(boolean isSuccess) {
        // Jumping to maxStep makes the next tick finish the scale at endRadius and then start the
        // fade, even if the shrink was still under way.
        currentStep = maxStep;
        focusState = (isSuccess ? FOCUSSUCCESS : FOCUSFAILED);
        // Redraws the whole view so the result color shows at once.
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        paint.setAntiAlias(true);
        if (focusState == FOCUSSUCCESS) {
            paint.setColor(Color.GREEN);
        } else if (focusState == FOCUSFAILED) {
            paint.setColor(Color.RED);
        }
        paint.setAlpha(alpha);
        canvas.drawCircle(circleX, circleY, radius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        circleX = mWidth / 2;
        circleY = mHeight / 2;
    }

    @Override
    public void onDetachedFromWindow() {
        if (handler != null) {
            // Removes pending steps so the Runnable stops running after detach.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
