package com.google.mlkit.vision.digitalink;

import androidx.annotation.Nullable;
import com.google.mlkit.common.MlKitException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for ML Kit digital-ink's internal BCP-47 tag parser (the digital-ink-recognition
 * artifact is not served): splits a tag such as "sr-Latn-RS" or "zxx-Zsym-x-autodraw" into
 * language, script and region, and scores how well a model's tag matches a requested one.
 */
final class zzl {
    /** Old language codes and the codes that replaced them. */
    private static final Map<String, String> ALIASES = new HashMap<>();

    static {
        ALIASES.put("iw", "he");
        ALIASES.put("in", "id");
        ALIASES.put("ji", "yi");
        ALIASES.put("jw", "jv");
        ALIASES.put("mo", "ro");
        ALIASES.put("tl", "fil");
    }

    private final String language;
    @Nullable private final String script;
    @Nullable private final String region;

    zzl(String tag, @Nullable String unused) throws MlKitException {
        if (tag == null || tag.isEmpty()) {
            throw new MlKitException("Empty language tag", MlKitException.INVALID_ARGUMENT);
        }
        String[] parts = tag.split("[-_]");
        String lang = parts[0];
        if (!lang.matches("[A-Za-z]{2,8}")) {
            throw new MlKitException("Invalid language subtag in '" + tag + "'", MlKitException.INVALID_ARGUMENT);
        }
        String s = null;
        String r = null;
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i];
            if (p.equalsIgnoreCase("x")) break; // private use: the rest is not script or region
            if (s == null && r == null && p.matches("[A-Za-z]{4}")) {
                s = p.substring(0, 1).toUpperCase(Locale.ROOT) + p.substring(1).toLowerCase(Locale.ROOT);
            } else if (r == null && (p.matches("[A-Za-z]{2}") || p.matches("[0-9]{3}"))) {
                r = p.toUpperCase(Locale.ROOT);
            } else if (!p.matches("[A-Za-z0-9]{5,8}")) {
                throw new MlKitException("Invalid subtag '" + p + "' in '" + tag + "'", MlKitException.INVALID_ARGUMENT);
            }
        }
        language = lang.toLowerCase(Locale.ROOT);
        script = s;
        region = r;
    }

    /** Language subtag. */
    static String zzb(zzl tag) {
        return tag.language;
    }

    /** The language's current code if the tag uses an old one, else null. */
    @Nullable
    static String zzc(zzl tag) {
        return ALIASES.get(tag.language);
    }

    /** Region subtag, or null. */
    @Nullable
    static String zzd(zzl tag) {
        return tag.region;
    }

    /** Script subtag, or null. */
    @Nullable
    static String zze(zzl tag) {
        return tag.script;
    }

    /**
     * How well candidate serves requested: 0 for another language; otherwise 1, plus 4 for the
     * same script (2 if either has none), plus 2 for the same region (1 if either has none).
     */
    static int zza(zzl requested, zzl candidate) {
        String lang = requested.language;
        if (!lang.equals(candidate.language) && !candidate.language.equals(ALIASES.get(lang))) {
            return 0;
        }
        int score = 1;
        if (requested.script == null || candidate.script == null) {
            score += 2;
        } else if (requested.script.equals(candidate.script)) {
            score += 4;
        }
        if (requested.region == null || candidate.region == null) {
            score += 1;
        } else if (requested.region.equals(candidate.region)) {
            score += 2;
        }
        return score;
    }
}
