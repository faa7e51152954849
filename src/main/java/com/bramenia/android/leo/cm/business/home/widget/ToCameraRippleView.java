/*
 * Draws up to three fading, concentric stroke rings around one point, driven by a phase value set
 * from outside. Nothing is drawn until phase passes 1. Each ring then lives for 0.4 of phase,
 * starting 0.2 after the previous ring. A ring grows from initRippleRadius to 1.4 times that with
 * deceleration, while its alpha falls. The center comes from attributes or setters, with fallbacks
 * to the view's middle.
 */
package com.bramenia.android.leo.cm.business.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.bramenia.android.leo.cm.StyleableAttrs;

public class ToCameraRippleView extends View {

    private Paint paint;
    /**
     * Ring windows: the first is active for phase 1 to 1.4, the second for 1.2 to 1.6, the third
     * for 1.4 to 1.8.
     */
    private float phase;
    private int rippleWidth = 1;

    private int initRippleRadius = 0;
    private int cx = 0;
    private int cy = 0;
    private int cyToBottom = 0;
    /**
     * Largest extra growth of a ring, as a fraction of initRippleRadius.
     */
    private float scale = 0.4f;

    private Interpolator interpolator = new DecelerateInterpolator();

    public ToCameraRippleView(Context context) {
        super(context);
        init(context, null);
    }
    public ToCameraRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ToCameraRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs){
        // Indices 0, 1 and 2 are read as pixel sizes for cx, cyToBottom and the start radius, each
        // defaulting to 0.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, StyleableAttrs.ToCameraRippleView, 0,0);
        initRippleRadius = styledAttrs.getDimensionPixelSize(2, 0);
        cx = styledAttrs.getDimensionPixelSize(0, 0);
        cyToBottom = styledAttrs.getDimensionPixelSize(1, 0);
        initData();
    }

    public void initData(){
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(0xFFF7F7F7);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(rippleWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(phase > 1){
            // Multiplying by 2.5 maps each 0.4 window onto 0..1. At phase 1.3 the values are 0.75,
            // 0.25 and -0.25, so only two rings are drawn.
            float interPhase0 = (phase - 1) * 2.5f;
            float interPhase1 = (phase - 1.2f) * 2.5f;
            float interPhase2 = (phase - 1.4f) * 2.5f;
            // Radius = start × (1 + 0.4 × eased value). A start of 100 with eased value 0.5 gives
            // 120.
            int r0 = (int)(initRippleRadius * (scale * interpolator.getInterpolation(interPhase0) + 1));
            int r1 = (int)(initRippleRadius * (scale * interpolator.getInterpolation(interPhase1) + 1));
            int r2 = (int)(initRippleRadius * (scale * interpolator.getInterpolation(interPhase2) + 1));

            // The computed center is stored in cx, so later width changes do not move it unless
            // setCx(0) is called.
            if(cx == 0){
                cx = getWidth() / 2;
            }
            // cy is recomputed on every draw, from the bottom offset or else from half the height.
            if(cyToBottom <= 0){
                cy = getHeight() /2;
            }else{
                cy = getHeight() - cyToBottom;
            }
            if(interPhase0 >= 0 && interPhase0 <= 1){
                // Alpha falls from 225 to 0 as the ring ages; 0.75 gives 56. It replaces the alpha
                // byte of the paint color.
                paint.setAlpha((int)((1 - interPhase0) * 225f));
                canvas.drawCircle(cx, cy, r0, paint);
            }
            if(interPhase1 >= 0 && interPhase1 <= 1){
                paint.setAlpha((int)((1 - interPhase1) * 225f));
                canvas.drawCircle(cx, cy, r1, paint);
            }
            if(interPhase2 >= 0 && interPhase2 <= 1){
                paint.setAlpha((int)((1 - interPhase2) * 225f));
                canvas.drawCircle(cx, cy, r2, paint);
            }
        }
    }

    public float getPhase() {
        return phase;
    }

    public void setPhase(float phase) {
        // Invalidating here makes a stepped phase animate the rings.
        this.phase = phase;
        invalidate();
    }

    /**
     * Setters below do not invalidate; they take effect on the next draw.
     */
    public void setCx(int cx) {
        this.cx = cx;
    }

    public void setCyToBottom(int cyToBottom) {
        this.cyToBottom = cyToBottom;
    }

    public void setInitRippleRadius(int initRippleRadius) {
        this.initRippleRadius = initRippleRadius;
    }
}
