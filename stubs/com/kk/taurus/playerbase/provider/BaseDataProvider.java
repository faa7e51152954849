// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.provider;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;

/** Turns a requested source into a playable one (e.g. by asking a server), then hands it to the video view. */
public abstract class BaseDataProvider {

    /** How the video view hears from its provider. */
    public interface OnProviderListener {
        void onProviderDataStart();

        void onProviderMediaDataSuccess(DataSource dataSource);

        void onProviderError(int code, Bundle bundle);
    }

    private OnProviderListener listener;

    public final void setOnProviderListener(OnProviderListener listener) {
        this.listener = listener;
    }

    public abstract void handleSourceData(DataSource sourceData);

    public abstract void cancel();

    public abstract void destroy();

    protected final void onProviderDataStart() {
        if (listener != null) listener.onProviderDataStart();
    }

    protected final void onProviderMediaDataSuccess(DataSource dataSource) {
        if (listener != null) listener.onProviderMediaDataSuccess(dataSource);
    }

    protected final void onProviderError(int code, Bundle bundle) {
        if (listener != null) listener.onProviderError(code, bundle);
    }
}
