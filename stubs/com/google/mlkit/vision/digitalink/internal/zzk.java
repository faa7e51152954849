package com.google.mlkit.vision.digitalink.internal;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionContext;
import com.google.mlkit.vision.digitalink.RecognitionResult;

/**
 * Stand-in for ML Kit digital-ink's recognizer factory (the digital-ink-recognition artifact and
 * its on-device models are not served). The recognizers it makes have no model to run, so each
 * recognition fails with MlKitException.UNAVAILABLE; the app's handwriting falls back to its own
 * recognizer, as it does on a device without the model.
 */
public class zzk {

    @NonNull
    public DigitalInkRecognizer zza(@NonNull final DigitalInkRecognizerOptions options) {
        return new DigitalInkRecognizer() {
            private boolean closed;

            @NonNull
            @Override
            public Task<RecognitionResult> recognize(@NonNull Ink ink) {
                return unavailable();
            }

            @NonNull
            @Override
            public Task<RecognitionResult> recognize(@NonNull Ink ink, @NonNull RecognitionContext context) {
                return unavailable();
            }

            private Task<RecognitionResult> unavailable() {
                String why = closed ? "Recognizer is closed"
                    : "No digital-ink model for " + options.zzb().getModelIdentifier().getLanguageTag();
                return Tasks.forException(new MlKitException(why, MlKitException.UNAVAILABLE));
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }
}
