// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/** Carries out the covers' requests on the video view; subclasses may handle their own codes too. */
public class OnVideoViewEventHandler {
    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        if (videoView == null) return;
        int pos = bundle == null ? 0 : bundle.getInt(EventKey.INT_DATA);
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE: videoView.pause(); break;
            case InterEvent.CODE_REQUEST_RESUME: videoView.resume(); break;
            case InterEvent.CODE_REQUEST_SEEK: videoView.seekTo(pos); break;
            case InterEvent.CODE_REQUEST_STOP: videoView.stop(); break;
            case InterEvent.CODE_REQUEST_RETRY: videoView.rePlay(pos); break;
            case InterEvent.CODE_REQUEST_REPLAY: videoView.rePlay(0); break;
            case InterEvent.CODE_REQUEST_NOTIFY_TIMER: videoView.setTimerRunning(true); break;
            case InterEvent.CODE_REQUEST_STOP_TIMER: videoView.setTimerRunning(false); break;
            default: break;
        }
    }
}
