package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.concurrent.Executor;

/**
 * Stand-in for ML Kit digital-ink's internal options builder (the digital-ink-recognition artifact
 * is not served): collects the model, the result count and the executor.
 */
final class zza extends DigitalInkRecognizerOptions.Builder {
    private DigitalInkRecognitionModel model;
    private int maxResultCount;
    @Nullable private Executor executor;

    @NonNull
    zza zza(@NonNull DigitalInkRecognitionModel model) {
        this.model = model;
        return this;
    }

    @NonNull
    @Override
    public DigitalInkRecognizerOptions.Builder setMaxResultCount(int maxResultCount) {
        this.maxResultCount = maxResultCount;
        return this;
    }

    @NonNull
    @Override
    public DigitalInkRecognizerOptions.Builder setExecutor(@NonNull Executor executor) {
        this.executor = executor;
        return this;
    }

    @NonNull
    @Override
    public DigitalInkRecognizerOptions build() {
        if (model == null) throw new IllegalStateException("Missing required property: model");
        final DigitalInkRecognitionModel m = model;
        final int count = maxResultCount;
        final Executor e = executor;
        return new DigitalInkRecognizerOptions() {
            @NonNull
            @Override
            public DigitalInkRecognitionModel zzb() {
                return m;
            }

            @Override
            public int zza() {
                return count;
            }

            @Nullable
            @Override
            public Executor zzc() {
                return e;
            }
        };
    }
}
