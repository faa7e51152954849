/*
 * Holds the shared connector and hands out increasing sequence ids that survive restarts through
 * shared preferences. DefaultFrogConnector builds each record from several parts: FrogClient's
 * session header, FrogManager2's log level, the next id, the device id and the current time. It
 * sends a record by queueing it on FrogClient's dispatcher.
 */
package com.vallenix.android.solarlegacy.common.frog;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConfig;

import com.bramenia.android.cm.log.LOG;

import db.ErrorLogger;

import appcontext.AppContextHolder;
import app.AppInfo;

public class FrogManager {
    public static frogbase.FrogConnector connector;
    public static long sequenceId;
    public static SharedPreferences preferences;

    public static frogbase.FrogConnector getConnector() {
        if (connector == null) {
            connector = new DefaultFrogConnector();
        }
        return connector;
    }

    /**
     * Returns a cached instance only when preferences was assigned elsewhere; otherwise it asks
     * the application context on each call.
     */
    public static SharedPreferences getPreferences() {
        if (preferences != null) {
            return preferences;
        } else {
            return AppContextHolder.get().getSharedPreferences("mem.cache.persistence", Context.MODE_PRIVATE);
        }
    }

    /**
     * Saves every hundredth id and starts 100 past the saved value, so ids don't repeat across
     * restarts. With 200 saved, the first call sets 300, saves it and returns 301. A restart
     * before 400 is reached then resumes at 401.
     */
    public static synchronized long nextSeqId() {
        if (sequenceId <= 0) {
            sequenceId = loadSeqId() + 100;
        }

        if (sequenceId % 100 == 0) {
            saveSeqId(sequenceId);
        }

        return ++sequenceId;
    }

    public static long nextId(){
        return nextSeqId();
    }

    public static long loadSeqId() {
        return getPreferences().getLong("frog.seqId", 0);
    }

    public static void saveSeqId(long seqId) {
        // commit writes synchronously, so the saved id is stored before the next id is returned.
        getPreferences().edit()
                .putLong("frog.seqId", seqId)
                .commit();
    }

    public static class DefaultFrogConnector implements frogbase.FrogConnector {
        @Override
        public void send(frogmodel.FrogRecord log) {
            // Any failure is reported to ErrorLogger and swallowed, so send never throws to its
            // caller.
            try {
                FrogClient.getFrog().enqueue(log);
                if (AppConfig.INSTANCE.isDebug()) {
                    LOG.INSTANCE.logDebug("frog-log", log.getContent());
                }
            } catch (Throwable e) {
                ErrorLogger.instance.report(e);
            }
        }

        @Override
        public frogmodel.FrogRecord createRecord(String baseUrl) {
            frogdata.FrogHeader header = FrogClient.getSession();

            int logLevel =  FrogManager2.INSTANCE.getLogLevel();

            frogmodel.FrogParam param = new frogmodel.FrogParam(logLevel, nextId(), baseUrl, AppInfo.get().getDeviceId(),  System.currentTimeMillis());
            return new frogmodel.DefaultFrogRecord(header, param);
        }
    }
}
