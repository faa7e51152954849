package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import java.util.concurrent.Executor;

/**
 * Config for Digital Ink Recognition.
 *
 * <p>See {@code DigitalInkRecognitionModel} and its {@code Builder} for creating a model that can
 * be used by a {@code DigitalInkRecognizer}.
 */
public abstract class DigitalInkRecognizerOptions {

  /**
   * Returns the model to be used by a {@code DigitalInkRecognizer}.
   *
   * @see DigitalInkRecognitionModel
   */
  public abstract @NonNull DigitalInkRecognitionModel zzb();

  /**
   * Returns the N best alternative hypotheses that a {@code DigitalInkRecognizer} should return. By
   * default, it returns 10 alternatives.
   */
  public abstract int zza();

  /** Returns the {@link java.util.concurrent.Executor} set for this recognizer, if any. */
  @RecentlyNullable
  public abstract Executor zzc();

  /** Builder for creating options for Digital Ink Recognition. */
  public abstract static class Builder {

    /**
     * Sets the N best hypotheses to be returned by a {@code DigitalInkRecognizer}.
     *
     * @param maxResultCount the maximum number of best alternative hypotheses that should be
     *     returned by a {@code DigitalInkRecognizer}.
     * @return this builder (for call chaining)
     */
    @NonNull
    public abstract Builder setMaxResultCount(int maxResultCount);

    /** Sets the executor to be used by the {@code DigitalInkRecognizer}. */
    @NonNull
    public abstract Builder setExecutor(@RecentlyNonNull Executor executor);

    /**
     * Creates a {@code DigitalInkRecognizerOptions} with a {@code DigitalInkRecognitionModel} and
     * additional optional settings.
     */
    @NonNull
    public abstract DigitalInkRecognizerOptions build();
  }

  /**
   * Creates a {@code Builder} with a {@code DigitalInkRecognitionModel}.
   *
   * @param model the model to be used by the {@code DigitalInkRecognizer}
   */
  @NonNull
  public static Builder builder(@RecentlyNonNull DigitalInkRecognitionModel model) {
    // zza is the concrete builder; the model is set first so build has one to use.
    zza builder = new zza();
    builder.zza(model);
    // Sets the default of 10 alternatives; a later setMaxResultCount call replaces it, as builder
    // returns before any caller change.
    builder.setMaxResultCount(10);
    return builder;
  }
}
