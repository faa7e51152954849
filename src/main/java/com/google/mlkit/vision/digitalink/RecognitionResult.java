/*
 * Holds the candidate list passed to the constructor and returns that same list reference from
 * getCandidates, without copying or checking it.
 */
package com.google.mlkit.vision.digitalink;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

import java.util.List;

/** Result of digital ink recognition. */
public class RecognitionResult {

  /** Recognition candidates. */
  private final List<RecognitionCandidate> zza;

  public RecognitionResult(@RecentlyNonNull List<RecognitionCandidate> candidates) {
    this.zza = candidates;
  }

  @NonNull
  public List<RecognitionCandidate> getCandidates() {
    return zza;
  }
}
