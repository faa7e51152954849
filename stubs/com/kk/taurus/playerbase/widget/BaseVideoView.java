// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnTimerUpdateListener;
import com.kk.taurus.playerbase.provider.BaseDataProvider;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.touch.OnTouchGestureListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A video view: a surface that MediaPlayer draws on, with the covers of a ReceiverGroup laid over it
 * by cover level. Player events go to the covers and the listener; covers' events go to the other
 * covers and to the event handler.
 */
public class BaseVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;
    public static final int STATE_END = -2;

    private final SurfaceView surfaceView;
    private final FrameLayout coverContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;

    private MediaPlayer player;
    private DataSource dataSource;
    private BaseDataProvider dataProvider;
    private ReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private OnPlayerEventListener playerEventListener;
    private OnErrorEventListener errorEventListener;
    private OnReceiverEventListener receiverEventListener;
    private SurfaceHolder surfaceHolder;
    private int state = STATE_IDLE;
    private int bufferPercentage;
    private float speed = 1f;
    private boolean timerRunning = true;

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            if (player != null && state == STATE_STARTED) {
                int curr = getCurrentPosition();
                int duration = getDuration();
                Bundle b = new Bundle();
                b.putInt(EventKey.INT_ARG1, curr);
                b.putInt(EventKey.INT_ARG2, duration);
                b.putInt(EventKey.INT_ARG3, bufferPercentage);
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, b);
                if (receiverGroup != null) {
                    receiverGroup.forEach(r -> {
                        if (r instanceof OnTimerUpdateListener) {
                            ((OnTimerUpdateListener) r).onTimerUpdate(curr, duration, bufferPercentage);
                        }
                    });
                }
            }
            if (timerRunning && state == STATE_STARTED) handler.postDelayed(this, 1000);
        }
    };

    private final OnReceiverEventListener internalReceiverListener = (eventCode, bundle) -> {
        if (receiverGroup != null) {
            receiverGroup.forEach(r -> r.onReceiverEvent(eventCode, bundle));
        }
        if (eventHandler != null) eventHandler.onAssistHandle(this, eventCode, bundle);
        if (receiverEventListener != null) receiverEventListener.onReceiverEvent(eventCode, bundle);
    };

    private final IReceiverGroup.OnReceiverGroupChangeListener groupChangeListener =
            new IReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdd(String key, IReceiver receiver) {
                    attachReceiver(receiver);
                }

                @Override
                public void onReceiverRemove(String key, IReceiver receiver) {
                    receiver.bindReceiverEventListener(null);
                    if (receiver instanceof BaseCover) coverContainer.removeView(((BaseCover) receiver).getView());
                }
            };

    private final BaseDataProvider.OnProviderListener providerListener = new BaseDataProvider.OnProviderListener() {
        @Override
        public void onProviderDataStart() {
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START, null);
        }

        @Override
        public void onProviderMediaDataSuccess(DataSource source) {
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS, null);
            open(source, source.getStartPos());
        }

        @Override
        public void onProviderError(int code, Bundle bundle) {
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_ERROR, bundle);
            dispatchErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);
        surfaceView = new SurfaceView(context);
        // The surface fills the whole view, and MediaPlayer scales the picture to that surface. A
        // video whose shape differs from the view's is therefore distorted. Playerbase instead
        // sizes its render view to keep the video's aspect ratio.
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverContainer = new FrameLayout(context);
        addView(coverContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) player.setDisplay(null);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                forEachGesture(l -> l.onDown(e));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                forEachGesture(l -> l.onSingleTapConfirmed(e));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                forEachGesture(l -> l.onDoubleTap(e));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                forEachGesture(l -> l.onLongPress(e));
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                forEachGesture(l -> l.onScroll(e1, e2, dx, dy));
                return true;
            }
        });
    }

    private interface GestureCall {
        void call(OnTouchGestureListener l);
    }

    private void forEachGesture(GestureCall call) {
        if (receiverGroup == null) return;
        receiverGroup.forEach(r -> {
            if (r instanceof OnTouchGestureListener) call.call((OnTouchGestureListener) r);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            forEachGesture(OnTouchGestureListener::onEndGesture);
        }
        return handled || super.onTouchEvent(event);
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, null);
    }

    public void setDataProvider(BaseDataProvider provider) {
        if (dataProvider != null) dataProvider.destroy();
        dataProvider = provider;
        if (provider != null) provider.setOnProviderListener(providerListener);
    }

    public void setEventHandler(OnVideoViewEventHandler handler) {
        this.eventHandler = handler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.playerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.errorEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        this.receiverEventListener = listener;
    }

    public void setReceiverGroup(ReceiverGroup group) {
        if (receiverGroup != null) {
            receiverGroup.removeOnReceiverGroupChangeListener(groupChangeListener);
            receiverGroup.forEach(r -> r.bindReceiverEventListener(null));
        }
        coverContainer.removeAllViews();
        receiverGroup = group;
        if (group == null) return;
        group.addOnReceiverGroupChangeListener(groupChangeListener);
        List<IReceiver> list = new ArrayList<>();
        group.forEach(list::add);
        list.sort((a, b) -> Integer.compare(level(a), level(b)));
        for (IReceiver r : list) attachReceiver(r);
    }

    public ReceiverGroup getReceiverGroup() {
        return receiverGroup;
    }

    private static int level(IReceiver r) {
        return r instanceof BaseCover ? ((BaseCover) r).getCoverLevel() : Integer.MIN_VALUE;
    }

    /** Each cover view's level (a keyed view tag needs an app resource id, which a library has not). */
    private final java.util.Map<View, Integer> coverLevels = new java.util.WeakHashMap<>();

    private void attachReceiver(IReceiver receiver) {
        receiver.bindReceiverEventListener(internalReceiverListener);
        if (!(receiver instanceof BaseCover)) return;
        View v = ((BaseCover) receiver).getView();
        if (v == null || v.getParent() != null) return;
        int level = level(receiver);
        int index = coverContainer.getChildCount();
        for (int i = 0; i < coverContainer.getChildCount(); i++) {
            Object tag = coverLevels.get(coverContainer.getChildAt(i));
            if (tag instanceof Integer && (Integer) tag > level) {
                index = i;
                break;
            }
        }
        coverLevels.put(v, level);
        coverContainer.addView(v, index, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Plays the data source: through the data provider when there is one, else directly. */
    public void start() {
        if (dataSource == null) return;
        if (dataProvider != null) {
            dataProvider.handleSourceData(dataSource);
        } else {
            open(dataSource, dataSource.getStartPos());
        }
    }

    public void start(int msc) {
        if (dataSource != null) dataSource.setStartPos(msc);
        start();
    }

    private void open(DataSource source, int startPos) {
        releasePlayer();
        dataSource = source;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            if (source.getRawId() > 0) {
                AssetFileDescriptor afd = getResources().openRawResourceFd(source.getRawId());
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else {
                mp.setDataSource(getContext(), Uri.parse(source.getData()));
            }
            setState(STATE_INITIALIZED);
        } catch (Exception e) {
            onError(e.getMessage());
            return;
        }
        if (surfaceHolder != null) mp.setDisplay(surfaceHolder);
        mp.setOnPreparedListener(p -> {
            setState(STATE_PREPARED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
            if (startPos > 0) p.seekTo(startPos);
            applySpeed();
            p.start();
            setState(STATE_STARTED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
            // Render start is sent right after start() in this stub, before any frame is drawn.
            // Playerbase sends it when the player reports that the first video frame has rendered.
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
            startTimer();
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> {
            Bundle b = new Bundle();
            b.putInt(EventKey.INT_ARG1, w);
            b.putInt(EventKey.INT_ARG2, h);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, b);
        });
        mp.setOnCompletionListener(p -> {
            setState(STATE_PLAYBACK_COMPLETE);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
        });
        mp.setOnSeekCompleteListener(p -> dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, null));
        mp.setOnBufferingUpdateListener((p, percent) -> bufferPercentage = percent);
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, null);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, null);
            }
            return false;
        });
        // Every failure, from MediaPlayer or from opening the source, is sent as
        // ERROR_EVENT_COMMON with only a text in string_data. Playerbase sends separate error
        // codes for causes such as I/O errors or a dead media server.
        mp.setOnErrorListener((p, what, extra) -> {
            onError("what=" + what + " extra=" + extra);
            return true;
        });
        try {
            mp.prepareAsync();
        } catch (Exception e) {
            onError(e.getMessage());
        }
    }

    private void onError(String message) {
        setState(STATE_ERROR);
        Bundle b = new Bundle();
        b.putString(EventKey.STRING_DATA, message);
        dispatchErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, b);
    }

    public void pause() {
        if (player != null && state == STATE_STARTED) {
            player.pause();
            setState(STATE_PAUSED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    public void resume() {
        if (player != null && state == STATE_PAUSED) {
            player.start();
            setState(STATE_STARTED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
            startTimer();
        }
    }

    public void seekTo(int msc) {
        if (player == null || state == STATE_ERROR || state == STATE_IDLE) return;
        Bundle b = new Bundle();
        b.putInt(EventKey.INT_DATA, msc);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, b);
        player.seekTo(msc);
        if (state == STATE_PLAYBACK_COMPLETE) setState(STATE_PAUSED);
    }

    /** Starts playing the current source again from msc. */
    public void rePlay(int msc) {
        if (dataSource != null) open(dataSource, msc);
    }

    public void stop() {
        if (player != null && (state == STATE_STARTED || state == STATE_PAUSED || state == STATE_PREPARED || state == STATE_PLAYBACK_COMPLETE)) {
            player.stop();
            setState(STATE_STOPPED);
            dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    public void stopPlayback() {
        releasePlayer();
        setState(STATE_END);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        if (dataProvider != null) dataProvider.destroy();
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (player == null || (state != STATE_STARTED && state != STATE_PAUSED && state != STATE_PREPARED)) return;
        try {
            PlaybackParams params = player.getPlaybackParams();
            player.setPlaybackParams(params.setSpeed(speed));
        } catch (Exception ignored) {
            // Speed cannot be set on this player; it keeps playing at normal speed.
        }
    }

    public void setTimerRunning(boolean running) {
        timerRunning = running;
        if (running) startTimer(); else handler.removeCallbacks(timer);
    }

    private void startTimer() {
        handler.removeCallbacks(timer);
        if (timerRunning) handler.post(timer);
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public int getState() {
        return state;
    }

    public int getCurrentPosition() {
        try {
            return player == null ? 0 : player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public int getDuration() {
        try {
            return player == null ? 0 : player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(timer);
        if (player != null) {
            player.setOnErrorListener(null);
            player.release();
            player = null;
        }
    }

    private void setState(int newState) {
        state = newState;
        Bundle b = new Bundle();
        b.putInt(EventKey.INT_DATA, newState);
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STATUS_CHANGE, b);
    }

    private void dispatchPlayerEvent(int code, Bundle bundle) {
        if (receiverGroup != null) receiverGroup.forEach(r -> r.onPlayerEvent(code, bundle));
        if (playerEventListener != null) playerEventListener.onPlayerEvent(code, bundle);
    }

    private void dispatchErrorEvent(int code, Bundle bundle) {
        if (receiverGroup != null) receiverGroup.forEach(r -> r.onErrorEvent(code, bundle));
        if (errorEventListener != null) errorEventListener.onErrorEvent(code, bundle);
    }
}
