/*
 * Forwards fling gestures to a WheelView. onFling passes only the vertical velocity to scrollBy,
 * ignoring the horizontal velocity and both events. It returns true so the fling counts as
 * handled.
 */
package app.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(
            MotionEvent motionEvent,
            MotionEvent motionEvent2,
            float velocityX,
            float velocityY
    ) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
