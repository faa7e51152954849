/*
 * Creates loggers bound to FrogManager's shared connector; create uses no prefix, so paths start
 * with /click, /event or /time.
 */
package com.vallenix.android.solarlegacy.common.frog;

public class FrogLoggerFactory {
    public static frogbase.FrogConnector getConnector() {
        return FrogManager.getConnector();
    }

    public static FrogLogApi create() {
        return createWithPrefix(null);
    }

    public static FrogLogApi createWithPrefix(String prefix) {
        return new BaseFrogLogger(getConnector(), prefix);
    }
}
