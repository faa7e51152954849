// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.touch;

import android.view.MotionEvent;

/** A cover implementing this gets the gestures made on the video view. */
public interface OnTouchGestureListener {
    void onSingleTapConfirmed(MotionEvent event);

    void onLongPress(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onDown(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onEndGesture();
}
