package com.vallenix.android.solarlegacy.common.frog;

import logging.FrogLogger2;

/**
 * Every method returns the logger so calls can be chained, for example extra(...).logClick(...).
 */
public interface FrogLogApi extends FrogLogger2 {
    /**
     * Set key-value which will be sent to frog later
     */
    FrogLogApi extra(String key, Object value);

    FrogLogApi log(String url);

    FrogLogApi logClick(String... params);

    FrogLogApi logEvent(String... params);

    FrogLogApi logTime(String... params);
}
