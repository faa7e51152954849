// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {
    int ERROR_EVENT_COMMON = -88011;

    void onErrorEvent(int eventCode, Bundle bundle);
}
