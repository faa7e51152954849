package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for ML Kit's RecognitionCandidate (the digital-ink-recognition artifact is not served):
 * one recognised text and its score (lower is better), if known.
 */
public final class RecognitionCandidate {
    private final String text;
    @Nullable private final Float score;

    public RecognitionCandidate(@NonNull String text, @Nullable Float score) {
        this.text = text;
        this.score = score;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @Nullable
    public Float getScore() {
        return score;
    }
}
