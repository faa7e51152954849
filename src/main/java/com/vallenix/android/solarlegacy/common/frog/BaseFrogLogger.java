/*
 * Turns click, event and time calls into slash-separated paths, then has the connector build a
 * record for each path and send it. Pairs set with extra wait in shotExtras and are copied into
 * the next record that is actually sent, so they attach to one record only. With prefix "home",
 * logClick("a", "b") becomes "/click/home/a/b". Any empty part stops the call before a record
 * exists, which leaves the pending extras for a later send.
 */
package com.vallenix.android.solarlegacy.common.frog;

import android.text.TextUtils;

import com.bramenia.android.cm.log.LOG;
import com.zensazo.android.common.frog.logger.impl.FrogLogger;

import util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseFrogLogger extends FrogLogger implements FrogLogApi {
    private final String delimiter = "/";

    private final frogbase.FrogConnector connector;
    /**
     * Pending extras for the next sent record; null until extra is first called, and reset to null
     * after each send.
     */
    private Map<String, Object> shotExtras;

    private static Map<String, Long> timestampMap = new HashMap<String, Long>();

    private final String clickPrefix;
    private final String eventPrefix;
    private final String timePrefix;

    public BaseFrogLogger(frogbase.FrogConnector connector, String prefix) {
        this(connector, prefix, null);
    }

    public BaseFrogLogger(frogbase.FrogConnector connector, String prefix, Map<String, Object> customMap) {
        super(connector, customMap);
        this.connector = connector;

        // A null or empty prefix gives "/click", "/event" and "/time"; otherwise the prefix
        // follows the kind, as in "/event/home".
        if (TextUtils.isEmpty(prefix)) {
            clickPrefix = "/click";
            eventPrefix = "/event";
            timePrefix = "/time";
        } else {
            clickPrefix = String.format("/%s/%s", "click", prefix);
            eventPrefix = String.format("/%s/%s", "event", prefix);
            timePrefix = String.format("/%s/%s", "time", prefix);
        }
    }

    /**
     * Copies each pending extra into the record as a string and returns a "key:value," summary for
     * the debug line. Clearing shotExtras here is what limits the extras to a single record.
     */
    private String consumeExtras(frogmodel.FrogRecord record) {
        StringBuilder extras = new StringBuilder();
        if (shotExtras != null) {
            for (Map.Entry<String, Object> entry : shotExtras.entrySet()) {
                record.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
                extras.append(entry.getKey()).append(":").append(entry.getValue()).append(",");
            }
            shotExtras = null;
        }
        return extras.toString();
    }

    /**
     * Returns false at the first empty argument; a call with no arguments at all counts as valid.
     */
    public boolean isInputValid(String... urls) {
        for(String s: urls) {
            if (StringUtils.isEmpty(s)) {
                return false;
            }
        }
        return true;
    }


    @Override
    public FrogLogApi extra(String key, Object value) {
        // Null keys or values are ignored, and a repeated key replaces the earlier value.
        if (key != null && value != null) {
            if (shotExtras == null) {
                shotExtras = new HashMap<String, Object>();
            }
            shotExtras.put(key, value);
        }
        return this;
    }

    @Override
    public FrogLogApi log(String url) {
        if (isInputValid(url)){
            // consumeExtras runs after the record exists and before send, so the extras travel
            // with this record.
            frogmodel.FrogRecord record = connector.createRecord(url);
            LOG.INSTANCE.logDebug("frog-log", url + "  --  " + consumeExtras(record));
            connector.send(record);
        }

        return this;
    }

    /**
     * Also rejects an empty joined path: logClick() with no params joins to "", and nothing is
     * sent.
     */
    private FrogLogApi log(String prefix, String url) {
        if(isInputValid(prefix, url)) {
            return log(String.format("%s/%s", prefix, url));
        }
        return this;
    }

    @Override
    public FrogLogApi logClick(String... params) {
        if (isInputValid(params)){
            return log(clickPrefix, TextUtils.join(delimiter, params));
        }
        return this;
    }

    @Override
    public FrogLogApi logEvent(String... params) {
        if (isInputValid(params)){
            return log(eventPrefix, TextUtils.join(delimiter, params));
        }
        return this;
    }

    @Override
    public FrogLogApi logTime(String... params) {
        if (isInputValid(params)){
            return log(timePrefix, TextUtils.join(delimiter, params));
        }
        return this;
    }

}
