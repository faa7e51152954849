package com.google.android.gms.internal.mlkit_vision_digital_ink;

import java.util.Collection;
import java.util.Set;

/**
 * Stand-in for ML Kit digital-ink's internal multimap type (the digital-ink-recognition artifact is
 * not served): one key to many values.
 */
public interface zzaix<K, V> {
    /** Adds value under key; returns false if it was already there. */
    boolean zzs(K key, V value);

    /** The values under key (a copy; empty if none). */
    Collection<V> zzb(K key);

    /** The keys that have at least one value. */
    Set<K> zzt();
}
