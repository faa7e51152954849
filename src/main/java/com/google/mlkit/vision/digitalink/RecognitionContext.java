package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

/**
 * Context of the {@code Ink} to be recognized.
 *
 * <ul>
 *   <li>preContext: Writing before the ink inserted.
 *   <li>writingArea: Area that contains the Ink (and potentially other Ink).
 * </ul>
 *
 * <p>You can define a preContext without defining the writingArea, and the other way around.
 */
public abstract class RecognitionContext {

  /** Returns the pre-context to be added before the ink. */
  @NonNull
  public abstract String getPreContext();

  /**
   * Returns the {@code WritingArea} object describing the location of the ink on the client screen.
   * It may be null.
   */
  @RecentlyNullable
  public abstract WritingArea getWritingArea();

  /** Builder for creating {@code RecognitionContext}. */
  public abstract static class Builder {

    /**
     * Sets the pre-context to be added before the ink.
     *
     * @param preContext previous context as a string.
     * @return this builder for call chaining
     */
    @NonNull
    public abstract Builder setPreContext(@RecentlyNonNull String preContext);

    /**
     * Sets the {@code WritingArea} object describing the location of the ink on the client screen.
     */
    @NonNull
    public abstract Builder setWritingArea(@Nullable WritingArea writingArea);

    /**
     * Creates and returns a {@code RecognitionContext}.
     *
     * @return create and returns a {@code RecognitionContext}.
     */
    @NonNull
    public abstract RecognitionContext build();
  }

  /**
   * Returns a builder for creating {@code RecognitionContext}.
   *
   * @return returns a builder for creating {@code RecognitionContext}.
   */
  @NonNull
  public static Builder builder() {
    // Each call returns a fresh zzg builder, so builders are never shared between callers.
    // Pre-context and writing area are set independently; either may be left unset, and
    // getWritingArea may then return null.
    return new zzg();
  }
}
