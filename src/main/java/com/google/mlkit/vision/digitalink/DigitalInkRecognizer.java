package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

/**
 * An interface to perform recognition using an {@code DigitalInkRecognitionModel}.
 *
 * <p>Should be closed when no longer used.
 */
public interface DigitalInkRecognizer extends Closeable, LifecycleObserver {

  /**
   * Recognize the provided Digital Ink.
   * @param ink the ink to recognize.
   */
  @NonNull
  Task<RecognitionResult> recognize(@RecentlyNonNull Ink ink);

  /**
   * Recognize the provided Digital Ink.
   * @param ink the ink to recognize.
   * @param context additional context used for the recognition.
   */
  @NonNull
  Task<RecognitionResult> recognize(@RecentlyNonNull Ink ink, @RecentlyNonNull RecognitionContext context);

  /**
   * Closes the recognizer and releases resources. Called automatically when the observed lifecycle
   * is destroyed.
   */
  @Override
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  void close();
}
