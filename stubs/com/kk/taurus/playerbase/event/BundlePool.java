// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/** Hands out event bundles; each call gives an empty one. */
public final class BundlePool {
    private BundlePool() {
    }

    /**
     * Always a new Bundle in this stub, unlike playerbase, which hands out empty bundles from a
     * small pool it reuses.
     */
    public static Bundle obtain() {
        return new Bundle();
    }
}
