package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ML Kit digital-ink's internal hash multimap (the digital-ink-recognition artifact is
 * not served): keys in insertion order, each with a set of values.
 */
public final class zzahf<K, V> implements zzaix<K, V> {
    private final Map<K, Set<V>> map = new LinkedHashMap<>();

    private zzahf() {}

    /** Creates an empty multimap. */
    public static <K, V> zzahf<K, V> zzz() {
        return new zzahf<>();
    }

    @Override
    public boolean zzs(K key, V value) {
        Set<V> values = map.get(key);
        if (values == null) {
            values = new LinkedHashSet<>();
            map.put(key, values);
        }
        return values.add(value);
    }

    @Override
    public Collection<V> zzb(K key) {
        Set<V> values = map.get(key);
        return values == null ? new ArrayList<V>() : new ArrayList<>(values);
    }

    @Override
    public Set<K> zzt() {
        return map.keySet();
    }
}
