// A stand-in for Tencent MMKV (com.tencent:mmkv), whose native library does not load on the JVM.
// Each id keeps its values in memory and writes them through to one file under
// <files dir>/mmkv/, so values outlive the process. Only the members the app calls are backed.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    /** Sets the folder all ids live in; returns its path. */
    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    private final File file;
    // Values are kept as type-tagged text: "b:", "i:", "l:", "f:", "s:" or "S:" (string set).
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
                // unreadable file: start empty
            }
        }
    }

    private synchronized void save() {
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException ignored) {
            // keep the in-memory values
        }
    }

    private synchronized MMKV put(String key, char type, String value) {
        values.setProperty(key, type + ":" + value);
        save();
        return this;
    }

    /** The stored text for a key of the given type, or null when absent or of another type. */
    private synchronized String raw(String key, char type) {
        String v = values.getProperty(key);
        return v != null && v.length() >= 2 && v.charAt(0) == type ? v.substring(2) : null;
    }

    public synchronized String[] allKeys() {
        return values.stringPropertyNames().toArray(new String[0]);
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (String key : values.stringPropertyNames()) {
            String v = values.getProperty(key);
            switch (v.charAt(0)) {
                case 'b': all.put(key, Boolean.parseBoolean(v.substring(2))); break;
                case 'i': all.put(key, Integer.parseInt(v.substring(2))); break;
                case 'l': all.put(key, Long.parseLong(v.substring(2))); break;
                case 'f': all.put(key, Float.parseFloat(v.substring(2))); break;
                case 'S': all.put(key, getStringSet(key, null)); break;
                default: all.put(key, v.substring(2));
            }
        }
        return all;
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        String v = raw(key, 's');
        return v != null ? v : defValue;
    }

    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        String v = raw(key, 'S');
        if (v == null) {
            return defValues;
        }
        Set<String> set = new HashSet<>();
        for (String item : v.split("\u0000", -1)) {
            if (!item.isEmpty()) {
                set.add(item);
            }
        }
        return set;
    }

    @Override
    public int getInt(String key, int defValue) {
        String v = raw(key, 'i');
        return v != null ? Integer.parseInt(v) : defValue;
    }

    @Override
    public long getLong(String key, long defValue) {
        String v = raw(key, 'l');
        return v != null ? Long.parseLong(v) : defValue;
    }

    @Override
    public float getFloat(String key, float defValue) {
        String v = raw(key, 'f');
        return v != null ? Float.parseFloat(v) : defValue;
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        String v = raw(key, 'b');
        return v != null ? Boolean.parseBoolean(v) : defValue;
    }

    @Override
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public Editor putString(String key, @Nullable String value) {
        return value == null ? remove(key) : put(key, 's', value);
    }

    @Override
    public Editor putStringSet(String key, @Nullable Set<String> values) {
        return values == null ? remove(key) : put(key, 'S', String.join("\u0000", values));
    }

    @Override
    public Editor putInt(String key, int value) {
        return put(key, 'i', String.valueOf(value));
    }

    @Override
    public Editor putLong(String key, long value) {
        return put(key, 'l', String.valueOf(value));
    }

    @Override
    public Editor putFloat(String key, float value) {
        return put(key, 'f', String.valueOf(value));
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        return put(key, 'b', String.valueOf(value));
    }

    @Override
    public synchronized Editor remove(String key) {
        values.remove(key);
        save();
        return this;
    }

    @Override
    public Editor clear() {
        clearAll();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
        // every change is already written
    }
}
