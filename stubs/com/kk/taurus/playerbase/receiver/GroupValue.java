// Stand-in for playerbase (com.kk.taurus.playerbase), because that library is not served; only the
// members the app calls, playing through android.media.MediaPlayer.
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Values shared by the receivers of one group; a put tells the listeners that filter its key. */
public final class GroupValue {
    private final Map<String, Object> values = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> listeners = new ArrayList<>();

    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener l) {
        if (listeners.contains(l)) return;
        listeners.add(l);
        // A new listener is told the values that are already there.
        for (String key : l.filterKeys()) {
            if (values.containsKey(key)) l.onValueUpdate(key, values.get(key));
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener l) {
        listeners.remove(l);
    }

    public void putBoolean(String key, boolean value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public void putLong(String key, long value) { put(key, value); }
    public void putFloat(String key, float value) { put(key, value); }
    public void putString(String key, String value) { put(key, value); }
    public void putObject(String key, Object value) { put(key, value); }

    private void put(String key, Object value) {
        values.put(key, value);
        for (IReceiverGroup.OnGroupValueUpdateListener l : new ArrayList<>(listeners)) {
            if (Arrays.asList(l.filterKeys()).contains(key)) l.onValueUpdate(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public boolean getBoolean(String key) { return getBoolean(key, false); }

    public boolean getBoolean(String key, boolean def) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public int getInt(String key) { return getInt(key, 0); }

    public int getInt(String key, int def) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }

    public long getLong(String key) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : 0L;
    }

    public float getFloat(String key) {
        Object v = values.get(key);
        return v instanceof Float ? (Float) v : 0f;
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public void clear() {
        values.clear();
    }
}
