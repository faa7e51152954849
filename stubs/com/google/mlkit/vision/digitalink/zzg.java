package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for ML Kit digital-ink's internal RecognitionContext builder (the
 * digital-ink-recognition artifact is not served).
 */
final class zzg extends RecognitionContext.Builder {
    private String preContext;
    @Nullable private WritingArea writingArea;

    @NonNull
    @Override
    public RecognitionContext.Builder setPreContext(@NonNull String preContext) {
        this.preContext = preContext;
        return this;
    }

    @NonNull
    @Override
    public RecognitionContext.Builder setWritingArea(@Nullable WritingArea writingArea) {
        this.writingArea = writingArea;
        return this;
    }

    @NonNull
    @Override
    public RecognitionContext build() {
        if (preContext == null) throw new IllegalStateException("Missing required property: preContext");
        final String pre = preContext;
        final WritingArea area = writingArea;
        return new RecognitionContext() {
            @NonNull
            @Override
            public String getPreContext() {
                return pre;
            }

            @Nullable
            @Override
            public WritingArea getWritingArea() {
                return area;
            }
        };
    }
}
