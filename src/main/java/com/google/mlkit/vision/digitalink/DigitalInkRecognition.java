package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.digitalink.internal.zzk;

/**
 * Entry point of the ML Kit Digital Ink Recognition library.
 *
 * <p>Use {@link #getClient(DigitalInkRecognizerOptions)} to create a recognizer.
 */
public class DigitalInkRecognition {

  /**
   * Private so the class is never instantiated; it only serves the static getClient factory.
   */
  private DigitalInkRecognition() {}

  /** Creates instance of Digital Ink Recognition. */
  @NonNull
  public static DigitalInkRecognizer getClient(
      @RecentlyNonNull DigitalInkRecognizerOptions options) {
    // Looks up the shared zzk instance from the ML Kit context, so MlKitContext must be
    // initialized before this call or no recognizer can be created.
    return MlKitContext.getInstance()
        .get(zzk.class)
        .zza(options);
  }
}
