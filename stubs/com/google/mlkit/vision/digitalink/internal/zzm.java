package com.google.mlkit.vision.digitalink.internal;

import androidx.annotation.Nullable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for ML Kit digital-ink's internal subtag relations (the digital-ink-recognition artifact
 * is not served): which UN M.49 regions contain which, and a script's broader fallback script.
 */
public final class zzm {
    private static final Map<String, Set<String>> CONTAINS = new HashMap<>();
    private static final Map<String, String> SCRIPT_FALLBACK = new HashMap<>();

    static {
        CONTAINS.put("419", new HashSet<>(Arrays.asList(
            "AR", "BO", "BR", "CL", "CO", "CR", "CU", "DO", "EC", "GT", "HN", "MX", "NI", "PA",
            "PE", "PR", "PY", "SV", "UY", "VE")));
        CONTAINS.put("150", new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "CH", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GB", "GR", "HR",
            "HU", "IE", "IT", "LT", "LU", "LV", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK")));
        SCRIPT_FALLBACK.put("Hans", "Hani");
        SCRIPT_FALLBACK.put("Hant", "Hani");
        SCRIPT_FALLBACK.put("Jpan", "Hani");
        SCRIPT_FALLBACK.put("Kore", "Hang");
    }

    private zzm() {}

    /** Whether region outer contains region inner ("001", the world, contains every region). */
    public static boolean zze(String outer, String inner) {
        if (outer == null || inner == null || outer.equals(inner)) return false;
        if ("001".equals(outer)) return true;
        Set<String> members = CONTAINS.get(outer);
        return members != null && members.contains(inner);
    }

    /** The broader script to try when none is indexed under script, or null. */
    @Nullable
    public static String zza(String script) {
        return SCRIPT_FALLBACK.get(script);
    }
}
